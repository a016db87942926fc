/*
 * Fixes PageRecords to the StoreDTO from the greendao model package; the constructor hands four
 * zeros and a fresh empty list to the parent.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.PageRecords;
import com.talromex.newretail.model.greendao.StoreDTO;
import io.swagger.annotations.ApiModel;
import java.util.ArrayList;

/**
 * 门店分页
 */
@ApiModel(description = "门店分页")
public class PageResultStoreDTO extends PageRecords<StoreDTO> {

  public PageResultStoreDTO() {
    super(0, 0, 0, 0, new ArrayList<>());
  }
}
