/*
 * Enumerates four red packet business sources, such as pay and scan.
 */
package com.talromex.newretail.model.enums

enum class RedPacketBusiness {
    PAY,
    SCAN,
    FLOAT,
    PAYMENT_CODE
}
