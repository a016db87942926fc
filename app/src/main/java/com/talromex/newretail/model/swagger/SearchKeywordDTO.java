/*
 * Wraps one hot search keyword string, mapped by Gson from the "keyword" key and null until set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 热搜关键字
 */
@ApiModel(description = "热搜关键字")
public class SearchKeywordDTO implements Serializable {

  @SerializedName("keyword")
  private String keyword = null;

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }
}
