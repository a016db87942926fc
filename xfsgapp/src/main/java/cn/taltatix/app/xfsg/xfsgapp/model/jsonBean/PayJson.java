/*
 * Holds the reply to paying an order. data offers two payment forms: biz_content as one string,
 * and pay_order with separate fields appid, mch_id, prepay_id, package, nonce_str, timestamp and
 * sign. Only one of them may be filled for a given reply; nothing here checks which.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/** Answer to Order/Pay. */
public class PayJson implements Serializable {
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
        /**
         * Field names keep the reply's snake_case so they match its keys without annotations;
         * renaming one breaks the mapping unless a SerializedName is added.
         */
        private String biz_content;
        private PayOrderBean pay_order;

        public String getBiz_content() {
            return biz_content;
        }

        public PayOrderBean getPay_order() {
            return pay_order;
        }

        public static class PayOrderBean implements Serializable {
            private String appid;
            private String mch_id;
            private String prepay_id;
            /**
             * package is a Java keyword and can't name a field, so Gson's SerializedName maps the
             * JSON key package onto packageX.
             */
            @SerializedName("package") private String packageX;
            private String nonce_str;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getMch_id() {
                return mch_id;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
