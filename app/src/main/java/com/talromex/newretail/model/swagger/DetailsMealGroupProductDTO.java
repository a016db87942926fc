/*
 * Describes one selectable product inside a meal group: an id, a name, a price, an image url and
 * two flags. All of them are boxed and stay null until Gson fills them or a setter runs.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 套餐分组商品
 */
@ApiModel(description = "套餐分组商品")
public class DetailsMealGroupProductDTO implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("productName")
  private String productName = null;

  /**
   * BigDecimal keeps the JSON number's exact digits and scale, so 9.90 stays 9.90. Compare prices
   * with compareTo, since equals treats 9.9 and 9.90 as different.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  @SerializedName("url")
  private String url = null;

  /**
   * Boxed Boolean, so a missing key gives null, which callers must handle apart from false.
   */
  @SerializedName("exist")
  private Boolean exist = null;

  /**
   * The JSON key comes from the annotation, not from the field name. The field can be renamed, but
   * the string defalutChoose must stay as it is to keep reading the same key.
   */
  @SerializedName("defalutChoose")
  private Boolean defalutChoose = null;

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Boolean getExist() {
    return exist;
  }

  public void setExist(Boolean exist) {
    this.exist = exist;
  }

  public Boolean getDefalutChoose() {
    return defalutChoose;
  }

  public void setDefalutChoose(Boolean defalutChoose) {
    this.defalutChoose = defalutChoose;
  }
}
