/*
 * Event carrying a logout result, passed to the constructor; the setter can still change it
 * afterwards.
 */
package com.talromex.newretail.model.Event;


/**
 * 退出登录
 */
public class EventLogout {

  private boolean logoutSuccess;

  public boolean isLogoutSuccess() {
    return logoutSuccess;
  }

  public void setLogoutSuccess(boolean logoutSuccess) {
    this.logoutSuccess = logoutSuccess;
  }

  public EventLogout(boolean logoutSuccess) {
    this.logoutSuccess = logoutSuccess;
  }
}
