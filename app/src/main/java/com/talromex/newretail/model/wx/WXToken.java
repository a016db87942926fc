/*
 * Gson target for a WeChat access-token reply, holding the token string and its expires_in value.
 */
package com.talromex.newretail.model.wx;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 微信接口调用凭证 (client_credential)
 */
public class WXToken implements Serializable {

  @SerializedName("access_token")
  private String access_token = null;

  /**
   * This is boxed, so it stays null when the reply has no expires_in key.
   */
  @SerializedName("expires_in")
  private Integer expires_in = null;

  public String getAccess_token() {
    return access_token;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public Integer getExpires_in() {
    return expires_in;
  }

  public void setExpires_in(Integer expires_in) {
    this.expires_in = expires_in;
  }
}
