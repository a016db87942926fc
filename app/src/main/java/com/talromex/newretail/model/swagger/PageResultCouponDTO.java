/*
 * Fixes PageRecords to CouponDTO; the constructor hands four zeros and a fresh empty list to the
 * parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 优惠券分页
 */
@ApiModel(description = "优惠券分页")
public class PageResultCouponDTO extends PageRecords<CouponDTO> {

  public PageResultCouponDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
