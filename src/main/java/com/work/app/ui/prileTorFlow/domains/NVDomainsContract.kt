package com.work.app.ui.prileTorFlow.domains

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Toolbar actions; list item callbacks come from ValsaDexCallback.
 */
interface NVDomainsContract : ValsaDexCallback {
    fun clear()
    fun share()
    fun selectAll()
}
