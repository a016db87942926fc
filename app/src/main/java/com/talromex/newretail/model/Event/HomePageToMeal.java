/*
 * Event from the home page to open ordering, with a flag set by the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 首页跳到点餐
 */
public class HomePageToMeal {

  private boolean isTrue;

  public boolean isTrue() {
    return isTrue;
  }

  public void setTrue(boolean isTrue) {
    this.isTrue = isTrue;
  }

  public HomePageToMeal(boolean isTrue) {
    this.isTrue = isTrue;
  }
}
