/*
 * Fixes PageRecords to RedPacketHstDTO; the constructor hands four zeros and a fresh empty list to
 * the parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 红包流水分页
 */
@ApiModel(description = "红包流水分页")
public class PageResultRedPacketHstDTO extends PageRecords<RedPacketHstDTO> {

  public PageResultRedPacketHstDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
