package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 红包流水分页
 */
@ApiModel(description = "红包流水分页")
public class PageResultRedPacketHstDTO extends com.talromex.newretail.model.PageRecords<RedPacketHstDTO> {

  public PageResultRedPacketHstDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
