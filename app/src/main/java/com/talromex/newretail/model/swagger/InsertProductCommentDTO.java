package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
@ApiModel(description = "商品评价")
public class InsertProductCommentDTO implements Serializable {

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("star")
  private Integer star = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("createTime")
  private String createTime = null;

  @SerializedName("pictures")
  private List<InsertPictureDTO> pictures = null;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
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

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public List<InsertPictureDTO> getPictures() {
    return pictures;
  }

  public void setPictures(List<InsertPictureDTO> pictures) {
    this.pictures = pictures;
  }
}
