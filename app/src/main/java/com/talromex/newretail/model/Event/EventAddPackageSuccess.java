/*
 * Carries one add-succeeded flag given to the constructor. The class is not Serializable, so it
 * cannot go into an Intent as a Serializable extra.
 */
package com.talromex.newretail.model.Event;

public class EventAddPackageSuccess {
    private boolean isAddSuccess ;

    public EventAddPackageSuccess(boolean addSuccess) {
        isAddSuccess = addSuccess;
    }

    public boolean isAddSuccess() {
        return isAddSuccess;
    }

    public void setAddSuccess(boolean addSuccess) {
        isAddSuccess = addSuccess;
    }
}
