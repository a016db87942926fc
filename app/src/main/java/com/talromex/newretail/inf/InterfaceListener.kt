/*
 * Single-method callback that passes a StoreDTO to the listener's onClick.
 */
package com.talromex.newretail.inf

import com.talromex.newretail.model.greendao.StoreDTO

interface InterfaceListener {

    fun onClick(storeDTO: StoreDTO)
}
