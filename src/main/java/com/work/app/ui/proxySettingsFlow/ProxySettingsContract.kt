/*
 * Declares the proxy settings screen's callbacks for back, save, host edits and URL creation or
 * change, on top of the URL dialog and flexible list callbacks.
 */
package com.work.app.ui.proxySettingsFlow

import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogController
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface ProxySettingsContract : UrlDialogController, FlexibleCallback {

    fun onBackClicked()
    fun onSaveClicked()
    fun onProxyHostChanged(url: String?)
    fun createOrChangeUrl(url: String?)
}
