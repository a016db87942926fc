/*
 * Event sent after a successful login; refresh is a flag passed to the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 登录成功
 */
public class LoginSuccessEvent {

  private boolean refresh;

  public boolean isRefresh() {
    return refresh;
  }

  public void setRefresh(boolean refresh) {
    this.refresh = refresh;
  }

  public LoginSuccessEvent(boolean refresh) {
    this.refresh = refresh;
  }
}
