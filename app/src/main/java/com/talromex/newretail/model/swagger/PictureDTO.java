/*
 * Describes an image by url, width and height, all Gson-mapped and null until set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 图片
 */
@ApiModel(description = "图片")
public class PictureDTO implements Serializable {

  @SerializedName("url")
  private String url = null;

  /**
   * Width and height are boxed Integers and may be null, so unboxing them for a size ratio needs a
   * check first.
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
