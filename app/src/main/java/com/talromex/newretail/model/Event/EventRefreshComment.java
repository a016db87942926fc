/*
 * Serializable holder of a bill type and a marker saying which page, list or detail, raised the
 * refresh. Both stay null until their setters run.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;

public class EventRefreshComment implements Serializable{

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

    /**
     * Declared after its accessors; where it sits has no effect on behaviour.
     */
    private Constant.BillType billType;

    public FromCommentPage getFromCommentPage() {
        return fromCommentPage;
    }

    public void setFromCommentPage(FromCommentPage fromCommentPage) {
        this.fromCommentPage = fromCommentPage;
    }
}
