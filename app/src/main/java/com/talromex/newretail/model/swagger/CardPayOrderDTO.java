/*
 * Request to pay an order with a stored-value card, carrying the order id, the card password and
 * the amount taken from the card.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 储值卡支付
 */
@ApiModel(description = "储值卡支付")
public class CardPayOrderDTO implements Serializable {

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("password")
  private String password = null;

  /**
   * cardAmount is a BigDecimal so the amount sent keeps exact decimal digits. A null amount is
   * left out under Gson's default settings.
   */
  @SerializedName("cardAmount")
  private BigDecimal cardAmount = null;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public BigDecimal getCardAmount() {
    return cardAmount;
  }

  public void setCardAmount(BigDecimal cardAmount) {
    this.cardAmount = cardAmount;
  }
}
