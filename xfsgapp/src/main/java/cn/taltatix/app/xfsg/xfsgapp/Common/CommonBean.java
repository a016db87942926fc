package cn.taltatix.app.xfsg.xfsgapp.Common;

import java.io.Serializable;

/** Result of a request: errcode (100 or 0 is success, as the caller checks) and errmsg. */
public class CommonBean implements Serializable {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
