/*
 * Event with a chosen order remark: the text in mark and the tag objects in addMarks.
 * Serializable, so it fits in a Bundle; both fields start null.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.model.AddMark;
import java.io.Serializable;
import java.util.List;

/**
 * 选中的订单备注
 */
public class EventMark implements Serializable {

  private String mark = null;

  private List<AddMark> addMarks = null;

  public String getMark() {
    return mark;
  }

  public void setMark(String mark) {
    this.mark = mark;
  }

  public List<AddMark> getAddMarks() {
    return addMarks;
  }

  public void setAddMarks(List<AddMark> addMarks) {
    this.addMarks = addMarks;
  }
}
