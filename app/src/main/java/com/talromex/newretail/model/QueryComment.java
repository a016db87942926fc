/*
 * Condition for looking up reviews: a query type and the value it applies to.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 查询评价的条件
 */
public class QueryComment implements Serializable {

  /**
   * 按商品或会员查询
   */
  public enum QueryType {
    /**
     * Gson writes an enum by its constant name, so renaming a constant changes the JSON.
     */
    procductId,
    memberId
  }

  @SerializedName("queryType")
  private QueryType queryType = null;

  /**
   * The product or member id that matches queryType.
   */
  @SerializedName("value")
  private String value = null;

  public QueryType getQueryType() {
    return queryType;
  }

  public void setQueryType(QueryType queryType) {
    this.queryType = queryType;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
