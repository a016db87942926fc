/*
 * Pairs a share module type from ModelTypeEnum with the url of its share picture, both Gson-mapped
 * and null until set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 分享图片
 */
@ApiModel(description = "分享图片")
public class SharePictureDTO implements Serializable {

  /**
   * 分享模块
   */
  public enum ModelTypeEnum {
    /**
     * Gson matches these constants by exact name, so "RED_PACKATE" must keep this spelling to
     * match the text it reads.
     */
    RAFFLE_ACTIVITY,
    INVITE_MEMBER,
    RED_PACKATE
  }

  @SerializedName("modelType")
  private ModelTypeEnum modelType = null;

  @SerializedName("pictureUrl")
  private String pictureUrl = null;

  public ModelTypeEnum getModelType() {
    return modelType;
  }

  public void setModelType(ModelTypeEnum modelType) {
    this.modelType = modelType;
  }

  public String getPictureUrl() {
    return pictureUrl;
  }

  public void setPictureUrl(String pictureUrl) {
    this.pictureUrl = pictureUrl;
  }
}
