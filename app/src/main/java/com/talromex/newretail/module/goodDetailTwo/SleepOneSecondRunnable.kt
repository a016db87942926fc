/*
 * Blocks its thread about one second; an interrupt cuts the wait short and prints the trace.
 */
package com.talromex.newretail.module.goodDetailTwo

internal object SleepOneSecondRunnable : Runnable {
    override fun run() {
        try {
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
