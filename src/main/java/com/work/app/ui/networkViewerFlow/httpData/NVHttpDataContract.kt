/*
 * Defines the actions the HTTP detail screen can call, refresh and clear, on top of the flexible
 * callback.
 */
package com.work.app.ui.networkViewerFlow.httpData

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface NVHttpDataContract : FlexibleCallback {
    fun refresh()
    fun clear()
}
