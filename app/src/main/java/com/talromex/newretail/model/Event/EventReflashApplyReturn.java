/*
 * Serializable holder of a bill type and a list-or-detail page marker. Both stay null until their
 * setters run.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;

public class EventReflashApplyReturn implements Serializable{

    /**
     * This enum is separate from the one with the same name in EventRefreshComment, so values from
     * one cannot be assigned to the other.
     */
    public enum FromCommentPage implements Serializable{
        list,
        detail
    }
    private FromCommentPage fromCommentPage;


    public Constant.BillType getBillType() {
        return billType;
    }

    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }

    private Constant.BillType billType;

    public FromCommentPage getFromCommentPage() {
        return fromCommentPage;
    }

    public void setFromCommentPage(FromCommentPage fromCommentPage) {
        this.fromCommentPage = fromCommentPage;
    }
}
