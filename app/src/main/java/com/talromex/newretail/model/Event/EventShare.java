/*
 * Serializable bundle of share details: a title, picture URL, bill type, group id, team leader
 * record id and shipment type. Each is filled by its own setter and is null until then.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;

public class EventShare implements Serializable {

    private String name;//标题

    private Constant.BillType billType;

    /**
     * groupId and teamLeaderRecordId are opaque strings. Nothing here checks that either is
     * present or that the two belong together.
     */
    private String groupId;

    private String teamLeaderRecordId;

    private String pictureUrl;//图片地址

    /**
     * Plain string, so its values must exactly match what the receiving code compares against.
     */
    private String  shipmentType;//单据类型-自提或者配送

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Constant.BillType getBillType() {
        return billType;
    }

    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTeamLeaderRecordId() {
        return teamLeaderRecordId;
    }

    public void setTeamLeaderRecordId(String teamLeaderRecordId) {
        this.teamLeaderRecordId = teamLeaderRecordId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }
}
