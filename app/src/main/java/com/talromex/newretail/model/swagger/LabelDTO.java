package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * 商品标签
 */
@ApiModel(description = "商品标签")
public class LabelDTO extends ProductLabelDTO {


}
