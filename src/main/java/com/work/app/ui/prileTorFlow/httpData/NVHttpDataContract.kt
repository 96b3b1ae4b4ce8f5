package com.work.app.ui.prileTorFlow.httpData

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Actions for the HTTP detail screen, added to the list callbacks.
 */
interface NVHttpDataContract : ValsaDexCallback {
    fun refresh()
    fun clear()
}
