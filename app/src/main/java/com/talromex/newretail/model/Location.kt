/*
 * Holds a latitude and longitude pair with two mutable address strings.
 */
package com.talromex.newretail.model

/**
 * Both address fields default to an empty string but also accept null.
 */
data class Location(
    val lat: Double,
    val lng: Double,
    var currentAddress: String? = "",
    var targetAddress: String? = ""
)
