/*
 * Event carrying the authorization code from a WeChat login, given to the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 微信登录授权码
 */
public class EventWxLogin {

  private String code = null;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public EventWxLogin(String code) {
    this.code = code;
  }
}
