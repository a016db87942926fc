/*
 * One time slot that can be picked, held as text, with a selection flag for the screen.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 可选的自提/配送时间
 */
public class SelectTime implements Serializable {

  @SerializedName("time")
  private String time = null;

  private boolean select;

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  /**
   * Kept alongside the other constructor so the class can still be built with no arguments.
   */
  public SelectTime() {
  }

  public SelectTime(String time) {
    this.time = time;
  }
}
