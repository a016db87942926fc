/*
 * Binds PageRecords to AdvanceSellActivityQueryDTO as a concrete class; its constructor hands four
 * zeros and a new empty list to the parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 预售活动分页
 */
@ApiModel(description = "预售活动分页")
public class PageResultAdvanceSellActivityQueryDTO extends PageRecords<AdvanceSellActivityQueryDTO> {

  public PageResultAdvanceSellActivityQueryDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
