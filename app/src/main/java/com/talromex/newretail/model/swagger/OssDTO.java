/*
 * Holds what an upload returns, a Long id and a url, mapped by Gson from keys of the same names;
 * both stay null until parsed or set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 上传文件返回
 */
@ApiModel(description = "上传文件返回")
public class OssDTO implements Serializable {

  @SerializedName("id")
  private Long id = null;

  @SerializedName("url")
  private String url = null;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
