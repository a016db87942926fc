/*
 * Carries one store-change flag given at construction; not Serializable, unlike most classes in
 * this package.
 */
package com.talromex.newretail.model.Event;

public class SelectStoreChange {
    private boolean isChange;

    public SelectStoreChange(boolean change) {
        isChange = change;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
