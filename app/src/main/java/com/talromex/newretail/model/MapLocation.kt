/*
 * Holds district, city and province as mutable strings, and is java.io serializable.
 */
package com.talromex.newretail.model

import java.io.Serializable

data class MapLocation(var district: String, var city: String, var province: String) : Serializable {

}
