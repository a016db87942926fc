package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * 商品属性 (商品详情)
 */
@ApiModel(description = "商品属性 (商品详情)")
public class DetailsProductPropertyDTO extends ProductPropertyDTO {


}
