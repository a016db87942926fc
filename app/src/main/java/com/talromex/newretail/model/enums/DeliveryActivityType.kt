/*
 * Enumerates three delivery activity kinds, named in mixed case rather than uppercase.
 */
package com.talromex.newretail.model.enums

enum class DeliveryActivityType {
    Reduction,
    Discount,
    Optional
}
