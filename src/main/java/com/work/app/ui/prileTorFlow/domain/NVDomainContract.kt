package com.work.app.ui.prileTorFlow.domain

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Screen actions on top of the list callbacks from ValsaDexCallback.
 */
interface NVDomainContract : ValsaDexCallback {
    fun onClearRequested()
    fun onRefreshRequested()
    fun clear()
}
