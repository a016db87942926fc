/*
 * Request body for creating a recharge order: it names the chosen amount by rechangeMoneyId and
 * can carry an Alipay or WeChat Pay flow number, a preference type, a promotion and a source
 * store, and it labels its origin in sourceType. Gson maps each field under its @SerializedName
 * key. There is no equals, hashCode or toString, so two instances are equal only when they are the
 * same object.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.enums.PreferenceType;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 新增充值单DTO
 */
@ApiModel(description = "插入充值订单")
public class InsertRechargeOrderDTO {

    @SerializedName("preferenceType")
    private PreferenceType preferenceType;
    /**
     * The two flow-number fields are independent strings; this class lets either, both or neither
     * be set.
     */
    @SerializedName("alipayFlowNo")
    private String alipayFlowNo = null;
    @SerializedName("rechangeMoneyId")
    private String rechangeMoneyId = null;
    @SerializedName("wxpayFlowNo")
    private String wxpayFlowNo = null;
    /**
     * The only field with a non-null start value: a new instance reports APP until setSourceType
     * is called, so a mini-program caller has to replace it with WX_XCX.
     */
    @SerializedName("sourceType")
    private String sourceType = "APP";
    @SerializedName("sourceStoreId")
    private String sourceStoreId;
    @SerializedName("promotionId")
    private String promotionId;

    public PreferenceType getPreferenceType() {
        return preferenceType;
    }

    public void setPreferenceType(PreferenceType preferenceType) {
        this.preferenceType = preferenceType;
    }

    /**
     * 支付宝支付流水
     */
    @ApiModelProperty(value = "支付宝支付流水")
    public String getAlipayFlowNo() {
        return alipayFlowNo;
    }

    public void setAlipayFlowNo(String alipayFlowNo) {
        this.alipayFlowNo = alipayFlowNo;
    }

    /**
     * 金额Id
     */
    @ApiModelProperty(value = "金额Id")
    public String getRechangeMoneyId() {
        return rechangeMoneyId;
    }

    public void setRechangeMoneyId(String rechangeMoneyId) {
        this.rechangeMoneyId = rechangeMoneyId;
    }

    /**
     * 微信支付流水
     */
    @ApiModelProperty(value = "微信支付流水")
    public String getWxpayFlowNo() {
        return wxpayFlowNo;
    }

    public void setWxpayFlowNo(String wxpayFlowNo) {
        this.wxpayFlowNo = wxpayFlowNo;
    }

    @ApiModelProperty(value = "充值单来源:app传APP,小程序传:WX_XCX")
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * sourceStoreId and promotionId carry no Swagger description and start null.
     */
    public String getSourceStoreId() {
        return sourceStoreId;
    }

    public void setSourceStoreId(String sourceStoreId) {
        this.sourceStoreId = sourceStoreId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
