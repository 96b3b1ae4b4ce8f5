package com.work.app.ui.networkViewerFlow.domain

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Screen actions on top of the list callbacks from FlexibleCallback.
 */
interface NVDomainContract : FlexibleCallback {
    fun onClearRequested()
    fun onRefreshRequested()
    fun clear()
}
