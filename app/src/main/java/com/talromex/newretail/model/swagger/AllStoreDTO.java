/*
 * Pairs a list of stores with a version string. Neither field has @SerializedName, so under Gson's
 * default naming their JSON keys are list and version.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.greendao.StoreDTO;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 全部门店及版本
 */
@ApiModel(description = "全部门店及版本")
public class AllStoreDTO implements Serializable {

  public List<StoreDTO> list;
  public String version;
}
