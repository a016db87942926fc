/*
 * Reports how one stored-value card can be used on an order: card id, image, balance, the most
 * that can be spent, whether it is usable, and message and reason text. select and notUsed have no
 * @SerializedName, start as false, and use is-prefixed getters. Gson's default naming still maps
 * them by field name if the JSON carries those keys.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 储值卡可用情况
 */
@ApiModel(description = "储值卡可用情况")
public class CalculateCardResponseDTO implements Serializable {

  @SerializedName("cardId")
  private String cardId = null;

  @SerializedName("imageUrl")
  private String imageUrl = null;

  /**
   * balance and maxUseTotal are BigDecimal so amounts keep exact decimal digits. Compare them with
   * compareTo rather than equals, because equals also checks scale: 1.0 and 1.00 are not equal
   * under equals.
   */
  @SerializedName("balance")
  private BigDecimal balance = null;

  @SerializedName("maxUseTotal")
  private BigDecimal maxUseTotal = null;

  /**
   * useable is boxed, so a missing key leaves it null. Unboxing it directly would throw.
   */
  @SerializedName("useable")
  private Boolean useable = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("reason")
  private String reason = null;

  /**
   * select and notUsed are primitives, so they read false whenever they have not been set.
   */
  private boolean select;

  private boolean notUsed;

  public String getCardId() {
    return cardId;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public BigDecimal getBalance() {
    return balance;
  }

  public void setBalance(BigDecimal balance) {
    this.balance = balance;
  }

  public BigDecimal getMaxUseTotal() {
    return maxUseTotal;
  }

  public void setMaxUseTotal(BigDecimal maxUseTotal) {
    this.maxUseTotal = maxUseTotal;
  }

  public Boolean getUseable() {
    return useable;
  }

  public void setUseable(Boolean useable) {
    this.useable = useable;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public boolean isNotUsed() {
    return notUsed;
  }

  public void setNotUsed(boolean notUsed) {
    this.notUsed = notUsed;
  }
}
