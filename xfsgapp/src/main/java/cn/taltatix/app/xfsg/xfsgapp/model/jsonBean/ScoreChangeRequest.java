/*
 * A request body made of a partner id and one data object describing an order. The data object
 * covers member and receiver ids, mobile, amount, the score to use, a status flag, payment lines
 * and applied coupons. It has public fields only, with no methods.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.util.List;

public class ScoreChangeRequest {

    public String partnerId;
    public DataBean data;

    public static class DataBean {

        public int orderType;
        public String memberId;
        public String receiveId;
        public String mobile;
        public int amount;
        public int useScore;
        public int statusFlag;
        public List<PayBean> pay;
        public List<OrderCouponsBean> orderCoupons;
        /**
         * The wildcard element type leaves the contents of extra untyped, so code reading it must
         * cast.
         */
        public List<?> extra;

        /**
         * One payment line. sortIndex sits beside the mode flag, bill number and amount.
         */
        public static class PayBean {

            public int modeFlag;
            public String billNo;
            public int sortIndex;
            public int amountIncent;
        }

        /**
         * One applied coupon. It carries identifying fields such as id, name, code and active
         * code, along with display and rule fields: validity times, image URLs, scope codes and
         * names, counts, and two double prices.
         */
        public static class OrderCouponsBean {

            public String couponId;
            public String couponName;
            public String couponCode;          //优惠券编号
            public String channelCode;
            public int priceScore;
            public String operateTime;
            public int quantity;
            public String mobile;
            public String activeCode;
            public String remark;

            public String startTime;
            public String endTime;
            public String storeImageUrl;
            public String viewImageUrl;
            public String typeCode;
            public boolean scopeRevers;
            public int leftCount;
            public int launchCount;
            public String scopeCodes;
            public String scopeNames;
            public double priceA;
            public double priceB;




        }
    }
}
