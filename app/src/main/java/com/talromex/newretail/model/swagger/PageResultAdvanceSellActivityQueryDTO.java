package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 预售活动分页
 */
@ApiModel(description = "预售活动分页")
public class PageResultAdvanceSellActivityQueryDTO extends com.talromex.newretail.model.PageRecords<AdvanceSellActivityQueryDTO> {

  public PageResultAdvanceSellActivityQueryDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
