/*
 * Event carrying the result of a top-up, a flag passed to the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 充值结果
 */
public class EventTopUpSuccess {

  private boolean success;

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public EventTopUpSuccess(boolean success) {
    this.success = success;
  }
}
