package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * 门店商品DTO (列表)
 */
@ApiModel(description = "门店商品DTO (列表)")
public class StoreProductDTO extends StoreProductDetailsDTO {


}
