/*
 * Wraps a grab activity product with store-side data: the activity status, its start and end
 * times, and a canBuy flag. The product's own details sit in the nested GrabActivityProductDTO.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.Date;

/**
 * 抢购活动门店商品
 */
@ApiModel(description = "抢购活动门店商品")
public class GrabActivityStoreProductDTO implements Serializable {

  /**
   * 活动状态
   */
  public enum StatusEnum {
    /**
     * Gson matches these by exact name, so an unlisted status string reads as null.
     */
    CREATED,
    ENABLED,
    STARTED,
    FINISHED
  }

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * These Dates are separate from the nested product's activity dates, and nothing here keeps the
   * two in step.
   */
  @SerializedName("startTime")
  private Date startTime = null;

  @SerializedName("endTime")
  private Date endTime = null;

  @SerializedName("product")
  private GrabActivityProductDTO product = null;

  /**
   * Whether the current store takes part in the grab activity (GoodDetailTwoActivity reads it).
   */
  @SerializedName("canBuy")
  private Boolean canBuy = false;

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public Date getStartTime() {
    return startTime;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public GrabActivityProductDTO getProduct() {
    return product;
  }

  public void setProduct(GrabActivityProductDTO product) {
    this.product = product;
  }

  /**
   * There is no setter, so the value changes from its false initializer only through
   * deserialization. A response without the key leaves it false rather than null.
   */
  public Boolean getCanBuy() {
    return canBuy;
  }
}
