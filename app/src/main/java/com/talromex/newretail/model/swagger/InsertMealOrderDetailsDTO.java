/*
 * Describes one product line of an order, extending InsertAdvanceSellOrderProductDTO. It adds ids
 * for the line, the activity, the cart item and the shop product, plus a price, a balance amount,
 * a promotion-price flag and the chosen group products. Gson writes the inherited fields and these
 * into one object.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.math.BigDecimal;
import java.util.List;

/**
 * 新增订单商品明细
 */
@ApiModel(description = "新增订单商品明细")
public class InsertMealOrderDetailsDTO extends InsertAdvanceSellOrderProductDTO {

  @SerializedName("id")
  private String id = null;

  @SerializedName("activityId")
  private String activityId = null;

  @SerializedName("newmbrActivityId")
  private String newmbrActivityId = null;

  @SerializedName("shoppingCartItemId")
  private String shoppingCartItemId = null;

  @SerializedName("shopProductId")
  private String shopProductId = null;

  /**
   * price and bigdecimalBalance are stored as set. Nothing here derives one from the other or from
   * usePromotionPrice.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  @SerializedName("bigdecimalBalance")
  private BigDecimal bigdecimalBalance = null;

  /**
   * A primitive boolean, so it is never null: it defaults to false and is always written. The
   * boxed fields around it are omitted when null under Gson's defaults.
   */
  @SerializedName("usePromotionPrice")
  private boolean usePromotionPrice;

  /**
   * Each GroupProduct names a group and the product chosen in it. A null list is omitted, while an
   * empty list is written as [].
   */
  @SerializedName("cateringOrderDetails")
  private List<GroupProduct> cateringOrderDetails = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getActivityId() {
    return activityId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public String getNewmbrActivityId() {
    return newmbrActivityId;
  }

  public void setNewmbrActivityId(String newmbrActivityId) {
    this.newmbrActivityId = newmbrActivityId;
  }

  public String getShoppingCartItemId() {
    return shoppingCartItemId;
  }

  public void setShoppingCartItemId(String shoppingCartItemId) {
    this.shoppingCartItemId = shoppingCartItemId;
  }

  public String getShopProductId() {
    return shopProductId;
  }

  public void setShopProductId(String shopProductId) {
    this.shopProductId = shopProductId;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public BigDecimal getBigdecimalBalance() {
    return bigdecimalBalance;
  }

  public void setBigdecimalBalance(BigDecimal bigdecimalBalance) {
    this.bigdecimalBalance = bigdecimalBalance;
  }

  /**
   * Named with the is prefix because the field is a primitive boolean, whereas the boxed flags
   * elsewhere use get.
   */
  public boolean isUsePromotionPrice() {
    return usePromotionPrice;
  }

  public void setUsePromotionPrice(boolean usePromotionPrice) {
    this.usePromotionPrice = usePromotionPrice;
  }

  public List<GroupProduct> getCateringOrderDetails() {
    return cateringOrderDetails;
  }

  public void setCateringOrderDetails(List<GroupProduct> cateringOrderDetails) {
    this.cateringOrderDetails = cateringOrderDetails;
  }
}
