/*
 * Holds one ad slot, with its id, its name and the banners placed in it, filled by Gson from the
 * keys named in each @SerializedName.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 广告位
 */
@ApiModel(description = "广告位")
public class AdsenseListDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * When the JSON has no banners key, this is null rather than an empty list.
   */
  @SerializedName("banners")
  private List<BannerDTO> banners = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<BannerDTO> getBanners() {
    return banners;
  }

  public void setBanners(List<BannerDTO> banners) {
    this.banners = banners;
  }
}
