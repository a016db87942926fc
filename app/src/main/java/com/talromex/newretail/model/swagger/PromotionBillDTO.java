/*
 * Holds a promotion bill's id and subject in public fields, with no accessors and no
 * SerializedName.
 */
package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 充值赠送的促销单
 */
@ApiModel(description = "充值赠送的促销单")
public class PromotionBillDTO implements Serializable {

  public String id;
  public String subject;
}
