/*
 * Backs a dialog where the user enters a proxy URL. The text field validates input with
 * ProxyUrlCreator.create, and ok() runs it again to build the value to store. When reportChanges
 * is set, the URL goes through proxySettings.setProxyUrl and a SettingChangeEvent is logged;
 * otherwise the proxy state and preferences are updated in place. A successful build then resets
 * the API base provider, and every ok() that passes the field check ends by emitting on
 * closeEvents.
 */
package com.work.app.ui.proxySettingsFlow.urlDialog.impl

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.ProxyUrlCreator
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogContract
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext

class UrlDialogContractImpl internal constructor(
    initialText: String,
    private val apiScope: ApiScope,
    private val reportChanges: Boolean,
    private val appReport: AppReport,
    private val fromScreen: Screen,
    private val proxySettings: ProxySettingsImpl,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : UrlDialogContract, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Has no replay or buffer, so an emit with no collector is dropped.
     */
    private val closeFlow = MutableSharedFlow<OnClosedWith>()

    override fun ok() {
        // Returns without closing when the field rejects its text.
        if (!urlField.accepts(true)) return

        val proxyUrl = ProxyUrlCreator.create(
            urlField.text,
            remoteSettingsGetter,
        )
        // A null result skips storing and resetting, but the dialog still closes.
        if (proxyUrl != null) {
            if (reportChanges) {
                proxySettings.setProxyUrl(proxyUrl)
                val event = SettingChangeEvent(
                    with(SettingsHelper) { proxySettings.proxy.settingModel },
                    Screen.PROXY_URL_DIALOG,
                    fromScreen,
                )
                appReport.logEvent(event)
            } else {
                val current = proxySettings.proxyState
                // Writes state and preferences only when the URL changed.
                if (current.value.url != proxyUrl) {
                    current.value = current.value.copy(url = proxyUrl)
                    proxySettings.preferences.edit()
                        .putString("ProxySettings_value_key", proxyUrl.value)
                        .putString("ProxySettings_ui_value_key", proxyUrl.uiValue)
                        .putBoolean("ProxySettings_is_encrypted_key", proxyUrl.isEncrypted)
                        .apply()
                }
            }
            apiScope.baseProvider.reset()
        }

        // emit suspends, so it runs in a coroutine on the IO context.
        launch { closeFlow.emit(OnClosedWith.nothing) }
    }

    val urlField = TextFieldContractImpl(initialText, this) { text ->
        if (ProxyUrlCreator.create(text, remoteSettingsGetter) != null) null else R.string.validation_custom_url_invalid.toTextWrapper()
    }
    override val textField = urlField
    override val closeEvents = closeFlow
}
