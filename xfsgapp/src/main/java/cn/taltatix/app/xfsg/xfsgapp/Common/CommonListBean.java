/*
 * Generic response wrapper: errcode and errmsg sit at the top level, and the list of T items is
 * nested one level down under data, so callers read it as getData().getList().
 */
package cn.taltatix.app.xfsg.xfsgapp.Common;

import java.io.Serializable;
import java.util.List;

/** Result whose data holds a list of items of type T. */
public class CommonListBean<T> implements Serializable {
    private int errcode;
    private String errmsg;
    private DataBean<T> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> implements Serializable {
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
