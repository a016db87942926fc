/*
 * Describes a published app version: its name, its numeric code, a download address, whether the
 * update is forced, and a description text.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * App版本
 */
@ApiModel(description = "App版本")
public class AppVersionDTO implements Serializable {

  @SerializedName("versionName")
  private String versionName = null;

  /**
   * versionCode is boxed, so comparing it with an int unboxes it and throws NullPointerException
   * when the JSON has no versionCode.
   */
  @SerializedName("versionCode")
  private Integer versionCode = null;

  @SerializedName("downloadUrl")
  private String downloadUrl = null;

  /**
   * forceUpdate is also boxed; a missing key leaves it null rather than false.
   */
  @SerializedName("forceUpdate")
  private Boolean forceUpdate = null;

  /**
   * The JSON key is spelled desciption. The annotation has to match that spelling, or the text is
   * never loaded.
   */
  @SerializedName("desciption")
  private String desciption = null;

  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public Integer getVersionCode() {
    return versionCode;
  }

  public void setVersionCode(Integer versionCode) {
    this.versionCode = versionCode;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public Boolean getForceUpdate() {
    return forceUpdate;
  }

  public void setForceUpdate(Boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
  }

  public String getDesciption() {
    return desciption;
  }

  public void setDesciption(String desciption) {
    this.desciption = desciption;
  }
}
