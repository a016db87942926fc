/*
 * Holds one settings row in memory. Unlike the other beans it is not Serializable, since a
 * Drawable isn't, so it can't travel in an Intent extra that way.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import android.graphics.drawable.Drawable;

/** A row of a settings list: icon, title and value. */
public class SettingItem {
    private Drawable icon;
    private String title;
    private String value;

    public SettingItem() {
    }

    public SettingItem(Drawable icon, String title, String value) {
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
