/*
 * Event from the home page to open all products; the flag is set in the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 首页跳到全部商品
 */
public class HomePageToAllProduct {

  private boolean isTrue;

  public boolean isTrue() {
    return isTrue;
  }

  public void setTrue(boolean isTrue) {
    this.isTrue = isTrue;
  }

  public HomePageToAllProduct(boolean isTrue) {
    this.isTrue = isTrue;
  }
}
