/*
 * Records one raffle entry, its id, the prize name and an Integer cashLotteryState, all mapped by
 * Gson from keys of the same names.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 抽奖记录
 */
@ApiModel(description = "抽奖记录")
public class RaffleRecordDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  /**
   * Kept as a raw Integer with no enum in this class, so callers compare its numbers themselves
   * and must handle null.
   */
  @SerializedName("cashLotteryState")
  private Integer cashLotteryState = null;

  @SerializedName("rafflePrizeName")
  private String rafflePrizeName = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Integer getCashLotteryState() {
    return cashLotteryState;
  }

  public void setCashLotteryState(Integer cashLotteryState) {
    this.cashLotteryState = cashLotteryState;
  }

  public String getRafflePrizeName() {
    return rafflePrizeName;
  }

  public void setRafflePrizeName(String rafflePrizeName) {
    this.rafflePrizeName = rafflePrizeName;
  }
}
