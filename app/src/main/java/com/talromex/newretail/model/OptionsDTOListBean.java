/*
 * Serializable wrapper for an OptionsDTO list. The capitalised field differs from the setter
 * parameter only by case, so the assignment needs no this.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.model.swagger.OptionsDTO;

import java.io.Serializable;
import java.util.List;

public class OptionsDTOListBean implements Serializable {
    private List<OptionsDTO> OptionsDTOList;

    public List<OptionsDTO> getOptionsDTOList() {
        return OptionsDTOList;
    }

    public void setOptionsDTOList(List<OptionsDTO> optionsDTOList) {
        OptionsDTOList = optionsDTOList;
    }
}
