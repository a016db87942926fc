package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * 刷新Token返回数据 (same body as the login answer)
 */
@ApiModel(description = "刷新Token返回数据 (same body as the login answer)")
public class RefreshTokenResponse extends MemberLoginResponse {


}
