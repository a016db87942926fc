/*
 * A mutable request body for creating a coupon type: a name, a function of cash, discount or gift,
 * an optional face value and a description. Gson maps the fields by their SerializedName keys, and
 * Swagger annotations only document them, so nothing here enforces the required flags. equals,
 * hashCode and toString cover the four fields in the same order.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 新增券类型
 * 
 */
@ApiModel(description = "新增券类型")

public class InsertCouponTypeDTO {
	@SerializedName("description")
	private String description = null;

	/**
	 * A BigDecimal, so its equals is scale-sensitive: 5 and 5.00 make two DTOs unequal even though
	 * the amounts match.
	 */
	@SerializedName("faceValue")
	private BigDecimal faceValue = null;

	/**
	 * Its own nested type, distinct from the FunctionEnum in InsertCouponActivityDTO despite the
	 * same constant names.
	 */
	public enum FunctionEnum {
		CASH, DISCOUNT, GIFT
	}

	@SerializedName("function")
	private FunctionEnum function = null;

	@SerializedName("name")
	private String name = null;

	/**
	 * 描述
	 * 
	 * @return description
	 **/
	@ApiModelProperty(value = "描述")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 券面额
	 * 
	 * @return faceValue
	 **/
	@ApiModelProperty(value = "券面额")
	public BigDecimal getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(BigDecimal faceValue) {
		this.faceValue = faceValue;
	}

	/**
	 * 券功能
	 * CASH现金券/DISCOUNT折扣券/GIFT礼品券 
	 * 
	 * @return function
	 **/
	@ApiModelProperty(required = true, value = "券功能 :"
			+ "CASH现金券/DISCOUNT折扣券/GIFT礼品券 ")
	public FunctionEnum getFunction() {
		return function;
	}

	public void setFunction(FunctionEnum function) {
		this.function = function;
	}

	/**
	 * 券类型名称
	 * 
	 * @return name
	 **/
	@ApiModelProperty(required = true, value = "券类型名称")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Exact class match plus a null-safe comparison of each field. Two DTOs with every field null
	 * are equal.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		InsertCouponTypeDTO insertCouponTypeDTO = (InsertCouponTypeDTO) o;
		return Objects.equals(this.description, insertCouponTypeDTO.description)
				&& Objects.equals(this.faceValue, insertCouponTypeDTO.faceValue)
				&& Objects.equals(this.function, insertCouponTypeDTO.function)
				&& Objects.equals(this.name, insertCouponTypeDTO.name);
	}

	/**
	 * With every field null each step adds 0, giving 17 × 31^4 = 15699857. Setting only name to
	 * "a" adds "a".hashCode() of 97, giving 15699954.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + Objects.hashCode(description);
		result = 31 * result + Objects.hashCode(faceValue);
		result = 31 * result + Objects.hashCode(function);
		result = 31 * result + Objects.hashCode(name);
		return result;
	}

	/**
	 * Null fields appear as the text null, one indented line per field.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class InsertCouponTypeDTO {\n");

		sb.append("  description: ").append(description).append("\n");
		sb.append("  faceValue: ").append(faceValue).append("\n");
		sb.append("  function: ").append(function).append("\n");
		sb.append("  name: ").append(name).append("\n");
		sb.append("}\n");
		return sb.toString();
	}
}
