/*
 * Fixes PageRecords to OrderListDTO; the constructor hands four zeros and a fresh empty list to
 * the parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 订单分页
 */
@ApiModel(description = "订单分页")
public class PageResultOrderListDTO extends PageRecords<OrderListDTO> {

  public PageResultOrderListDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
