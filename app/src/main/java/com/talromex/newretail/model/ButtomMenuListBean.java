/*
 * Serializable wrapper that lets a list of home function image entries be stored or passed as one
 * object; the list is null until it is set.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;

import java.io.Serializable;
import java.util.List;

public class ButtomMenuListBean implements Serializable {
    private List<HomeFunctionImageDTO> homeFunctionImageDTOList;

    public List<HomeFunctionImageDTO> getHomeFunctionImageDTOList() {
        return homeFunctionImageDTOList;
    }

    public void setHomeFunctionImageDTOList(List<HomeFunctionImageDTO> homeFunctionImageDTOList) {
        this.homeFunctionImageDTOList = homeFunctionImageDTOList;
    }
}
