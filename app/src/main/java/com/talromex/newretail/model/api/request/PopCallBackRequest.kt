/*
 * Wraps a single nullable id as a request.
 */
package com.talromex.newretail.model.api.request

data class PopCallBackRequest(val id: String?)
