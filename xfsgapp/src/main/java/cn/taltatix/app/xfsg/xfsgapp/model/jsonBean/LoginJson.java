/*
 * Holds the reply to a login by SMS code: an error code and message, and in data the member id and
 * a first-login flag.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** Answer to op=saveMember (login by SMS code). */
public class LoginJson implements Serializable {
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
        /**
         * A primitive, so it reads false unless set and can't tell a missing value from a real
         * false.
         */
        private boolean firstLogin;

        public String getMemberId() {
            return memberId;
        }

        public boolean isFirstLogin() {
            return firstLogin;
        }
    }
}
