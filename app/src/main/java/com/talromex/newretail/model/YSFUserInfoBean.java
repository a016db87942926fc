/*
 * Key/value record with an optional index, label, href and hidden flag. Each of the three
 * constructors fills a different subset and leaves the rest null, zero or false.
 */
package com.talromex.newretail.model;

public class YSFUserInfoBean {
    public int index;
    public String key;
    public String value;
    public String label;
    public String href;
    public boolean hidden;

    //自定义
    public YSFUserInfoBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves value, label and href null, so only key and hidden are set.
     */
    public YSFUserInfoBean(String key, boolean hidden) {
        this.key = key;
        this.hidden = hidden;
    }

    //预置
    public YSFUserInfoBean(int index, String key, String label, String value) {
        this.index = index;
        this.label = label;
        this.key = key;
        this.value = value;
    }
}
