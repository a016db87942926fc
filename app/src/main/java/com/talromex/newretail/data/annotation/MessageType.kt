/*
 * Source-only marker for Int fields and parameters that carry a message kind such as NORMAL,
 * SUCCESS or ERROR; nothing checks it at runtime.
 */
package com.talromex.newretail.data.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class MessageType
