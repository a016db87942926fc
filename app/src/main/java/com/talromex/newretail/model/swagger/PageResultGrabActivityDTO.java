/*
 * Fixes PageRecords to GrabActivityDTO; the constructor hands four zeros and a fresh empty list to
 * the parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 抢购活动分页
 */
@ApiModel(description = "抢购活动分页")
public class PageResultGrabActivityDTO extends PageRecords<GrabActivityDTO> {

  public PageResultGrabActivityDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
