/*
 * Event with a login result; loginSuccess stays false unless it is set to true.
 */
package com.talromex.newretail.model.Event;


/**
 * 登录结果
 */
public class EventLogin {

  private boolean loginSuccess;

  public boolean isLoginSuccess() {
    return loginSuccess;
  }

  public void setLoginSuccess(boolean loginSuccess) {
    this.loginSuccess = loginSuccess;
  }
}
