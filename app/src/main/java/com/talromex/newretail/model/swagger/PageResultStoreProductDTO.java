/*
 * Fixes PageRecords to StoreProductDTO; the constructor hands four zeros and a fresh empty list to
 * the parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 门店商品分页
 */
@ApiModel(description = "门店商品分页")
public class PageResultStoreProductDTO extends PageRecords<StoreProductDTO> {

  public PageResultStoreProductDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
