package com.work.app.ui.networkViewerFlow.domains

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Toolbar actions; list item callbacks come from FlexibleCallback.
 */
interface NVDomainsContract : FlexibleCallback {
    fun clear()
    fun share()
    fun selectAll()
}
