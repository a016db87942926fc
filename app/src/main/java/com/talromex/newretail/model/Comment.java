/*
 * A product review waiting to be submitted: order and product ids, product image URL, star rating,
 * text, attached pictures and chosen tags, each mapped by Gson from the JSON key of the same name.
 * Every field starts null, so an unset rating or list is null rather than zero or empty.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import java.io.Serializable;
import java.util.List;

/**
 * 待提交的商品评价
 */
public class Comment implements Serializable {

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("productUrl")
  private String productUrl = null;

  /**
   * An Integer that is null until a star count is set, so unboxing it unchecked throws
   * NullPointerException.
   */
  @SerializedName("star")
  private Integer star = null;

  @SerializedName("content")
  private String content = null;

  /**
   * Null until set, not an empty list, so check it before iterating or adding.
   */
  @SerializedName("attachments")
  private List<Attachment> attachments = null;

  /**
   * Chosen tag names as plain strings; also null until set.
   */
  @SerializedName("markList1")
  private List<String> markList1 = null;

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

  public String getProductUrl() {
    return productUrl;
  }

  public void setProductUrl(String productUrl) {
    this.productUrl = productUrl;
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

  public List<Attachment> getAttachments() {
    return attachments;
  }

  public void setAttachments(List<Attachment> attachments) {
    this.attachments = attachments;
  }

  public List<String> getMarkList1() {
    return markList1;
  }

  public void setMarkList1(List<String> markList1) {
    this.markList1 = markList1;
  }
}
