/*
 * Holds a name/value pair for one product attribute, filled by Gson through the propertyName and
 * propertyValue keys. It has null-tolerant equality, matching hashing and a multi-line toString
 * for logging.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel (description = "商品属性DTO")
public class ProductPropertyDTO  implements Serializable {

	@SerializedName("propertyName")
  private String propertyName = null;

  @SerializedName("propertyValue")
  private String propertyValue = null;
  
   /**
   * 属性名称
   * @return
  **/
  @ApiModelProperty(value = "属性名称")
  public String getPropertyName() {
    return propertyName;
  }
  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }

   /**
   * 属性值
   * @return
  **/
  @ApiModelProperty(value = "属性值")
  public String getPropertyValue() {
    return propertyValue;
  }
  public void setPropertyValue(String propertyValue) {
    this.propertyValue = propertyValue;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProductPropertyDTO productProperty = (ProductPropertyDTO) o;
    // Two properties are equal only when both name and value match, with null matching only null.
    // hashCode uses the same two fields, so the pair can serve as a set or map key.
    return (this.propertyName == null ? productProperty.propertyName == null : this.propertyName.equals(productProperty.propertyName)) &&
        (this.propertyValue == null ? productProperty.propertyValue == null : this.propertyValue.equals(productProperty.propertyValue));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With both fields null, nothing is added and the result is 17*31*31 = 16337.
    result = 31 * result + (propertyName == null ? 0: this.propertyName.hashCode());
    result = 31 * result + (propertyValue == null ? 0: this.propertyValue.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProductPropertyDTO {\n");
    
    sb.append("  propertyName: ").append(propertyName).append("\n");
    sb.append("  propertyValue: ").append(propertyValue).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
