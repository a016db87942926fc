/*
 * Message kind codes used with @MessageType; JvmName exposes them to Java as statics of
 * MessageTypeKt.
 */
@file:JvmName("MessageTypeKt")

package com.talromex.newretail.data.annotation

const val NORMAL = 1
const val SUCCESS = 2
const val ERROR = 3
