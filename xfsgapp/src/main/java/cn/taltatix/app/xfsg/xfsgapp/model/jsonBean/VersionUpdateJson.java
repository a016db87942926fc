/*
 * Holds the reply about the newest app version: its code, a description and a download URL, all
 * strings.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** Answer to FindAppUpdatePos: the latest version and where to get it. */
public class VersionUpdateJson implements Serializable {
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
         * A string, so comparing it with an int version code needs parsing; compared as text, "10"
         * sorts before "9".
         */
        private String lastVersionCode;
        private String description;
        private String downloadUrl;

        public String getLastVersionCode() {
            return lastVersionCode;
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
