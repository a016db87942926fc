/*
 * Adapts a Kotlin lambda to AddToCarAnimation's listener, running it when the animation ends.
 */
package com.talromex.newretail.module.goodDetailTwo

import com.talromex.newretail.animation.AddToCarAnimation

internal class AddToCarAnimationEndListener(private val function: () -> Unit) : AddToCarAnimation.AnimationListener {
    override fun animationEnd() {
        function()
    }
}
