/*
 * One list image held as an Integer, which is null until set.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 列表图片
 */
public class RecyclerViewBean implements Serializable {

  @SerializedName("image")
  private Integer image = null;

  public Integer getImage() {
    return image;
  }

  public void setImage(Integer image) {
    this.image = image;
  }
}
