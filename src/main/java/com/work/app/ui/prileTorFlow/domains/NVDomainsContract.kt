package com.work.app.ui.prileTorFlow.domains

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Toolbar actions; list item callbacks come from FlexibleCallback.
 */
interface NVDomainsContract : FlexibleCallback {
    fun clear()
    fun share()
    fun selectAll()
}
