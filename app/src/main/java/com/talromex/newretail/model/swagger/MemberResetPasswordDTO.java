/*
 * Request body carrying only the new password, serialized by Gson under the single key
 * newPassword; a null value is left out under Gson's default settings.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 重置密码
 */
@ApiModel(description = "重置密码")
public class MemberResetPasswordDTO implements Serializable {

  @SerializedName("newPassword")
  private String newPassword = null;

  public String getNewPassword() {
    return newPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }
}
