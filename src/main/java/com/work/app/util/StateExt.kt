/*
 * Replaces a Compose state's value with a transform of its current value.
 */
package com.work.app.util

import androidx.compose.runtime.MutableState

inline fun <T> MutableState<T>.updateState(updateFun: T.() -> T) {
    value = updateFun(value)

}
