/*
 * A day that can be picked, with a display name, a date string and the time slots offered that
 * day; select marks the day picked on screen.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 可选的日期及其时间
 */
public class SelectDay implements Serializable {

  @SerializedName("name")
  private String name = null;

  @SerializedName("date")
  private String date = null;

  /**
   * Null until set rather than an empty list.
   */
  @SerializedName("selectTimeList")
  private List<SelectTime> selectTimeList = null;

  /**
   * Gson also reads and writes this unannotated field under its own name, as it does every
   * non-transient field.
   */
  private boolean select;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public List<SelectTime> getSelectTimeList() {
    return selectTimeList;
  }

  public void setSelectTimeList(List<SelectTime> selectTimeList) {
    this.selectTimeList = selectTimeList;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
