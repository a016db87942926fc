package com.talromex.newretail.inf

/**
 * An interface holds no state, so implementers must store the checked flag.
 */
interface BaseCheckInterface{
    // Implementers are expected to override both; the default bodies store nothing and report unchecked.
    fun setChecked(value: Boolean) {
    }
    fun isChecked(): Boolean = false
}
