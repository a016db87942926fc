/*
 * Holds one product comment: mobile, a star score, text, creation time and a list of PictureDTO
 * images, all Gson-mapped and null until filled. It is the element type of
 * PageResultProductCommentDTO's records.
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
public class ProductCommentDTO implements Serializable {

  @SerializedName("mobile")
  private String mobile = null;

  /**
   * Boxed Integer that may be null, so code that unboxes it must handle null first.
   */
  @SerializedName("star")
  private Integer star = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("createTime")
  private Date createTime = null;

  /**
   * Null when the key is absent, which differs from an empty list; check both before showing
   * images.
   */
  @SerializedName("pictures")
  private List<PictureDTO> pictures = null;

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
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

  public List<PictureDTO> getPictures() {
    return pictures;
  }

  public void setPictures(List<PictureDTO> pictures) {
    this.pictures = pictures;
  }
}
