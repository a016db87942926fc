/*
 * Models one cart line. It combines fields Gson fills from JSON (product id, name, prices,
 * quantity, status, labels, properties and activity ids) with client-side state such as the
 * selection and delete flags, business, group products and a balance. getRequest turns the line
 * into an InsertMealShoppingItem on its first call, copying productId, the quantity,
 * newmbrActivityId and grabActivityId, and returns that same object on later calls. Unlike the
 * other models here it overrides no equals, hashCode or toString, so two instances count as equal
 * only when they are the same object.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel (description = "购物项DTO")
public class ProductShoppingCartItemDTO implements Serializable {
	
	
	// Cache for getRequest; it stays null until the first getRequest call unless setRequest
	// supplies an object first.
	private InsertMealShoppingItem request;
	
	// The fields without @SerializedName are mapped under Gson's default naming by their own field
	// names, so renaming them changes the JSON keys they read and write.
	private String mealDetails;
	
	private Business business;
	
	private List<GroupProduct> groupProducts;
	
	// The primitive booleans default to false, so a new line is unselected, shows no delete
	// control and is not marked as a delivery-activity item until a setter changes it.
	private boolean isSelect;
	
	private String id;
	
	@SerializedName("exchangeScores")
	private BigDecimal exchangeScores = null;
	
	private String advanceId;
	
	private BigDecimal bigdecimalBalance;
	
    // Reads the grabId field declared further down, which has its own JSON key. It is separate
    // from grabActivityId, and only grabActivityId is copied into the request.
    public String getGrabId() {
        return grabId;
    }

    public void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    private boolean showDelete;
	
	private boolean isDeliveryActGoods;

	public boolean isShowDelete() {
		return showDelete;
	}

	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}

	public boolean isDeliveryActGoods() {
		return isDeliveryActGoods;
	}

	public void setDeliveryActGoods(boolean isDeliveryActGoods) {
		this.isDeliveryActGoods = isDeliveryActGoods;
	}

/**
   * Gets or Sets status
**/
  public enum StatusEnum implements Serializable{
    /**
     * Gson maps the status string to these constants by name; any other value leaves status null.
     */
    NORMAL,
    DELETED
  }
  
  // Builds the request lazily from the current productId, productNum, newmbrActivityId and
  // grabActivityId, then returns that same instance on every later call. Changing those fields
  // afterwards has no effect on the request unless setRequest(null) clears the cache first.
  public InsertMealShoppingItem getRequest() {
		if (request == null) {
			request = new InsertMealShoppingItem();
			request.setProductId(this.productId);
			// A missing quantity defaults to a count of 1. Otherwise intValue drops the fraction,
			// so a productNum of 2.9 becomes 2 and 0.5 becomes 0.
			if (this.getProductNum() == null) {
				request.setCount(new Integer(1));
			} else {
				request.setCount(new Integer(this.getProductNum().intValue()));
			}
            // Both activity ids are copied as they stand, including null when they are unset.
            request.setNewmbrActivityId(newmbrActivityId);
            request.setGrabActivityId(grabActivityId);
		}
		return request;
	}
  
  public void setRequest(InsertMealShoppingItem request) {
		this.request = request;
	}

  // Money, quantities and scores are BigDecimal, so decimal values from the JSON keep their exact
  // digits and scale.
  @SerializedName("discount")
  private BigDecimal discount = null;

  @SerializedName("promotionDescription")
  private String promotionDescription = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("startTime")
  private String startTime = null;

  @SerializedName("endTime")
  private String endTime = null;

  @SerializedName("imageUrl")
  private String imageUrl = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("orderCount")
  private BigDecimal orderCount = null;

  @SerializedName("originalPrice")
  private BigDecimal originalPrice = null;

  @SerializedName("productId")
  private String productId = null;

  // productNum feeds both the count that getRequest builds and the cart's getProductsCount total,
  // and both use only its integer part.
  @SerializedName("productNum")
  private BigDecimal productNum = null;

  @SerializedName("sellPrice")
  private BigDecimal sellPrice = null;

  @SerializedName("status")
  private StatusEnum status = null;
  
  @SerializedName("itemLabels")
  private List<ProductLabelDTO> itemLabels = null;
  
  @SerializedName("productProperties")
  private List<ProductPropertyDTO> productProperties = null;
  
  /**
   * 促销价
   */
  @SerializedName("promotionPrice")
  private BigDecimal promotionPrice = null;
  
  /**
   * 新会员专享活动Id
   */
  @SerializedName("newmbrActivityId")
  private String newmbrActivityId = null;
  
  /**
   * 会员专享价
   */
  @SerializedName("newmbrPrice")
  private BigDecimal newmbrPrice = null;
  
  /**
   * 秒杀活动Id
   */
  @SerializedName("grabActivityId")
  private String grabActivityId = null;
  
  // grabId has its own JSON key, and its accessors sit near the top of the class.
  @SerializedName("grabId")
  private String grabId = null;
  
  /**
   * 秒杀价
   */
  @SerializedName("grabPrice")
  private BigDecimal grabPrice = null;

   /**
   * 优惠总金额
   * @return
  **/
  @ApiModelProperty(value = "优惠总金额")
  public BigDecimal getDiscount() {
    return discount;
  }
  public void setDiscount(BigDecimal discount) {
    this.discount = discount;
  }

   /**
   * 优惠描述
   * @return
  **/
  @ApiModelProperty(value = "优惠描述")
  public String getPromotionDescription() {
    return promotionDescription;
  }
  public void setPromotionDescription(String promotionDescription) {
    this.promotionDescription = promotionDescription;
  }

   /**
   * 商品描述
   * @return
  **/
  @ApiModelProperty(value = "商品描述")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  public String getStartTime() {
    return startTime;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

   /**
   * 缩微图URL
   * @return
  **/
  @ApiModelProperty(value = "缩微图URL")
  public String getImageUrl() {
    return imageUrl;
  }
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

   /**
   * 商品名称
   * @return
  **/
  @ApiModelProperty(value = "商品名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

   /**
   * 每单限购数量
   * @return
  **/
  @ApiModelProperty(value = "每单限购数量")
  public BigDecimal getOrderCount() {
    return orderCount;
  }
  public void setOrderCount(BigDecimal orderCount) {
    this.orderCount = orderCount;
  }

   /**
   * 原价格
   * @return
  **/
  @ApiModelProperty(value = "原价格")
  public BigDecimal getOriginalPrice() {
    return originalPrice;
  }
  public void setOriginalPrice(BigDecimal originalPrice) {
    this.originalPrice = originalPrice;
  }

   /**
   * 商品Id
   * @return
  **/
  @ApiModelProperty(value = "商品Id")
  public String getProductId() {
    return productId;
  }
  public void setProductId(String productId) {
    this.productId = productId;
  }

   /**
   * 商品数量
   * @return
  **/
  @ApiModelProperty(value = "商品数量")
  public BigDecimal getProductNum() {
    return productNum;
  }
  public void setProductNum(BigDecimal productNum) {
    this.productNum = productNum;
  }

   /**
   * 售卖价格
   * @return
  **/
  @ApiModelProperty(value = "售卖价格")
  public BigDecimal getSellPrice() {
    return sellPrice;
  }
  public void setSellPrice(BigDecimal sellPrice) {
    this.sellPrice = sellPrice;
  }

   /**
   * 商品状态
   * @return
  **/
  @ApiModelProperty(value = "商品状态")
  public StatusEnum getStatus() {
    return status;
  }
  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public boolean isSelect() {
	return isSelect;
}
  
public void setSelect(boolean isSelect) {
	this.isSelect = isSelect;
}

public String getId() {
	return id;
}

public void setId(String id) {
	this.id = id;
}

/**
	 * 套餐详情,非套餐该字段为空
	 * 
	 * @return mealDetails
	 **/
@ApiModelProperty(value = "套餐详情,非套餐该字段为空")
	public String getMealDetails() {
		return mealDetails;
	}

	public void setMealDetails(String mealDetails) {
		this.mealDetails = mealDetails;
	}
	
	@ApiModelProperty(value = "餐饮组商品集合")
	public List<GroupProduct> getGroupProducts() {
		return groupProducts;
	}

	public void setGroupProducts(List<GroupProduct> groupProducts) {
		this.groupProducts = groupProducts;
	}

	public Business getBusiness() {
		return business;
	}

	public void setBusiness(Business business) {
		this.business = business;
	}

	/**
	 * 需要兑换的积分
	 */
	@ApiModelProperty(value = "需要兑换的积分")
	public BigDecimal getExchangeScores() {
		return exchangeScores;
	}

	public void setExchangeScores(BigDecimal exchangeScores) {
		this.exchangeScores = exchangeScores;
	}

	public String getAdvanceId() {
		return advanceId;
	}

	public void setAdvanceId(String advanceId) {
		this.advanceId = advanceId;
	}
	
	public BigDecimal getBigdecimalBalance() {
        return bigdecimalBalance;
    }

    public void setBigdecimalBalance(BigDecimal balance) {
        this.bigdecimalBalance = balance;
    }

	// Returns the list Gson fills from the itemLabels JSON key through this field. It is null when
	// the JSON has no itemLabels, since the field starts null.
	public List<ProductLabelDTO> getLabels() {
		return itemLabels;
	}
	
	public void setLabels(List<ProductLabelDTO> itemLabels) {
		this.itemLabels = itemLabels;
	}
	
	// Null when the JSON has no productProperties, since the field starts null and nothing in this
	// class replaces it.
	public List<ProductPropertyDTO> getProductProperties() {
		return productProperties;
	}
	
	public void setProductProperties(List<ProductPropertyDTO> productProperties) {
		this.productProperties = productProperties;
	}

	/**
	 * 促销价
	 * @return
	 */
	public BigDecimal getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(BigDecimal promotionPrice) {
		this.promotionPrice = promotionPrice;
	}
	
	/**
	 * 新会员专享活动Id
	 * @return
	 */
	@ApiModelProperty(value = "新会员专享活动Id")
	public String getNewmbrActivityId() {
		return newmbrActivityId;
	}

	public void setNewmbrActivityId(String newmbrActivityId) {
		this.newmbrActivityId = newmbrActivityId;
	}

	/**
	 * 会员专享价
	 * @return
	 */
	public BigDecimal getNewmbrPrice() {
		return newmbrPrice;
	}

	public void setNewmbrPrice(BigDecimal newmbrPrice) {
		this.newmbrPrice = newmbrPrice;
	}
	
	/**
	 * 秒杀活动Id
	 * @return
	 */
	@ApiModelProperty(value = "秒杀活动Id")
	public String getGrabActivityId() {
        return grabActivityId;
    }

    public void setGrabActivityId(String grabActivityId) {
        this.grabActivityId = grabActivityId;
    }
    
    /**
     * 秒杀价
     * @return
     */
    @ApiModelProperty(value = "秒杀价")
    public BigDecimal getGrabPrice() {
        return grabPrice;
    }

    public void setGrabPrice(BigDecimal grabPrice) {
        this.grabPrice = grabPrice;
    }
}
