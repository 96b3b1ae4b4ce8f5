/*
 * A generic list callback that hands back the clicked item, which must be Serializable.
 */
package com.work.app.ui.common.event

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import java.io.Serializable

interface ListSimpleClick<T : Serializable>: FlexibleCallback {
    fun onItemClick(item: T)
}
