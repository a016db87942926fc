/*
 * Pairs a nullable order id with a required PayOrderDTO pay method value.
 */
package com.talromex.newretail.model.api.request

import com.talromex.newretail.model.swagger.PayOrderDTO

data class GetGiftCardPaySignRequest(val orderId: String?, val payMethod: PayOrderDTO.PayMethodEnum)
