/*
 * Carries one product review: the order and product ids, a star value, text, a creation time and
 * attached pictures, each serialized by Gson under its @SerializedName key. Pictures are nested
 * InsertPictureDTO objects written inline as a JSON array.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 商品评价
 */
@ApiModel(description = "商品评价")
public class InsertProductCommentDTO implements Serializable {

  @SerializedName("orderId")
  private Long orderId = null;

  @SerializedName("productId")
  private Long productId = null;

  /**
   * Boxed Integer, so a missing star value is null rather than 0; no range is enforced here.
   */
  @SerializedName("star")
  private Integer star = null;

  @SerializedName("content")
  private String content = null;

  /**
   * How this Date is written as JSON depends on the date format settings of the Gson instance
   * used.
   */
  @SerializedName("createTime")
  private Date createTime = null;

  @SerializedName("pictures")
  private List<InsertPictureDTO> pictures = null;

  public Long getOrderId() {
    return orderId;
  }

  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  public Long getProductId() {
    return productId;
  }

  public void setProductId(Long productId) {
    this.productId = productId;
  }

  public Integer getStar() {
    return star;
  }

  public void setStar(Integer star) {
    this.star = star;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  public List<InsertPictureDTO> getPictures() {
    return pictures;
  }

  public void setPictures(List<InsertPictureDTO> pictures) {
    this.pictures = pictures;
  }
}
