package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 商品评价分页
 */
@ApiModel(description = "商品评价分页")
public class PageResultProductCommentDTO extends PageRecords<ProductCommentDTO> {

  public PageResultProductCommentDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
