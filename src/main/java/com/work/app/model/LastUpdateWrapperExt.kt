/*
 * Forces a new StateFlow value by toggling lastUpdate between null and LastUpdate.longAgo, because
 * a StateFlow does not emit a value equal to its current one.
 */
package com.work.app.model

import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<LastUpdateWrapper>.touch(emitLoading: Boolean = true) {
    value = if (value.lastUpdate == null) {
        LastUpdateWrapper(LastUpdate.longAgo,emitLoading)
    } else {
        LastUpdateWrapper(null,emitLoading)
    }
}
