/*
 * Holds a list of locally kept search keywords as one object; the list is null until it is set.
 */
package com.talromex.newretail.model;

import java.util.List;

public class LocalSearchKeyWord {
    private List<String> searchKeyWordList;

    public List<String> getSearchKeyWordList() {
        return searchKeyWordList;
    }

    public void setSearchKeyWordList(List<String> searchKeyWordList) {
        this.searchKeyWordList = searchKeyWordList;
    }
}
