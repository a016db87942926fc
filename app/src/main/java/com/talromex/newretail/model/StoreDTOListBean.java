package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 保存到本地的门店列表
 */
public class StoreDTOListBean implements Serializable {

  @SerializedName("storeDTOList")
  private List<com.talromex.newretail.model.greendao.StoreDTO> storeDTOList = null;

  public List<com.talromex.newretail.model.greendao.StoreDTO> getStoreDTOList() {
    return storeDTOList;
  }

  public void setStoreDTOList(List<com.talromex.newretail.model.greendao.StoreDTO> storeDTOList) {
    this.storeDTOList = storeDTOList;
  }
}
