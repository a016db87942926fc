package com.talromex.newretail.model.swagger;


/**
 * 广告位类型, sent as its name to the banner queries
 */
public enum BannerType {

  APPOPENSCREEN,
  HOME,
  MINE,
  DELIVERY,
  FLOAT_LAYER,
  GRABADSENSE,
  COUPON_DETAIL,
  NEWMBRACTIVITYADSENSE,
  PROMOTIONADSENSE,
  SCOREMALL,
  LOGIN_DONATE_COUPON_ADSENSE
}
