/*
 * Wraps a MyGiftCardDTO together with a GiftCardUseRuleDTO, so one response returns both as nested
 * JSON objects under the myGiftCardDTO and useRule keys.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 我的礼品卡详情
 */
@ApiModel(description = "我的礼品卡详情")
public class MyGiftCardDetailsDTO implements Serializable {

  @SerializedName("myGiftCardDTO")
  private MyGiftCardDTO myGiftCardDTO = null;

  @SerializedName("useRule")
  private GiftCardUseRuleDTO useRule = null;

  public MyGiftCardDTO getMyGiftCardDTO() {
    return myGiftCardDTO;
  }

  public void setMyGiftCardDTO(MyGiftCardDTO myGiftCardDTO) {
    this.myGiftCardDTO = myGiftCardDTO;
  }

  public GiftCardUseRuleDTO getUseRule() {
    return useRule;
  }

  public void setUseRule(GiftCardUseRuleDTO useRule) {
    this.useRule = useRule;
  }
}
