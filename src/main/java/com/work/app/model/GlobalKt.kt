/*
 * Runs block and returns defaultValue if it throws any Throwable.
 */
@file:JvmName("GlobalKt")

package com.work.app.model

internal fun <T> withDefaultValue(defaultValue: T, block: () -> T): T {
    return try {
        block()
    } catch (e: Throwable) {
        defaultValue
    }
}
