/*
 * Serializable bundle that names a past order bill by id, with its bill type, business value and
 * shipment type. Every field starts null and only the setters fill them.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.Business;

import java.io.Serializable;

public class EventBuyAgain implements Serializable{
    private String orderBillId;
    private Constant.BillType billType;
    private Business businessEnum;
    /**
     * Shipment type is free text rather than an enum, so sender and receiver must agree on the
     * exact string.
     */
    private String shipmentType;

    public String getOrderBillId() {
        return orderBillId;
    }

    public void setOrderBillId(String orderBillId) {
        this.orderBillId = orderBillId;
    }

    public Constant.BillType getBillType() {
        return billType;
    }

    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }

    public Business getBusinessEnum() {
        return businessEnum;
    }

    public void setBusinessEnum(Business businessEnum) {
        this.businessEnum = businessEnum;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }
}
