/*
 * Screen contract that presenters drive: toggle a loading indicator and show a message, NORMAL
 * unless a type is given.
 */
package com.talromex.newretail.base

import com.talromex.newretail.data.annotation.MessageType
import com.talromex.newretail.data.annotation.NORMAL

interface IView {

    fun hideLoading()

    fun showLoading()

    fun showMessage(msg: String, @MessageType type: Int = NORMAL)
}
