/*
 * Holds one page of store assessments as data.results; each row has a mobile, a creation time
 * string, a starFlag int, the accessment text and picture URLs in url1 to url3.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;

/** A page of store assessments. */
public class ThoughtJson implements Serializable {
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
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean implements Serializable {
            private String mobile;
            private String createTime;
            /**
             * An int whose scale is not defined in this class; unset it reads as 0.
             */
            private int starFlag;
            private String accessment;
            /**
             * Pictures are three fixed fields, not a list, so one assessment holds at most three;
             * unused ones are whatever the reply gives, possibly null.
             */
            private String url1;
            private String url2;
            private String url3;

            public String getMobile() {
                return mobile;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStarFlag() {
                return starFlag;
            }

            public String getAccessment() {
                return accessment;
            }

            public String getUrl1() {
                return url1;
            }

            public String getUrl2() {
                return url2;
            }

            public String getUrl3() {
                return url3;
            }
        }
    }
}
