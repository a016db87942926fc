package com.talromex.newretail.inf

/**
 * An interface holds no state, so implementers must store the checked flag.
 */
interface BaseCheckInterface{
    // Implementers are expected to override both; the default bodies call themselves.
    fun setChecked(value: Boolean) {
        setChecked(value)
    }
    fun isChecked(): Boolean = isChecked()
}
