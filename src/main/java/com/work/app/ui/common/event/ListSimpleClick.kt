package com.work.app.ui.common.event

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import java.io.Serializable

/**
 * T must be Serializable, so every item type used here must implement it.
 */
interface ListSimpleClick<T : Serializable>: ValsaDexCallback {
    fun onItemClick(item: T)
}
