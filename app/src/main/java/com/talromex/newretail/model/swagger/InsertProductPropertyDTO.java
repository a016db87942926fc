/*
 * Holds one name/value property of a new product, listed in InsertProductDTO's productProperties
 * and mapped by Gson under propertyName and propertyValue. Both fields take part in equals,
 * hashCode and toString, so equal properties always hash alike.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 商品属性添加DTO
 */
@ApiModel(description = "商品属性添加DTO")
public class InsertProductPropertyDTO {
    /**
    * 属性名称
    */
    @SerializedName("propertyName")
    private String propertyName = null;

    /**
    * 属性值
    */
    @SerializedName("propertyValue")
    private String propertyValue = null;


    /**
    * 属性名称
    */
    @ApiModelProperty(value = "属性名称")
    public String getPropertyName(){
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName ;
    }


    /**
    * 属性值
    */
    @ApiModelProperty(value = "属性值")
    public String getPropertyValue(){
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue ;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsertProductPropertyDTO insertProDTO = (InsertProductPropertyDTO) o;
        // Both comparisons must hold; a property whose value is null equals another only if that
        // other value is null too.
        return Objects.equals(this.propertyName, insertProDTO.propertyName) &&
        Objects.equals(this.propertyValue, insertProDTO.propertyValue);
    }

    /**
     * propertyName is mixed in first and so gets one extra multiply by 31. With both fields null
     * the result is 31 * 527 = 16337, and swapping name and value usually yields a different hash.
     */
    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        int result = 17;
        result = 31 * result + Objects.hashCode(propertyName);
        result = 31 * result + Objects.hashCode(propertyValue);
        return result;
    }

    @Override
    public java.lang.String toString()  {
        // Produces a header line, one line per field and a closing brace line, each ending in a
        // newline; a null field appears as the word null.
        StringBuilder sb = new StringBuilder();
        sb.append("class InsertProductPropertyDTO {\n");
        
        sb.append("  propertyName: ").append(propertyName).append("\n");
        sb.append("  propertyValue: ").append(propertyValue).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
