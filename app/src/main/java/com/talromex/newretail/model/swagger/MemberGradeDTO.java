/*
 * Holds one member grade record as exchanged in JSON. Each private field is bound to a JSON key of
 * the same spelling through Gson's SerializedName, and Swagger annotations on the getters document
 * it. Every field starts null, and the setters store whatever they are given without checks, so
 * readers must expect nulls. equals, hashCode and toString walk the same fifteen fields in the
 * same order, so a field added to the class must be added to all three to keep equal objects
 * hashing alike.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class MemberGradeDTO {

	@SerializedName("color")
	private String color = null;

	/**
	 * Kept as a String. The getter's doc gives the yyyy-MM-dd HH:mm:ss form, but nothing here
	 * parses or validates it; updateTime works the same way.
	 */
	@SerializedName("createTime")
	private String createTime = null;

	@SerializedName("creatorId")
	private String creatorId = null;

	@SerializedName("creatorName")
	private String creatorName = null;

	/**
	 * The field, key and accessors all use the spelling extenalCode, and Gson matches the JSON key
	 * letter for letter. Renaming only the field or only the annotation would stop this value from
	 * being read or written.
	 */
	@SerializedName("extenalCode")
	private String extenalCode = null;

	@SerializedName("gradeBenefitsPicture")
	private String gradeBenefitsPicture = null;

	@SerializedName("gradeDesc")
	private String gradeDesc = null;

	@SerializedName("gradeName")
	private String gradeName = null;

	/**
	 * A boxed Integer, so a reply without gradeNo leaves null rather than 0. The getter's 1-10
	 * range is not enforced by the setter.
	 */
	@SerializedName("gradeNo")
	private Integer gradeNo = null;

	@SerializedName("gradePicture")
	private String gradePicture = null;

	/**
	 * id is the only property marked required in the Swagger model, yet it defaults to null like
	 * the rest and nothing here checks it.
	 */
	@SerializedName("id")
	private String id = null;

	@SerializedName("orgId")
	private String orgId = null;

	@SerializedName("updateTime")
	private String updateTime = null;

	@SerializedName("updatorId")
	private String updatorId = null;

	@SerializedName("updatorName")
	private String updatorName = null;

	/**
	 * 等级颜色
	 */
	@ApiModelProperty("等级颜色")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * 创建时间，格式: yyyy-MM-dd HH:mm:ss
	 */
	@ApiModelProperty("创建时间，格式: yyyy-MM-dd HH:mm:ss")
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
	 */
	@ApiModelProperty("创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	/**
	 * 创建人名称
	 */
	@ApiModelProperty("创建人名称")
	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	/**
	 * 外部会员等级代码
	 */
	@ApiModelProperty("外部会员等级代码")
	public String getExtenalCode() {
		return extenalCode;
	}

	public void setExtenalCode(String extenalCode) {
		this.extenalCode = extenalCode;
	}

	/**
	 * 等级权益图片
	 */
	@ApiModelProperty("等级权益图片")
	public String getGradeBenefitsPicture() {
		return gradeBenefitsPicture;
	}

	public void setGradeBenefitsPicture(String gradeBenefitsPicture) {
		this.gradeBenefitsPicture = gradeBenefitsPicture;
	}

	/**
	 * 等级描述
	 */
	@ApiModelProperty("等级描述")
	public String getGradeDesc() {
		return gradeDesc;
	}

	public void setGradeDesc(String gradeDesc) {
		this.gradeDesc = gradeDesc;
	}

	/**
	 * 等级名称
	 */
	@ApiModelProperty("等级名称")
	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	/**
	 * 会员等级序号 1-10 序号越高会员等级越高
	 */
	@ApiModelProperty("会员等级序号 1-10 序号越高会员等级越高")
	public Integer getGradeNo() {
		return gradeNo;
	}

	/**
	 * Accepts null and any int, including values outside the documented 1-10 range.
	 */
	public void setGradeNo(Integer gradeNo) {
		this.gradeNo = gradeNo;
	}

	/**
	 * 等级图片
	 */
	@ApiModelProperty("等级图片")
	public String getGradePicture() {
		return gradePicture;
	}

	public void setGradePicture(String gradePicture) {
		this.gradePicture = gradePicture;
	}

	/**
	 * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
	 */
	@ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 所属组织ID
	 */
	@ApiModelProperty("所属组织ID")
	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
	 */
	@ApiModelProperty("最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
	 */
	@ApiModelProperty("最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
	public String getUpdatorId() {
		return updatorId;
	}

	public void setUpdatorId(String updatorId) {
		this.updatorId = updatorId;
	}

	/**
	 * 最后更新人名称
	 */
	@ApiModelProperty("最后更新人名称")
	public String getUpdatorName() {
		return updatorName;
	}

	public void setUpdatorName(String updatorName) {
		this.updatorName = updatorName;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain MemberGradeDTO, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MemberGradeDTO memberGradeDTO = (MemberGradeDTO) o;
		// Objects.equals counts two nulls as equal, so two freshly built DTOs compare equal.
		// gradeNo is compared by Integer value, not by reference. Any single differing field makes
		// the whole result false.
		return Objects.equals(this.color, memberGradeDTO.color) &&
				Objects.equals(this.createTime, memberGradeDTO.createTime) &&
				Objects.equals(this.creatorId, memberGradeDTO.creatorId) &&
				Objects.equals(this.creatorName, memberGradeDTO.creatorName) &&
				Objects.equals(this.extenalCode, memberGradeDTO.extenalCode) &&
				Objects.equals(this.gradeBenefitsPicture, memberGradeDTO.gradeBenefitsPicture) &&
				Objects.equals(this.gradeDesc, memberGradeDTO.gradeDesc) &&
				Objects.equals(this.gradeName, memberGradeDTO.gradeName) &&
				Objects.equals(this.gradeNo, memberGradeDTO.gradeNo) &&
				Objects.equals(this.gradePicture, memberGradeDTO.gradePicture) &&
				Objects.equals(this.id, memberGradeDTO.id) &&
				Objects.equals(this.orgId, memberGradeDTO.orgId) &&
				Objects.equals(this.updateTime, memberGradeDTO.updateTime) &&
				Objects.equals(this.updatorId, memberGradeDTO.updatorId) &&
				Objects.equals(this.updatorName, memberGradeDTO.updatorName);
	}

	@Override
	public int hashCode() {
		// seeded with 17, then 31 * result + field hash for each field in order
		int result = 17;
		// Objects.hashCode gives 0 for a null field, so an all-null DTO hashes to 17 times 31 to
		// the fifteenth power, wrapped by int overflow, which is harmless for hashing. Reordering
		// these lines changes every hash value, but it still agrees with equals.
		result = 31 * result + Objects.hashCode(color);
		result = 31 * result + Objects.hashCode(createTime);
		result = 31 * result + Objects.hashCode(creatorId);
		result = 31 * result + Objects.hashCode(creatorName);
		result = 31 * result + Objects.hashCode(extenalCode);
		result = 31 * result + Objects.hashCode(gradeBenefitsPicture);
		result = 31 * result + Objects.hashCode(gradeDesc);
		result = 31 * result + Objects.hashCode(gradeName);
		result = 31 * result + Objects.hashCode(gradeNo);
		result = 31 * result + Objects.hashCode(gradePicture);
		result = 31 * result + Objects.hashCode(id);
		result = 31 * result + Objects.hashCode(orgId);
		result = 31 * result + Objects.hashCode(updateTime);
		result = 31 * result + Objects.hashCode(updatorId);
		result = 31 * result + Objects.hashCode(updatorName);
		return result;
	}

	@Override
	public String toString()  {
		StringBuilder sb = new StringBuilder();
		// Builds a multi-line dump, one "  name: value" line per field in declaration order, for
		// example "  gradeNo: 3". A null field prints as the text null because StringBuilder
		// appends it that way.
		sb.append("class MemberGradeDTO {\n");

		sb.append("  color: ").append(color).append("\n");
		sb.append("  createTime: ").append(createTime).append("\n");
		sb.append("  creatorId: ").append(creatorId).append("\n");
		sb.append("  creatorName: ").append(creatorName).append("\n");
		sb.append("  extenalCode: ").append(extenalCode).append("\n");
		sb.append("  gradeBenefitsPicture: ").append(gradeBenefitsPicture).append("\n");
		sb.append("  gradeDesc: ").append(gradeDesc).append("\n");
		sb.append("  gradeName: ").append(gradeName).append("\n");
		sb.append("  gradeNo: ").append(gradeNo).append("\n");
		sb.append("  gradePicture: ").append(gradePicture).append("\n");
		sb.append("  id: ").append(id).append("\n");
		sb.append("  orgId: ").append(orgId).append("\n");
		sb.append("  updateTime: ").append(updateTime).append("\n");
		sb.append("  updatorId: ").append(updatorId).append("\n");
		sb.append("  updatorName: ").append(updatorName).append("\n");
		sb.append("}\n");
		return sb.toString();
	}
}
