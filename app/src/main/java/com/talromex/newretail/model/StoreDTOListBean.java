/*
 * Wraps a list of StoreDTO under the single JSON key storeDTOList, so the whole list can be
 * handled as one object.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.model.greendao.StoreDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 保存到本地的门店列表
 */
public class StoreDTOListBean implements Serializable {

  /**
   * Null until set.
   */
  @SerializedName("storeDTOList")
  private List<StoreDTO> storeDTOList = null;

  public List<StoreDTO> getStoreDTOList() {
    return storeDTOList;
  }

  public void setStoreDTOList(List<StoreDTO> storeDTOList) {
    this.storeDTOList = storeDTOList;
  }
}
