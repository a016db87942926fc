/*
 * Holds one product label as Gson reads it from the JSON keys named in each @SerializedName, with
 * plain getters and setters and Swagger annotations that document each field. Equality and hashing
 * are built from color, imageUrl, labelName, pictureHeight, pictureWidth and type, and toString
 * prints those same six fields one per line. Every field starts null, so each getter returns null
 * until a setter or Gson fills it.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品标签
 */
@ApiModel(description = "")
public class ProductLabelDTO implements Serializable {

	/**
	 * Gets or Sets type
	 */
	public enum TypeEnum implements Serializable {
		/**
		 * Gson matches these constants by name against the JSON type string, so renaming a
		 * constant changes which JSON value it accepts; a string that matches no constant leaves
		 * type null.
		 */
		GOODSLABEL,
		SERVICELABEL,
		PROMOTIONLABEL,
		MODELLABEL
	}

	@SerializedName("color")
	private String color = null;

	@SerializedName("imageUrl")
	private String imageUrl = null;

	@SerializedName("labelName")
	private String labelName = null;

	/**
	 * The picture dimensions are boxed Integers, so a dimension missing from the JSON stays null
	 * instead of reading as 0.
	 */
	@SerializedName("pictureHeight")
	private Integer pictureHeight = null;

	@SerializedName("pictureWidth")
	private Integer pictureWidth = null;

	@SerializedName("labelDetails")
	private String labelDetails = null;

	@SerializedName("type")
	private TypeEnum type = null;

	/**
	 * RGB色彩，示例: 255,255,255
	 * 
	 * @return
	 */
	@ApiModelProperty(value = "RGB色彩，示例: 255,255,255")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * 标签图片 如果拥有请替换名字
	 * 
	 * @return
	 */
	@ApiModelProperty(value = "标签图片 如果拥有请替换名字")
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * 标签名称
	 * 
	 * @return
	 */
	@ApiModelProperty(value = "标签名称")
	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	 * 图片高
	 * 
	 * @return
	 */
	@ApiModelProperty(value = "图片高")
	public Integer getPictureHeight() {
		return pictureHeight;
	}

	public void setPictureHeight(Integer pictureHeight) {
		this.pictureHeight = pictureHeight;
	}

	/**
	 * 图片宽
	 * 
	 * @return
	 */
	@ApiModelProperty(value = "图片宽")
	public Integer getPictureWidth() {
		return pictureWidth;
	}

	public void setPictureWidth(Integer pictureWidth) {
		this.pictureWidth = pictureWidth;
	}

	/**
	 * 标签类别 GOODSLABEL商品标签、SERVICELABEL 服务标签、PROMOTIONLABEL 促销标签、MODELLABEL 模块标签
	 * 
	 * @return
	 */
	@ApiModelProperty(value = "标签类别 GOODSLABEL商品标签、SERVICELABEL 服务标签、PROMOTIONLABEL 促销标签、MODELLABEL 模块标签")
	public TypeEnum getType() {
		return type;
	}

	public void setType(TypeEnum type) {
		this.type = type;
	}
	
	public String getLabelDetails() {
		return labelDetails;
	}

	public void setLabelDetails(String labelDetails) {
		this.labelDetails = labelDetails;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ProductLabelDTO productLabelDto = (ProductLabelDTO) o;
		// A pair of fields counts as equal when both are null or equals() holds. The fields
		// compared here are the same ones hashed in hashCode, which keeps equal labels hashing
		// alike.
		return (this.color == null ? productLabelDto.color == null : this.color.equals(productLabelDto.color))
				&& (this.imageUrl == null ? productLabelDto.imageUrl == null : this.imageUrl.equals(productLabelDto.imageUrl))
				&& (this.labelName == null ? productLabelDto.labelName == null : this.labelName.equals(productLabelDto.labelName))
				&& (this.pictureHeight == null ? productLabelDto.pictureHeight == null : this.pictureHeight.equals(productLabelDto.pictureHeight))
				&& (this.pictureWidth == null ? productLabelDto.pictureWidth == null : this.pictureWidth.equals(productLabelDto.pictureWidth))
				&& (this.type == null ? productLabelDto.type == null : this.type.equals(productLabelDto.type));
	}

	@Override
	public int hashCode() {
		// Uses the usual 17/31 accumulation, where a null field adds 0. Each step scales the
		// previous result by 31, so swapping two lines changes every hash even though equality
		// stays the same.
		int result = 17;
		result = 31 * result + (color == null ? 0 : this.color.hashCode());
		result = 31 * result + (imageUrl == null ? 0 : this.imageUrl.hashCode());
		result = 31 * result + (labelName == null ? 0 : this.labelName.hashCode());
		result = 31 * result + (pictureHeight == null ? 0 : this.pictureHeight.hashCode());
		result = 31 * result + (pictureWidth == null ? 0 : this.pictureWidth.hashCode());
		result = 31 * result + (type == null ? 0 : this.type.hashCode());
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class ProductLabelDTO {\n");

		// StringBuilder.append writes a null reference as the text null, so an unset field prints
		// as "color: null" instead of throwing.
		sb.append("  color: ").append(color).append("\n");
		sb.append("  imageUrl: ").append(imageUrl).append("\n");
		sb.append("  labelName: ").append(labelName).append("\n");
		sb.append("  pictureHeight: ").append(pictureHeight).append("\n");
		sb.append("  pictureWidth: ").append(pictureWidth).append("\n");
		sb.append("  type: ").append(type).append("\n");
		sb.append("}\n");
		return sb.toString();
	}
}
