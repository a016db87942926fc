package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.util.List;

/**
 * 拼团活动列表DTO
 */
@ApiModel(description = "拼团活动列表DTO")
public class TeamBuyingDTO extends TeamBuyingActivityDTO {

  @SerializedName("joinGradeName")
  private List<String> joinGradeName = null;

  @SerializedName("productProperties")
  private List<ProductPropertyDTO> productProperties = null;

  public List<String> getJoinGradeName() {
    return joinGradeName;
  }

  public void setJoinGradeName(List<String> joinGradeName) {
    this.joinGradeName = joinGradeName;
  }

  public List<ProductPropertyDTO> getProductProperties() {
    return productProperties;
  }

  public void setProductProperties(List<ProductPropertyDTO> productProperties) {
    this.productProperties = productProperties;
  }
}
