/*
 * Result of signing in, read by Gson from the daysCount and score keys.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 签到结果
 */
@ApiModel(description = "签到结果")
public class MemberSigninDTO implements Serializable {

  @SerializedName("daysCount")
  private Integer daysCount = null;

  /**
   * Score is a BigDecimal, so fractional points keep their exact decimal value.
   */
  @SerializedName("score")
  private BigDecimal score = null;

  public Integer getDaysCount() {
    return daysCount;
  }

  public void setDaysCount(Integer daysCount) {
    this.daysCount = daysCount;
  }

  public BigDecimal getScore() {
    return score;
  }

  public void setScore(BigDecimal score) {
    this.score = score;
  }
}
