/*
 * Holds the login reply: an access token and a refresh token with their lifetimes, plus the
 * logged-in member, each mapped by SerializedName to the JSON key of the same name. The tokens and
 * the member default to null. The two lifetimes are primitive longs, so they can never be null and
 * start at 0.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "会员登录返回数据")
public class MemberLoginResponse {

	@SerializedName("accessToken")
	private String accessToken = null;

	/**
	 * Lifetime in seconds, counted from when the reply is issued. For example, 7200 would mean the
	 * token lapses two hours later.
	 */
	@SerializedName("expiresIn")
	private long expiresIn;

	@SerializedName("refreshToken")
	private String refreshToken = null;

	/**
	 * Also in seconds, and kept separate from expiresIn so the refresh token can outlive the
	 * access token.
	 */
	@SerializedName("refreshExpiresIn")
	private long refreshExpiresIn;

	/**
	 * Deserialized by Gson as a nested JSON object under the key member. It stays null if the
	 * reply omits it.
	 */
	@SerializedName("member")
	private LoginMember member = null;

	/**
	 * 请求TOKEN, 请将其添加到业务请求Header中， 类似: request.addHeader("access-token", token);
	 */
	@ApiModelProperty("请求TOKEN, 请将其添加到业务请求Header中， 类似: request.addHeader(\"access-token\", token);")
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * TOKEN有效期，单位秒
	 */
	@ApiModelProperty("TOKEN有效期，单位秒")
	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	/**
	 * 刷新Token
	 */
	@ApiModelProperty("刷新Token")
	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	/**
	 * TOKEN有效期，单位秒
	 */
	@ApiModelProperty("TOKEN有效期，单位秒")
	public long getRefreshExpiresIn() {
		return refreshExpiresIn;
	}

	public void setRefreshExpiresIn(long refreshExpiresIn) {
		this.refreshExpiresIn = refreshExpiresIn;
	}

	/**
	 * 会员信息
	 */
	@ApiModelProperty("会员信息")
	public LoginMember getMember() {
		return member;
	}

	public void setMember(LoginMember member) {
		this.member = member;
	}
}
