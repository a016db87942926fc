/*
 * Describes one label of a new product, sent inside InsertProductDTO's productLabels list and
 * mapped by Gson under the labelId, labelName and labelColor keys. equals, hashCode and toString
 * each cover all three fields, which lets InsertProductDTO.equals compare label lists element by
 * element.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 商品标签添加DTO
 */
@ApiModel(description = "商品标签添加DTO")
public class InsertProductLabelDTO {
    /**
    * 标签标识 可不传
    */
    @SerializedName("labelId")
    private Long labelId = null;

    /**
    * 标签名称
    */
    @SerializedName("labelName")
    private String labelName = null;

    /**
    * RGB色彩
    */
    @SerializedName("labelColor")
    private String labelColor = null;


    /**
    * RGB色彩
    */
    @ApiModelProperty(value = "RGB色彩")
    public String getLabelColor(){
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor ;
    }


    /**
    * 标签标识 可不传
    */
    @ApiModelProperty(value = "标签标识 可不传")
    public Long getLabelId(){
        return labelId;
    }

    /**
     * labelId may stay null, as its comment allows; two labels whose ids are both null are then
     * told apart only by name and color.
     */
    public void setLabelId(Long labelId) {
        this.labelId = labelId ;
    }


    /**
    * 标签名称
    */
    @ApiModelProperty(value = "标签名称")
    public String getLabelName(){
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName ;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared, an instance of a subclass never equals an
        // InsertProductLabelDTO, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsertProductLabelDTO insertProDTO = (InsertProductLabelDTO) o;
        return Objects.equals(this.labelColor, insertProDTO.labelColor) &&
        Objects.equals(this.labelId, insertProDTO.labelId) &&
        Objects.equals(this.labelName, insertProDTO.labelName);
    }

    /**
     * With all three fields null each step adds 0, so the result runs 17, 527, 16337 and 506447 is
     * returned. The field order is fixed here, which keeps equal objects on equal hashes.
     */
    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        int result = 17;
        result = 31 * result + Objects.hashCode(labelColor);
        result = 31 * result + Objects.hashCode(labelId);
        result = 31 * result + Objects.hashCode(labelName);
        return result;
    }

    @Override
    public java.lang.String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsertProductLabelDTO {\n");
        
        sb.append("  labelColor: ").append(labelColor).append("\n");
        sb.append("  labelId: ").append(labelId).append("\n");
        sb.append("  labelName: ").append(labelName).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
