/*
 * Wraps a refresh token for a token refresh request body; the single constructor takes the token,
 * and the setter can replace it later.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 刷新Token请求
 */
@ApiModel(description = "刷新Token请求")
public class RefreshTokenRequest implements Serializable {

  @SerializedName("refreshToken")
  private String refreshToken = null;

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public RefreshTokenRequest(String refreshToken) {
    this.refreshToken = refreshToken;
  }
}
