/*
 * Carries a nullable activity id and a non-null join flag.
 */
package com.talromex.newretail.model.api.response

data class CheckCanJoinRedPacketResponse(val acyivityId: String?, val canJoin: Boolean)
