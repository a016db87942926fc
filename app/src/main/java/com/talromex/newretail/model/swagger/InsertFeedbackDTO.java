/*
 * Holds a feedback entry: a source, the advice text, image urls, and the app version and phone
 * brand.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈
 */
@ApiModel(description = "意见反馈")
public class InsertFeedbackDTO implements Serializable {

  /**
   * 来源
   */
  public enum SourceEnum {
    /**
     * This is the only constant, so source is either APP or null, and Gson writes it as the string
     * "APP".
     */
    APP
  }

  @SerializedName("source")
  private SourceEnum source = null;

  @SerializedName("advice")
  private String advice = null;

  /**
   * setImageUrls keeps the caller's list itself, so later changes to that list appear when this
   * object is serialized. Under Gson's defaults a null list is omitted, while an empty list is
   * written as [].
   */
  @SerializedName("imageUrls")
  private List<String> imageUrls = null;

  @SerializedName("appVersion")
  private String appVersion = null;

  @SerializedName("phoneBrand")
  private String phoneBrand = null;

  public SourceEnum getSource() {
    return source;
  }

  public void setSource(SourceEnum source) {
    this.source = source;
  }

  public String getAdvice() {
    return advice;
  }

  public void setAdvice(String advice) {
    this.advice = advice;
  }

  public List<String> getImageUrls() {
    return imageUrls;
  }

  public void setImageUrls(List<String> imageUrls) {
    this.imageUrls = imageUrls;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getPhoneBrand() {
    return phoneBrand;
  }

  public void setPhoneBrand(String phoneBrand) {
    this.phoneBrand = phoneBrand;
  }
}
