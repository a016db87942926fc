/*
 * Fixes PageRecords to CardDesHstDTO and adds a view of the page that leaves out zero-amount
 * records.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;
import java.util.List;

/**
 * 储值卡流水分页
 */
@ApiModel(description = "储值卡流水分页")
public class PageResultCardDesHstDTO extends PageRecords<CardDesHstDTO> {

  /**
   * The records whose amount is not zero, for the list on screen.
   */
  public List<CardDesHstDTO> getRecordsNoZero() {
    // Builds a new list on each call and never returns null; e.g. amounts 5.00, 0.00, null and -3
    // give [5.00, -3], since signum ignores scale.
    List<CardDesHstDTO> list = new ArrayList<>();
    if (getRecords() != null) {
      for (CardDesHstDTO record : getRecords()) {
        if (record != null && record.getOccurTotal() != null && record.getOccurTotal().signum() != 0) {
          list.add(record);
        }
      }
    }
    return list;
  }

  public PageResultCardDesHstDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
