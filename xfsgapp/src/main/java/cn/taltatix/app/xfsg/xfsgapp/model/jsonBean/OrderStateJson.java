/*
 * Holds the steps an order's status went through: data is a list rather than an object, each entry
 * with a status code, its name, a description and a time string.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;

/** The status steps of an order. */
public class OrderStateJson implements Serializable {
    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int status;
        private String statusName;
        private String desc;
        /**
         * Kept as text, so ordering or comparing steps by time needs parsing first.
         */
        private String statusTime;

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getDesc() {
            return desc;
        }

        public String getStatusTime() {
            return statusTime;
        }
    }
}
