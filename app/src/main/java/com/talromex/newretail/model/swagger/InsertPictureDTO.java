/*
 * Describes one picture by file id, URL, width and height; InsertProductCommentDTO holds a list of
 * these, and each field travels under the JSON key in its @SerializedName.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 图片
 */
@ApiModel(description = "图片")
public class InsertPictureDTO implements Serializable {

  @SerializedName("fileId")
  private Long fileId = null;

  @SerializedName("url")
  private String url = null;

  /**
   * Width and height are boxed Long, so a picture sent without them stays null rather than 0.
   */
  @SerializedName("width")
  private Long width = null;

  @SerializedName("height")
  private Long height = null;

  public Long getFileId() {
    return fileId;
  }

  public void setFileId(Long fileId) {
    this.fileId = fileId;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Long getWidth() {
    return width;
  }

  public void setWidth(Long width) {
    this.width = width;
  }

  public Long getHeight() {
    return height;
  }

  public void setHeight(Long height) {
    this.height = height;
  }
}
