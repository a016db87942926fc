/*
 * A remark or reason tag whose name comes from JSON, with a selection flag used on screen.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 备注/原因标签
 */
public class AddMark implements Serializable {

  @SerializedName("name")
  private String name = null;

  /**
   * Starts false; each tag keeps its own flag.
   */
  private boolean select;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
