/*
 * Models a whole cart: an allPrice total taken as given from JSON plus the list of
 * ProductShoppingCartItemDTO lines, both mapped by Gson. getProductsCount derives the number of
 * units from the lines instead of reading it from JSON. equals, hashCode and toString cover
 * allPrice and items, and the list is compared element by element in order.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@ApiModel (description = "购物车DTO")
public class ProductShoppingCartDTO implements Serializable{
  
  // Sums the quantities over all lines, skipping lines whose productNum is null and cutting each
  // BigDecimal to its integer part with intValue; a null or empty list gives 0. Example: lines
  // with 2, null and 3.0 give 5. Gson serializes fields, not getters, so this total never appears
  // in the JSON.
  public int getProductsCount() {
      int size = 0;
      if (items != null && items.size() > 0) {
          for (int i = 0; i < items.size(); i++) {
              if (items.get(i).getProductNum() != null) {
                  size = size + items.get(i).getProductNum().intValue();
              }
          }
      }
      return size;
  }

  @SerializedName("allPrice")
  private BigDecimal allPrice = null;

  // Starts as an empty list, so a freshly built cart returns a non-null list. Gson or setItems can
  // still replace it with null, and every method in this class checks for that.
  @SerializedName("items")
  private List<ProductShoppingCartItemDTO> items = new ArrayList<ProductShoppingCartItemDTO>();
  
   /**
   * 购物车价格总和
   * @return
  **/
  @ApiModelProperty(value = "购物车价格总和")
  public BigDecimal getAllPrice() {
    return allPrice;
  }
  public void setAllPrice(BigDecimal allPrice) {
    this.allPrice = allPrice;
  }

   /**
   * 购物项集合
   * @return
  **/
  @ApiModelProperty(value = "购物项集合")
  public List<ProductShoppingCartItemDTO> getItems() {
    return items;
  }
  public void setItems(List<ProductShoppingCartItemDTO> items) {
    this.items = items;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProductShoppingCartDTO productShoppingCart = (ProductShoppingCartDTO) o;
    return (this.allPrice == null ? productShoppingCart.allPrice == null : this.allPrice.equals(productShoppingCart.allPrice)) &&
        (this.items == null ? productShoppingCart.items == null : this.items.equals(productShoppingCart.items));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (allPrice == null ? 0: this.allPrice.hashCode());
    result = 31 * result + (items == null ? 0: this.items.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProductShoppingCartDTO {\n");
    
    sb.append("  allPrice: ").append(allPrice).append("\n");
    sb.append("  items: ").append(items).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
