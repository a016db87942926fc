/*
 * Record of one HTTP call for debugging: the URL, the method, and the request and response bodies
 * as text, each mapped by Gson from the key of the same name. Serializable, so a record can go
 * into an Intent or a Bundle.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 接口调试数据
 */
public class InterfaceData implements Serializable {

  @SerializedName("url")
  private String url = null;

  @SerializedName("method")
  private String method = null;

  /**
   * The whole body as one string; null until set. The same holds for responseBody.
   */
  @SerializedName("requestBody")
  private String requestBody = null;

  @SerializedName("responseBody")
  private String responseBody = null;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public String getRequestBody() {
    return requestBody;
  }

  public void setRequestBody(String requestBody) {
    this.requestBody = requestBody;
  }

  public String getResponseBody() {
    return responseBody;
  }

  public void setResponseBody(String responseBody) {
    this.responseBody = responseBody;
  }
}
