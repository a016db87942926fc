/*
 * A paged list of coupon records. count and pageCount sit beside one page of ResultsBean, each
 * holding names, a validity window, images, stock counters, status, store scope, two double prices
 * and an int score price. It has public fields only and no methods.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.util.List;

public class ScoreJson {

    public int count;
    public int pageCount;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String activeCode;
        public String couponName;
        public String startTime;
        public String endTime;
        public String storeImageUrl;
        public String viewImageUrl;
        public String typeCode;
        public boolean scopeReverse;
        public int leftCount;
        public int launchCount;
        public int statusFlag;
        public String statusName;
        public int saledCount;
        public int orderValue;
        public String scopeStoreCodes;
        public String scopeStoreNames;
        /**
         * priceA and priceB are double, while priceScore below is an int.
         */
        public double priceA;
        public double priceB;
        public int priceScore;
        public String channelCode;
        public String operatorName;
        public String operateTime;
        public String partnerId;
        public String id;
        public String remark;

        public int importCount;
    }
}
