/*
 * Item of the recommended-products page. It holds a store product, a group-buy product and an
 * isGroup flag. Nothing ties the flag to which object is set, so either object may be null
 * whatever the flag says.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;

import java.io.Serializable;

public class RecommandProduct implements Serializable {
    //推荐商品页的实体类
    private boolean isGroup;
    private StoreProductDTO storeProductDTO;
    private TeamBuyingDTO teamBuyingDTO;

    /**
     * False by default, so an item stays a regular product unless setGroup(true) is called.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public TeamBuyingDTO getTeamBuyingDTO() {
        return teamBuyingDTO;
    }

    public void setTeamBuyingDTO(TeamBuyingDTO teamBuyingDTO) {
        this.teamBuyingDTO = teamBuyingDTO;
    }

    public StoreProductDTO getStoreProductDTO() {
        return storeProductDTO;
    }

    public void setStoreProductDTO(StoreProductDTO storeProductDTO) {
        this.storeProductDTO = storeProductDTO;
    }
}
