/*
 * Event object carrying the message text of an online update result, set by the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 在线更新结果
 */
public class EventAliOnlineUpdateSuccess {

  private String msg = null;

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public EventAliOnlineUpdateSuccess(String msg) {
    this.msg = msg;
  }
}
