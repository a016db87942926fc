package com.talromex.newretail.model.Event;


/**
 * 秒杀倒计时
 */
public class SecondKillTimeCountEvent {

  private int status;

  private int id;

  private long times;

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public long getTimes() {
    return times;
  }

  public void setTimes(long times) {
    this.times = times;
  }

  public SecondKillTimeCountEvent(int status, int id, long times) {
    this.status = status;
    this.id = id;
    this.times = times;
  }
}
