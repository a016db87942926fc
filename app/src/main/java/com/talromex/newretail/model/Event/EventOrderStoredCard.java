/*
 * Event about paying with a stored-value card: one constructor reports a cancel, the other carries
 * the card amount and password.
 */
package com.talromex.newretail.model.Event;

import java.math.BigDecimal;

/**
 * 储值卡支付信息
 */
public class EventOrderStoredCard {

  private boolean cancel;

  /**
   * BigDecimal keeps the amount exact; it stays null when the event was built as a cancel.
   */
  private BigDecimal cardAmount = null;

  private String cardPassword = null;

  public boolean isCancel() {
    return cancel;
  }

  public void setCancel(boolean cancel) {
    this.cancel = cancel;
  }

  public BigDecimal getCardAmount() {
    return cardAmount;
  }

  public void setCardAmount(BigDecimal cardAmount) {
    this.cardAmount = cardAmount;
  }

  public String getCardPassword() {
    return cardPassword;
  }

  public void setCardPassword(String cardPassword) {
    this.cardPassword = cardPassword;
  }

  /**
   * Leaves cardAmount and cardPassword null, so listeners should test isCancel before reading
   * them.
   */
  public EventOrderStoredCard(boolean cancel) {
    this.cancel = cancel;
  }

  public EventOrderStoredCard(BigDecimal cardAmount, String cardPassword) {
    this.cardAmount = cardAmount;
    this.cardPassword = cardPassword;
  }
}
