/*
 * Event carrying a message to show as a toast; null until set.
 */
package com.talromex.newretail.model.Event;


/**
 * 要提示的消息
 */
public class EventToastMessage {

  private String message = null;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
