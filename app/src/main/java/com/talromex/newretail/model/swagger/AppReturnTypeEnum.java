/*
 * App modules that a banner or activity image can open through its appReturnType field.
 */
package com.talromex.newretail.model.swagger;


/**
 * 跳转的App模块
 */
public enum AppReturnTypeEnum {

  MEAL,
  MIAOSHA,
  TEAM_BUYING,
  ADVANCE_SELL_PRODUCT,
  DELIVERY,
  INVITE_MEMBER,
  MEMBER_CARD,
  MY_COUPON,
  NEWMBR,
  RECEIVECOUPON,
  RECHARGE,
  SCORE,
  SCOREMALL,
  SCORE_ORDER
}
