/*
 * Pairs a product id with a BigDecimal count, mapped by Gson through the count and productId keys,
 * with null-tolerant equals, a matching hashCode and a multi-line toString for logging. Unlike the
 * other models in this package it does not implement Serializable.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 商品集合
 */
@ApiModel (description = "商品集合")
public class ProductShoppingItem {
  @SerializedName("count")
  private BigDecimal   count       = null;

  @SerializedName("productId")
  private String       productId   = null;

   /**
   * 加减变化的数量
   * @return
  **/
  @ApiModelProperty(required = true, value = "加减变化的数量")
  public BigDecimal getCount() {
    return count;
  }
  public void setCount(BigDecimal count) {
    this.count = count;
  }

   /**
   * 商品Id
   * @return
  **/
  @ApiModelProperty(required = true, value = "商品Id")
  public String getProductId() {
    return productId;
  }
  public void setProductId(String productId) {
    this.productId = productId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProductShoppingItem productShoppingItem = (ProductShoppingItem) o;
    // Equality needs both count and productId to match. BigDecimal.equals also compares scale, so
    // a count of 1 and a count of 1.0 are not equal and hash differently.
    return (this.count == null ? productShoppingItem.count == null : this.count.equals(productShoppingItem.count)) &&
        (this.productId == null ? productShoppingItem.productId == null : this.productId.equals(productShoppingItem.productId));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // required = true in the annotations only documents the API. Nothing in this class rejects a
    // null field, and a null field adds 0 to the hash.
    result = 31 * result + (count == null ? 0: this.count.hashCode());
    result = 31 * result + (productId == null ? 0: this.productId.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProductShoppingItem {\n");
    
    sb.append("  count: ").append(count).append("\n");
    sb.append("  productId: ").append(productId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
