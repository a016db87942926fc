/*
 * Holds one member's profile as an API response: identity and contact data, linked external
 * account IDs, grade display data, a points score and creator/updater audit fields, with no logic
 * of its own.
 */
package com.talromex.newretail.model.api.response

/**
 * Every field is a nullable var except gradePicture and gradeBenefitsPicture, which must be
 * non-null. No parameter has a default, so each constructor call must supply all fields. As a data
 * class, equals, hashCode and copy cover every field.
 */
data class MbrInfoResponse (
    var alipayBizCardNo: String?,
    var alipayUserId: String?,
    var avatar: String?,
    var birthday: String?,
    var completed: Boolean?,
    var createTime: String?,
    var creatorId: String?,
    var creatorName: String?,
    var dlyMbrId: String?,
    var gender: String?,
    var gradeColor: String?,
    var gradeId: String?,
    var gradeLogo: String?,
    var gradeName: String?,
    var gradeNo: String?,
    var hdMbrCardNum: String?,
    var hdMbrId: String?,
    var id: String?,
    var introduceStoreId: String?,
    var introducerId: String?,
    var introducerMobile: String?,
    var koubeiCardNo: String?,
    var lastLoginIp: String?,
    var lastLoginTime: String?,
    var mobile: String?,
    var newMember: String?,
    var nickName: String?,
    var orgId: String?,
    var registerSourceType: String?,
    var registerStoreId: String?,
    var score: Int?,
    var updateTime: String?,
    var updatorId: String?,
    var updatorName: String?,
    var webank: String?,
    var wxUnionid: String?,
    var wxaOpenid: String?,
    var gradePicture: String,
    var gradeBenefitsPicture: String
)
