/*
 * Carries the points deduction rule: order amount, score amount and score space as BigDecimals, a
 * rule text and an int selectScore. The four reference fields start null; selectScore starts at 0.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 积分抵扣规则
 */
@ApiModel(description = "积分抵扣规则")
public class ScoreRuleDTO implements Serializable {

  /**
   * The three BigDecimal fields are held as sent; nothing here relates them or computes a
   * deduction from them.
   */
  @SerializedName("orderAmount")
  private BigDecimal orderAmount = null;

  @SerializedName("scoreAmount")
  private BigDecimal scoreAmount = null;

  @SerializedName("scoreSpace")
  private BigDecimal scoreSpace = null;

  @SerializedName("scoreRule")
  private String scoreRule = null;

  /**
   * A primitive int, so a missing JSON key leaves 0 rather than null and callers cannot tell the
   * two apart.
   */
  @SerializedName("selectScore")
  private int selectScore;

  public BigDecimal getOrderAmount() {
    return orderAmount;
  }

  public void setOrderAmount(BigDecimal orderAmount) {
    this.orderAmount = orderAmount;
  }

  public BigDecimal getScoreAmount() {
    return scoreAmount;
  }

  public void setScoreAmount(BigDecimal scoreAmount) {
    this.scoreAmount = scoreAmount;
  }

  public BigDecimal getScoreSpace() {
    return scoreSpace;
  }

  public void setScoreSpace(BigDecimal scoreSpace) {
    this.scoreSpace = scoreSpace;
  }

  public String getScoreRule() {
    return scoreRule;
  }

  public void setScoreRule(String scoreRule) {
    this.scoreRule = scoreRule;
  }

  public int getSelectScore() {
    return selectScore;
  }

  public void setSelectScore(int selectScore) {
    this.selectScore = selectScore;
  }
}
