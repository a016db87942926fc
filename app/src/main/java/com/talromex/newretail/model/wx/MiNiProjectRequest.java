/*
 * Request body for a mini-program code, holding the scene string and the page path under the keys
 * scene and page.
 */
package com.talromex.newretail.model.wx;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 小程序码请求
 */
public class MiNiProjectRequest implements Serializable {

  @SerializedName("scene")
  private String scene = null;

  @SerializedName("page")
  private String page = null;

  public String getScene() {
    return scene;
  }

  public void setScene(String scene) {
    this.scene = scene;
  }

  public String getPage() {
    return page;
  }

  public void setPage(String page) {
    this.page = page;
  }
}
