package com.talromex.newretail.model.Event;

import java.io.Serializable;
import java.util.List;

/**
 * 选中的订单备注
 */
public class EventMark implements Serializable {

  private String mark = null;

  private List<com.talromex.newretail.model.AddMark> addMarks = null;

  public String getMark() {
    return mark;
  }

  public void setMark(String mark) {
    this.mark = mark;
  }

  public List<com.talromex.newretail.model.AddMark> getAddMarks() {
    return addMarks;
  }

  public void setAddMarks(List<com.talromex.newretail.model.AddMark> addMarks) {
    this.addMarks = addMarks;
  }
}
