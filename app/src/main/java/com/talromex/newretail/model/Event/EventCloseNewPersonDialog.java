/*
 * Serializable carrier of one close-dialog flag. The no-argument constructor leaves it false, the
 * boolean default, while the other constructor sets it from its argument.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventCloseNewPersonDialog implements Serializable {

  private boolean closeDaialog;

  public EventCloseNewPersonDialog() {
  }

  public EventCloseNewPersonDialog(boolean closeDaialog) {
    this.closeDaialog = closeDaialog;
  }

  public boolean isCloseDaialog() {
    return closeDaialog;
  }

  public void setCloseDaialog(boolean closeDaialog) {
    this.closeDaialog = closeDaialog;
  }
}
