package com.talromex.newretail.model.swagger;


/**
 * 业务类型 (wire values are the constant names)
 */
public enum Business {

  RETAIL,
  CATERING,
  RETAIL_CATERING,
  DISTRIBUTION,
  DISTRIBUTION_SHOP,
  EXPRESS,
  COMMUNITY,
  TEAM,
  GRAB,
  ADVANCE_SELL,
  SCORE,
  GIFT_CARD,
  RECHARGE_ORDER
}
