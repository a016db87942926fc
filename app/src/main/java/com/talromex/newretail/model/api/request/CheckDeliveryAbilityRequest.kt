/*
 * Request body holding a chain store code and the receiver's longitude and latitude.
 */
package com.talromex.newretail.model.api.request

data class CheckDeliveryAbilityRequest(
        var chainStoreCode: String,
        var receiverLongitude: Double,
        var receiverLatitude: Double)
