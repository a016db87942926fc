/*
 * Carries a raffle ID and a member ID as a plain serializable pair with getters and setters; both
 * start null and neither setter checks its value.
 */
package com.talromex.newretail.model.swagger;

import java.io.Serializable;

public class DrawLotteryBean implements Serializable {

    /**
     * 抽奖活动ID
     */
    private String raffleId;

    /**
     * 会员Id
     */
    private String memberId;

    public String getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(String raffleId) {
        this.raffleId = raffleId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
