/*
 * List row for a sectioned, multi-type adapter, built on SectionMultiEntity. A row is either a
 * header, optionally tagged with a delivery activity type and name, or a data item of type T.
 * getItemType turns the header flag into the adapter's view type.
 */
package com.talromex.newretail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.talromex.newretail.model.enums.DeliveryActivityType;

public class ShoppingCartMultipleItem<T> extends SectionMultiEntity<T> implements MultiItemEntity {
    private DeliveryActivityType actType;

    public DeliveryActivityType getActType() {
        return actType;
    }

    public void setActType(DeliveryActivityType actType) {
        this.actType = actType;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    private String actName;

    public ShoppingCartMultipleItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Passes an empty header string to the parent, so the header text is empty and the activity
     * name lives in actName instead.
     */
    public ShoppingCartMultipleItem(boolean isHeader, DeliveryActivityType actType, String actName){
        super(isHeader, "");
        this.actName=actName;
        this.actType=actType;
    }

    public ShoppingCartMultipleItem(T data) {
        super(data);
    }

    @Override
    public int getItemType() {
        // Headers map to view type 0 and other rows to 1; for example, a row built with isHeader
        // true reports 0.
        return isHeader ? 0 : 1;
    }


}
