/*
 * Holds an image url together with its width and height, as one JSON object.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 商品图片DTO
 */
@ApiModel(description = "商品图片DTO")
public class DetailsProductPictureDTO implements Serializable {

  @SerializedName("url")
  private String url = null;

  /**
   * Both sizes are boxed and may be null. To get an aspect ratio, first check both for null and
   * check height for zero, then widen to float, because 800/600 in int arithmetic gives 1.
   */
  @SerializedName("width")
  private Integer width = null;

  @SerializedName("height")
  private Integer height = null;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Integer getWidth() {
    return width;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  public Integer getHeight() {
    return height;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }
}
