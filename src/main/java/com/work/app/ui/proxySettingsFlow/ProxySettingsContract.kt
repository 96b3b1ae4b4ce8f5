package com.work.app.ui.proxySettingsFlow

import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogController
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

interface ProxySettingsContract : UrlDialogController, ValsaDexCallback {

    fun onBackClicked()
    fun onSaveClicked()
    fun onProxyHostChanged(host: String)
    /**
     * The port arrives as raw typed text, not as a number.
     */
    fun onProxyPortChanged(port: String)
}
