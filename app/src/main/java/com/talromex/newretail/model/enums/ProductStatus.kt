/*
 * Lists product states from creation to deletion, declared Serializable explicitly.
 */
package com.talromex.newretail.model.enums

import java.io.Serializable

enum class ProductStatus:Serializable {
    CREATED,
    NORMAL,
    DELETED
}
