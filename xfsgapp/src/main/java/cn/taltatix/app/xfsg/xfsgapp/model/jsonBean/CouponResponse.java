/*
 * Wraps a list of coupon records whose fields are public, so callers can read or overwrite them
 * directly as well as through the three getters.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;

/** A page of coupons. */
public class CouponResponse implements Serializable {
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {
        public String id;
        public String couponCode;
        public String couponName;
        /**
         * A double, so amounts with fractions keep them.
         */
        public double priceB;
        public String createTime;
        public String startTime;
        public String endTime;
        public String remark;

        public String getId() {
            return id;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public double getPriceB() {
            return priceB;
        }
    }
}
