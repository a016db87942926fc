/*
 * Holds the member's profile reply: memberId and name as strings, and score, couponNum and
 * moneyIncent as ints.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** The member's data. */
public class UserJson implements Serializable {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String memberId;
        private String name;
        /**
         * Primitives, so a count absent from the reply reads as 0 rather than null and can't be
         * told apart from a real zero.
         */
        private int score;
        private int couponNum;
        private int moneyIncent;

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public int getMoneyIncent() {
            return moneyIncent;
        }
    }
}
