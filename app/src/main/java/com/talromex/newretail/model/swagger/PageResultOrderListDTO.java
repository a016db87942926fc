package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 订单分页
 */
@ApiModel(description = "订单分页")
public class PageResultOrderListDTO extends com.talromex.newretail.model.PageRecords<OrderListDTO> {

  public PageResultOrderListDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
