/*
 * Fixes PageRecords to ScoreHstDTO; the constructor hands four zeros and a fresh empty list to the
 * parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 积分流水分页
 */
@ApiModel(description = "积分流水分页")
public class PageResultScoreHstDTO extends PageRecords<ScoreHstDTO> {

  public PageResultScoreHstDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
