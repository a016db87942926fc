/*
 * Avatar URL of one member of a group buy, read from the iconUrl JSON key.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 拼团剩余人数头像
 */
public class LeftPerson implements Serializable {

  @SerializedName("iconUrl")
  private String iconUrl = null;

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }
}
