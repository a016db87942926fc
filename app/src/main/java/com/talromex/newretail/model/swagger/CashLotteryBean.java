/*
 * Request to redeem a prize, identified only by the raffle record's id under the key
 * raffleRecordId.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 兑奖
 */
@ApiModel(description = "兑奖")
public class CashLotteryBean implements Serializable {

  @SerializedName("raffleRecordId")
  private String raffleRecordId = null;

  public String getRaffleRecordId() {
    return raffleRecordId;
  }

  public void setRaffleRecordId(String raffleRecordId) {
    this.raffleRecordId = raffleRecordId;
  }
}
