/*
 * Holds the reply after a payment is accepted: data gives the payment date as a string and the
 * total amount as an int.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** Answer to Order/PayAccess. */
public class paySuccessJson implements Serializable {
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
        private String payDate;
        private int totalAmount;

        public String getPayDate() {
            return payDate;
        }

        public int getTotalAmount() {
            return totalAmount;
        }
    }
}
