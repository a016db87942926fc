/*
 * Event asking the main screen to switch to the tab at the given position.
 */
package com.talromex.newretail.model.Event;


/**
 * 切换到主页的第position个标签
 */
public class GoToMainEvent {

  private int position;

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public GoToMainEvent(int position) {
    this.position = position;
  }
}
