/*
 * A plain data holder for one advertising picture entry to be inserted, with Gson mapping each
 * field to the JSON key in its SerializedName and Swagger annotations documenting the fields.
 * Callers fill it through setters before it is sent or after it is parsed. The linkType value
 * decides whether link or productId carries the jump target. Beyond the accessors, the class only
 * defines value equality, a matching hash code and a readable dump.
 */
package com.talromex.newretail.model.swagger;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The empty description only affects generated API documentation, not how Gson reads or writes the
 * object.
 */
@ApiModel(description = "")
public class InsertAdsenseDTO {

	/**
	 * The class itself never checks that link is set when linkType is URL; the pairing is only
	 * described in the annotations.
	 */
	@SerializedName("link")
	private String link = null;

	/**
	 * Gson writes and reads these constants by name, so renaming one changes the JSON text that is
	 * sent or accepted.
	 */
	public enum LinkTypeEnum {
		URL,
		PRODUCT,
	};

	/**
	 * 图片跳转类型：URL网址，PRODUCT商品
	 */
	@SerializedName("linkType")
	private LinkTypeEnum linkType = null;

	/**
	 * Boxed types are used throughout so a field left unset stays null instead of defaulting to 0.
	 */
	@SerializedName("orderNum")
	private Integer orderNum = null;

	/**
	 * Width and height are kept as separate Long values, and nothing here relates them to the
	 * picture found by pictureId or pictureUrl.
	 */
	@SerializedName("pictureHeight")
	private Long pictureHeight = null;

	@SerializedName("pictureId")
	private Long pictureId = null;

	@SerializedName("pictureUrl")
	private String pictureUrl = null;

	@SerializedName("pictureWidth")
	private Long pictureWidth = null;

	@SerializedName("productId")
	private Long productId = null;

	@SerializedName("storeId")
	private Long storeId = null;

	/**
	 * 跳转URL类型，link地址时：该字段必传
	 * 
	 * @return link
	 **/
	@ApiModelProperty(value = "跳转URL类型，link地址时：该字段必传")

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
	 * 图片高度
	 * 
	 * @return pictureHeight
	 **/
	@ApiModelProperty(required = true, value = "图片高度")

	public Long getPictureHeight() {
		return pictureHeight;
	}

	public void setPictureHeight(Long pictureHeight) {
		this.pictureHeight = pictureHeight;
	}

	/**
	 * 图片的ID
	 * 
	 * @return pictureId
	 **/
	@ApiModelProperty(required = true, value = "图片的ID")

	public Long getPictureId() {
		return pictureId;
	}

	public void setPictureId(Long pictureId) {
		this.pictureId = pictureId;
	}

	/**
	 * 图片的url
	 * 
	 * @return pictureUrl
	 **/
	@ApiModelProperty(required = true, value = "图片的url")

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	/**
	 * 图片宽度
	 * 
	 * @return pictureWidth
	 **/
	@ApiModelProperty(required = true, value = "图片宽度")

	public Long getPictureWidth() {
		return pictureWidth;
	}

	public void setPictureWidth(Long pictureWidth) {
		this.pictureWidth = pictureWidth;
	}

	/**
	 * 跳转PRODUCT类型，商品ID时：该字段必传
	 * 
	 * @return productId
	 **/
	@ApiModelProperty(value = "跳转PRODUCT类型，商品ID时：该字段必传")

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	/**
	 * 门店ID，该字段与门店关联，表示该图片为该门店定制图片
	 * 
	 * @return storeId
	 **/
	@ApiModelProperty(value = "门店ID，该字段与门店关联，表示该图片为该门店定制图片")

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * Two instances are equal only if all nine fields match, with null equal to null via
	 * Objects.equals.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// The getClass comparison means a subclass instance is never equal to a plain
		// InsertAdsenseDTO.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		InsertAdsenseDTO insertAdsenseDTO = (InsertAdsenseDTO) o;
		return Objects.equals(this.link, insertAdsenseDTO.link)
				&& Objects.equals(this.linkType, insertAdsenseDTO.linkType)
				&& Objects.equals(this.orderNum, insertAdsenseDTO.orderNum)
				&& Objects.equals(this.pictureHeight, insertAdsenseDTO.pictureHeight)
				&& Objects.equals(this.pictureId, insertAdsenseDTO.pictureId)
				&& Objects.equals(this.pictureUrl, insertAdsenseDTO.pictureUrl)
				&& Objects.equals(this.pictureWidth, insertAdsenseDTO.pictureWidth)
				&& Objects.equals(this.productId, insertAdsenseDTO.productId)
				&& Objects.equals(this.storeId, insertAdsenseDTO.storeId);
	}

	@Override
	public int hashCode() {
		// The hash uses the same nine fields as equals, so equal objects always hash alike. For
		// example, with every field null each Objects.hashCode returns 0, so the result is 17
		// multiplied by 31 nine times, wrapping silently on int overflow.
		int result = 17;
		result = 31 * result + Objects.hashCode(link);
		result = 31 * result + Objects.hashCode(linkType);
		result = 31 * result + Objects.hashCode(orderNum);
		result = 31 * result + Objects.hashCode(pictureHeight);
		result = 31 * result + Objects.hashCode(pictureId);
		result = 31 * result + Objects.hashCode(pictureUrl);
		result = 31 * result + Objects.hashCode(pictureWidth);
		result = 31 * result + Objects.hashCode(productId);
		result = 31 * result + Objects.hashCode(storeId);
		return result;
	}

	@Override
	public String toString() {
		// Each field goes on its own indented line, and unset fields print as the text null.
		StringBuilder sb = new StringBuilder();
		sb.append("class InsertAdsenseDTO {\n");

		sb.append("  link: ").append(link).append("\n");
		sb.append("  linkType: ").append(linkType).append("\n");
		sb.append("  orderNum: ").append(orderNum).append("\n");
		sb.append("  pictureHeight: ").append(pictureHeight).append("\n");
		sb.append("  pictureId: ").append(pictureId).append("\n");
		sb.append("  pictureUrl: ").append(pictureUrl).append("\n");
		sb.append("  pictureWidth: ").append(pictureWidth).append("\n");
		sb.append("  productId: ").append(productId).append("\n");
		sb.append("  storeId: ").append(storeId).append("\n");
		sb.append("}\n");
		return sb.toString();
	}
}
