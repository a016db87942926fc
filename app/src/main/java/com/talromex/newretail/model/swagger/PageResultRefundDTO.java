/*
 * Fixes PageRecords to RefundDTO; the constructor hands four zeros and a fresh empty list upward.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 退款单分页
 */
@ApiModel(description = "退款单分页")
public class PageResultRefundDTO extends PageRecords<RefundDTO> {

  public PageResultRefundDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
