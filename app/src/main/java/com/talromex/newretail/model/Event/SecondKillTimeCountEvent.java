/*
 * Event for a flash-sale countdown, tying a SecondKillFragment status and an id to a long count.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.module.secondkill.fragment.SecondKillFragment;

/**
 * 秒杀倒计时
 */
public class SecondKillTimeCountEvent {

  private SecondKillFragment.Status status = null;

  private String id = null;

  /**
   * A primitive long, so it is never null and is zero until set.
   */
  private long times;

  public SecondKillFragment.Status getStatus() {
    return status;
  }

  public void setStatus(SecondKillFragment.Status status) {
    this.status = status;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public long getTimes() {
    return times;
  }

  public void setTimes(long times) {
    this.times = times;
  }

  /**
   * Sets all three values at once; the setters can change them later.
   */
  public SecondKillTimeCountEvent(SecondKillFragment.Status status, String id, long times) {
    this.status = status;
    this.id = id;
    this.times = times;
  }
}
