/*
 * Holds the reply to order creation: an error code, an error message, and in data the id the new
 * order was given.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** Answer to Order/Create. */
public class CreateOrderJson implements Serializable {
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
         * A long like the oid of MimeOrderJson's orders, so an id from creation matches there
         * without narrowing to int.
         */
        private long oid;

        public long getOid() {
            return oid;
        }
    }
}
