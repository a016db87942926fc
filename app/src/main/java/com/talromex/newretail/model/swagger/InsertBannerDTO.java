/*
 * A mutable request body for adding one banner picture: a picture id and URL, an order number, and
 * a jump target that is either a web link or a product id, chosen by linkType. Gson maps each
 * field to the JSON key named in its SerializedName annotation, and the Swagger annotations only
 * document the model. Nothing here checks the required flags or that link or productId matches
 * linkType. equals, hashCode and toString all cover the same six fields, so two banners built from
 * the same JSON compare equal and hash alike.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 新增banner区图片
 * 
 */
@ApiModel(description = "新增banner区图片")
public class InsertBannerDTO {
	/**
	 * Only meaningful when linkType is URL. The class stores it whatever linkType holds, so a
	 * caller must pair them itself.
	 */
	@SerializedName("link")
	private String link = null;

	/**
	 * Gson reads and writes these constants by their exact names, URL or PRODUCT. A JSON value
	 * matching neither becomes null rather than failing.
	 */
	public enum LinkTypeEnum {
		URL, PRODUCT
	}

	@SerializedName("linkType")
	private LinkTypeEnum linkType = null;

	@SerializedName("orderNum")
	private Integer orderNum = null;

	/**
	 * pictureId and pictureUrl are separate fields with no link kept between them. Setting one
	 * never updates the other.
	 */
	@SerializedName("pictureId")
	private Long pictureId = null;

	@SerializedName("pictureUrl")
	private String pictureUrl = null;

	@SerializedName("productId")
	private Long productId = null;

	/**
	 * 跳转URL类型link地址:当图片跳转类型为URL类型时，此字段必传
	 * 
	 * @return link
	 **/
	@ApiModelProperty(value = "跳转URL类型link地址:当图片跳转类型为URL类型时，此字段必传")
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * 图片跳转类型：URL网址，PRODUCT商品
	 * 
	 * @return linkType
	 **/
	@ApiModelProperty(required = true, value = "图片跳转类型：URL网址，PRODUCT商品")
	public LinkTypeEnum getLinkType() {
		return linkType;
	}

	public void setLinkType(LinkTypeEnum linkType) {
		this.linkType = linkType;
	}

	/**
	 * 图片顺序：数字小排序靠前
	 * 
	 * @return orderNum
	 **/
	@ApiModelProperty(value = "图片顺序：数字小排序靠前")
	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * 图片id
	 * 
	 * @return pictureId
	 **/
	@ApiModelProperty(required = true, value = "图片id")
	public Long getPictureId() {
		return pictureId;
	}

	public void setPictureId(Long pictureId) {
		this.pictureId = pictureId;
	}

	/**
	 * 图片url
	 * 
	 * @return pictureUrl
	 **/
	@ApiModelProperty(required = true, value = "图片url")
	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	/**
	 * 跳转PRODUCT类型商品ID:当图片跳转类型为PRODUCT类型时，此字段必传
	 * 
	 * @return productId
	 **/
	@ApiModelProperty(value = "跳转PRODUCT类型商品ID:当图片跳转类型为PRODUCT类型时，此字段必传")
	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	/**
	 * The getClass check, rather than instanceof, means a subclass instance is never equal to a
	 * plain InsertBannerDTO. Each field goes through Objects.equals, so two nulls match but null
	 * and a value do not. For example, orderNum 1 against orderNum null gives false.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		InsertBannerDTO insertBannerDTO = (InsertBannerDTO) o;
		return Objects.equals(this.link, insertBannerDTO.link)
				&& Objects.equals(this.linkType, insertBannerDTO.linkType)
				&& Objects.equals(this.orderNum, insertBannerDTO.orderNum)
				&& Objects.equals(this.pictureId, insertBannerDTO.pictureId)
				&& Objects.equals(this.pictureUrl, insertBannerDTO.pictureUrl)
				&& Objects.equals(this.productId, insertBannerDTO.productId);
	}

	/**
	 * Each step multiplies by 31 and adds the field's hash, with null counting as 0. The int
	 * silently wraps on overflow. linkType's hash is the enum's identity hash, so the result can
	 * differ between JVM runs and should not be stored.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + Objects.hashCode(link);
		result = 31 * result + Objects.hashCode(linkType);
		result = 31 * result + Objects.hashCode(orderNum);
		result = 31 * result + Objects.hashCode(pictureId);
		result = 31 * result + Objects.hashCode(pictureUrl);
		result = 31 * result + Objects.hashCode(productId);
		return result;
	}

	/**
	 * StringBuilder.append writes a null field as the text null. The output has one indented name:
	 * value line per field, each ending in a newline, including the last line.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class InsertBannerDTO {\n");

		sb.append("  link: ").append(link).append("\n");
		sb.append("  linkType: ").append(linkType).append("\n");
		sb.append("  orderNum: ").append(orderNum).append("\n");
		sb.append("  pictureId: ").append(pictureId).append("\n");
		sb.append("  pictureUrl: ").append(pictureUrl).append("\n");
		sb.append("  productId: ").append(productId).append("\n");
		sb.append("}\n");
		return sb.toString();
	}
}
