/*
 * Bundles receiver latitude and longitude, kept as strings, with a mutable list of store codes.
 */
package com.talromex.newretail.model.api.request

import java.util.ArrayList

data class GetAvailableStoreRequest(var receiverLatitude: String,
                                    var receiverLongitude: String,
                                    var storeCodes: ArrayList<String>)
