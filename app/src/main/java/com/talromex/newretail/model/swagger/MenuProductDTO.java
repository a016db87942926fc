/*
 * Groups one menu's id and name with the StoreProductDTO items listed under it, so a single JSON
 * object holds both the menu header and its nested product array.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 菜单及其商品
 */
@ApiModel(description = "菜单及其商品")
public class MenuProductDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Null when the key is absent, not an empty list, so callers must check before iterating.
   */
  @SerializedName("products")
  private List<StoreProductDTO> products = null;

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

  public List<StoreProductDTO> getProducts() {
    return products;
  }

  public void setProducts(List<StoreProductDTO> products) {
    this.products = products;
  }
}
