/*
 * Event telling whether a product is sold out, set by the constructor or the setter.
 */
package com.talromex.newretail.model.Event;


/**
 * 商品售罄
 */
public class EventSoldOut {

  private boolean soldOut;

  public boolean isSoldOut() {
    return soldOut;
  }

  public void setSoldOut(boolean soldOut) {
    this.soldOut = soldOut;
  }

  public EventSoldOut(boolean soldOut) {
    this.soldOut = soldOut;
  }
}
