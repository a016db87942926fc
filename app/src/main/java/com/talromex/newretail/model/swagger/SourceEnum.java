package com.talromex.newretail.model.swagger;


/**
 * 下单来源: 来自购物车SHOPPINGCART, 立即购买BUYNOW
 */
public enum SourceEnum {

  SHOPPINGCART,
  BUYNOW
}
