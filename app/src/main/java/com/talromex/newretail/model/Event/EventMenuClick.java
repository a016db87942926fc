/*
 * Serializable holder of a single Constant.MenuType choice. It is null until setMenuType runs, so
 * receivers must handle null.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;

public class EventMenuClick implements Serializable{
    private Constant.MenuType menuType;

    public Constant.MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(Constant.MenuType menuType) {
        this.menuType = menuType;
    }
}
