/*
 * Carries the body of a member login request: a mobile number, an SMS code, and the registration
 * source and store, each bound by SerializedName to the JSON key of the same name. All four are
 * marked required in the Swagger model, but they start null and nothing here checks them, so the
 * caller must set each one before sending. Without equals or hashCode overrides, instances compare
 * by identity.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "会员登录请求数据")
public class MemberLoginRequest {

	@SerializedName("captcha")
	private String captcha = null;

	@SerializedName("mobile")
	private String mobile = null;

	/**
	 * Free text. The getter's doc lists codes such as APP and WXAPP, but the setter accepts any
	 * string.
	 */
	@SerializedName("registerSourceType")
	private String registerSourceType = null;

	@SerializedName("registerStoreId")
	private String registerStoreId = null;

	/**
	 * 短信验证码
	 */
	@ApiModelProperty(required = true, value = "短信验证码")
	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	/**
	 * 会员登录手机号
	 */
	@ApiModelProperty(required = true, value = "会员登录手机号")
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 注册端来源类型:APP/APP,WXAPP/微信小程序,KOUBEI/口碑商城,USERBAND/店员绑定
	 */
	@ApiModelProperty(required = true, value = "注册端来源类型:APP/APP,WXAPP/微信小程序,KOUBEI/口碑商城,USERBAND/店员绑定")
	public String getRegisterSourceType() {
		return registerSourceType;
	}

	public void setRegisterSourceType(String registerSourceType) {
		this.registerSourceType = registerSourceType;
	}

	/**
	 * 注册门店
	 */
	@ApiModelProperty(required = true, value = "注册门店")
	public String getRegisterStoreId() {
		return registerStoreId;
	}

	public void setRegisterStoreId(String registerStoreId) {
		this.registerStoreId = registerStoreId;
	}
}
