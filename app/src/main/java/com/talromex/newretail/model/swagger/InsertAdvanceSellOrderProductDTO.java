/*
 * A mutable bean for one line item of an advance-sell order request. Gson maps its five fields to
 * the JSON keys in @SerializedName. No member checks any value.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 创建订单时的商品DTO
 */
@ApiModel(description = "创建订单时的商品DTO")
public class InsertAdvanceSellOrderProductDTO {
  /**
   * Each item carries its own advanceId, so one order can mix items with different or missing ids.
   */
  @SerializedName("advanceId")
  private String advanceId = null;

  @SerializedName("balanceTotal")
  private BigDecimal balanceTotal = null;

  @SerializedName("productId")
  private String productId = null;

  /**
   * The type is Integer rather than int, so the count is null when absent, and any value,
   * including zero or a negative number, is accepted.
   */
  @SerializedName("productNum")
  private Integer productNum = null;

  @SerializedName("sharingPersonId")
  private String sharingPersonId = null;

  /**
   * 预售活动Id
   * @return advanceId
  */
  @ApiModelProperty(value = "预售活动Id")
  public String getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(String advanceId) {
    this.advanceId = advanceId;
  }

  /**
   * 订单尾款价格,如果为0,请传0
   * @return balanceTotal
  */
  @ApiModelProperty(required = true, value = "订单尾款价格,如果为0,请传0")
  public BigDecimal getBalanceTotal() {
    return balanceTotal;
  }

  public void setBalanceTotal(BigDecimal balanceTotal) {
    this.balanceTotal = balanceTotal;
  }

  /**
   * 商品Id
   * @return productId
  */
  @ApiModelProperty(value = "商品Id")
  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  /**
   * 商品数量
   * @return productNum
  */
  @ApiModelProperty(value = "商品数量")
  public Integer getProductNum() {
    return productNum;
  }

  public void setProductNum(Integer productNum) {
    this.productNum = productNum;
  }

  /**
   * 分享人id
   * @return sharingPersonId
  */
  @ApiModelProperty(value = "分享人id")
  public String getSharingPersonId() {
    return sharingPersonId;
  }

  public void setSharingPersonId(String sharingPersonId) {
    this.sharingPersonId = sharingPersonId;
  }


  /**
   * Fields are compared with Objects.equals, so nulls match. BigDecimal scale counts, so a
   * balanceTotal of 5 differs from one of 5.00.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InsertAdvanceSellOrderProductDTO insertAdvanceSellOrderProductDTO = (InsertAdvanceSellOrderProductDTO) o;
    return Objects.equals(this.advanceId, insertAdvanceSellOrderProductDTO.advanceId) &&
        Objects.equals(this.balanceTotal, insertAdvanceSellOrderProductDTO.balanceTotal) &&
        Objects.equals(this.productId, insertAdvanceSellOrderProductDTO.productId) &&
        Objects.equals(this.productNum, insertAdvanceSellOrderProductDTO.productNum) &&
        Objects.equals(this.sharingPersonId, insertAdvanceSellOrderProductDTO.sharingPersonId);
  }

  /**
   * For example, with all five fields null every step adds 0, giving 17 × 31^5 = 17 × 28629151 =
   * 486695567.
   */
  @Override
  public int hashCode() {
    // seeded with 17, then 31 * result + field hash (0 for null)
    int result = 17;
    result = 31 * result + Objects.hashCode(advanceId);
    result = 31 * result + Objects.hashCode(balanceTotal);
    result = 31 * result + Objects.hashCode(productId);
    result = 31 * result + Objects.hashCode(productNum);
    result = 31 * result + Objects.hashCode(sharingPersonId);
    return result;
  }


  /**
   * Unset fields print as "null". The order's toString embeds this output for each item in its
   * products line.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InsertAdvanceSellOrderProductDTO {\n");
    
    sb.append("  advanceId: ").append(advanceId).append("\n");
    sb.append("  balanceTotal: ").append(balanceTotal).append("\n");
    sb.append("  productId: ").append(productId).append("\n");
    sb.append("  productNum: ").append(productNum).append("\n");
    sb.append("  sharingPersonId: ").append(sharingPersonId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
