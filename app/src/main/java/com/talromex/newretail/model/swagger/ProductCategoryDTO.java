/*
 * Models a product category as a tree: each node has an id, a name, child categories of the same
 * type and two product lists, one of StoreProductDTO and one of DeliveryLimitCateProductBean. A
 * checked flag sits beside the mapped fields to hold selection state.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 商品分类DTO
 */
@ApiModel(description = "商品分类DTO")
public class ProductCategoryDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Null at a leaf or when the key is absent, so a walk over the tree must test for null before
   * recursing into it.
   */
  @SerializedName("children")
  private List<ProductCategoryDTO> children = null;

  @SerializedName("products")
  private List<StoreProductDTO> products = null;

  @SerializedName("productResultDTOS")
  private List<DeliveryLimitCateProductBean> productResultDTOS = null;

  /**
   * Has no SerializedName and starts false; outside parsing it changes only through setChecked.
   */
  private boolean checked;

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

  public List<ProductCategoryDTO> getChildren() {
    return children;
  }

  public void setChildren(List<ProductCategoryDTO> children) {
    this.children = children;
  }

  public List<StoreProductDTO> getProducts() {
    return products;
  }

  public void setProducts(List<StoreProductDTO> products) {
    this.products = products;
  }

  public List<DeliveryLimitCateProductBean> getProductResultDTOS() {
    return productResultDTOS;
  }

  public void setProductResultDTOS(List<DeliveryLimitCateProductBean> productResultDTOS) {
    this.productResultDTOS = productResultDTOS;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
