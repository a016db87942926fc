/*
 * An activity record with an id, a status and the NewMbrActivityProductDTO items offered in it;
 * Gson reads status by matching the JSON string to a StatusEnum constant name.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 新人活动
 */
@ApiModel(description = "新人活动")
public class NewMbrActivityDTO implements Serializable {

  /**
   * 活动状态
   */
  public enum StatusEnum {
    CREATED,
    STARTED,
    FINISHED
  }

  @SerializedName("id")
  private String id = null;

  /**
   * A status string other than CREATED, STARTED or FINISHED yields null with Gson's default enum
   * handling, so null must be treated as unknown.
   */
  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("products")
  private List<NewMbrActivityProductDTO> products = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public List<NewMbrActivityProductDTO> getProducts() {
    return products;
  }

  public void setProducts(List<NewMbrActivityProductDTO> products) {
    this.products = products;
  }
}
