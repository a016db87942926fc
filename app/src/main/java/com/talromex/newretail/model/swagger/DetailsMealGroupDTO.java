/*
 * Describes one group of choices within a set meal: how many options may be picked (single or
 * multiple), the group's id and name, its list of product options and whether a pick is required.
 * Gson fills it from JSON, and selectOnlyOneProduct checks whether exactly one option is marked as
 * the default choice.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "套餐详情DTO")
public class DetailsMealGroupDTO implements Serializable {
	
	@SerializedName("chooseType")
	  private ChooseTypeEnum chooseType = null;

	  @SerializedName("groupId")
	  private String groupId = null;

	  @SerializedName("groupName")
	  private String groupName = null;

	  @SerializedName("mealDetails")
	  private List<DetailsMealGroupProductDTO> mealDetails = null;
	  
	  /**
	   * A primitive boolean, so when the JSON omits the key it stays false.
	   */
	  @SerializedName("required")
	  private boolean required;

	  /**
	   * 选择类型 SINGLE 单选,PLURAL 复选
	   */
	  public enum ChooseTypeEnum {
	    SINGLE, PLURAL
	  }
	  

	  /**
	   * 选择类型 SINGLE 单选,PLURAL 复选
	   * @return chooseType
	  **/
	  @ApiModelProperty(value = "选择类型 SINGLE 单选,PLURAL 复选")
	  public ChooseTypeEnum getChooseType() {
	    return chooseType;
	  }

	  public void setChooseType(ChooseTypeEnum chooseType) {
	    this.chooseType = chooseType;
	  }

	  /**
	   * 套餐组Id
	   * @return groupId
	  **/
	  @ApiModelProperty(value = "套餐组Id")
	  public String getGroupId() {
	    return groupId;
	  }

	  public void setGroupId(String groupId) {
	    this.groupId = groupId;
	  }

	  /**
	   * 套餐组名称
	   * @return groupName
	  **/
	  @ApiModelProperty(value = "套餐组名称")
	  public String getGroupName() {
	    return groupName;
	  }

	  public void setGroupName(String groupName) {
	    this.groupName = groupName;
	  }

	  /**
	   * 餐饮组餐饮详情
	   * @return mealDetails
	  **/
	  @ApiModelProperty(value = "餐饮组餐饮详情")
	  public List<DetailsMealGroupProductDTO> getMealDetails() {
	    return mealDetails;
	  }

	  public void setMealDetails(List<DetailsMealGroupProductDTO> mealDetails) {
	    this.mealDetails = mealDetails;
	  }

		  /**
		   * 是否必选 默认 必选
		   * @return required
		  **/
		  @ApiModelProperty(value = "是否必选 默认 必选")
		  public boolean getRequired() {
		    return required;
		  }

		  public void setRequired(boolean required) {
		    this.required = required;
		  }
		  
		  /**
		   * Counts the options whose getDefalutChoose() is true and returns true only when exactly
		   * one is. A null or empty list returns false. For example, flags true, false, true give
		   * a count of 2 and return false, while flags false, true, false give 1 and return true.
		   */
		  public boolean selectOnlyOneProduct() {
			  int count = 0;
			 if(this.mealDetails != null && this.mealDetails.size() > 0) {
				 for(int i=0;i<this.mealDetails.size();i++) {
					 if(this.mealDetails.get(i).getDefalutChoose()) {
						 count++;
					 }					 
				 }
				 
				 if(count==1)
					 return true;				
			 }
			 return false;
		  }


	  /**
	   * Prints one "name: value" line per field; the mealDetails list shows through each element's
	   * own toString.
	   */
	  @Override
	  public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("class DetailsMealGroupDTO {\n");
	    
	    sb.append("  chooseType: ").append(chooseType).append("\n");
	    sb.append("  groupId: ").append(groupId).append("\n");
	    sb.append("  groupName: ").append(groupName).append("\n");
	    sb.append("  mealDetails: ").append(mealDetails).append("\n");
	    sb.append("  required: ").append(required).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	  }

}
