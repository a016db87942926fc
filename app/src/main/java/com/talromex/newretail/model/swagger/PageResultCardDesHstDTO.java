package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 储值卡流水分页
 */
@ApiModel(description = "储值卡流水分页")
public class PageResultCardDesHstDTO extends com.talromex.newretail.model.PageRecords<CardDesHstDTO> {

  public PageResultCardDesHstDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
