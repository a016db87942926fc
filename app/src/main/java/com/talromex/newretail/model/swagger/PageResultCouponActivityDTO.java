/*
 * Binds PageRecords to CouponActivityDTO as a concrete class; its constructor passes four zeros
 * and a new empty list upward.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 优惠券活动分页
 */
@ApiModel(description = "优惠券活动分页")
public class PageResultCouponActivityDTO extends PageRecords<CouponActivityDTO> {

  public PageResultCouponActivityDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
