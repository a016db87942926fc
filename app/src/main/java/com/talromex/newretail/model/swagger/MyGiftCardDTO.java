/*
 * Describes one gift card: identifiers, display name and image, remaining balance, state and three
 * dates, all mapped by Gson through @SerializedName. The nested StateEnum pairs each state
 * constant with a Chinese label for display, while the JSON itself carries the constant name.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 我的礼品卡
 */
@ApiModel(description = "我的礼品卡")
public class MyGiftCardDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("cardNo")
  private String cardNo = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("imageUrl")
  private String imageUrl = null;

  /**
   * Balance uses BigDecimal, so an amount like 0.10 is kept exactly.
   */
  @SerializedName("balance")
  private BigDecimal balance = null;

  /**
   * Gson matches the incoming string against the constant names such as UNUSED; a value not in
   * StateEnum comes back as null under Gson's default enum handling.
   */
  @SerializedName("state")
  private StateEnum state = null;

  @SerializedName("created")
  private Date created = null;

  @SerializedName("beginDate")
  private Date beginDate = null;

  @SerializedName("endDate")
  private Date endDate = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getCardNo() {
    return cardNo;
  }

  public void setCardNo(String cardNo) {
    this.cardNo = cardNo;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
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

  public StateEnum getState() {
    return state;
  }

  public void setState(StateEnum state) {
    this.state = state;
  }

  public Date getCreated() {
    return created;
  }

  public void setCreated(Date created) {
    this.created = created;
  }

  public Date getBeginDate() {
    return beginDate;
  }

  public void setBeginDate(Date beginDate) {
    this.beginDate = beginDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  /**
   * 卡片状态
   */
  public enum StateEnum {
    UNUSED("未使用"),
    USED("已使用"),
    IN_REFUND("退款中"),
    REFUND("已退款"),
    FAIL("已失败");

    /**
     * The label is fixed per constant and only read through getName; it plays no part in the JSON
     * mapping.
     */
    private final String name;

    StateEnum(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }
}
