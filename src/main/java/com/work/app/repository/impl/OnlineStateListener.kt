package com.work.app.repository.impl

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Clearing runs in a separate coroutine, so this returns without waiting for it.
 */
internal suspend fun LivechatRepositoryImpl.onOnlineChanged(previousOnline: Ref.BooleanRef, online: Boolean) {
    // Only react when the online state actually changes.
    if (previousOnline.element == online) return
    previousOnline.element = online

    launch {
        clearAll()
    }
}
