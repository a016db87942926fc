/*
 * Event carrying the WeChat Pay result code as an int passed to the constructor.
 */
package com.talromex.newretail.model.Event;


/**
 * 微信支付结果 (errCode)
 */
public class EventWXPayResult {

  private int code;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public EventWXPayResult(int code) {
    this.code = code;
  }
}
