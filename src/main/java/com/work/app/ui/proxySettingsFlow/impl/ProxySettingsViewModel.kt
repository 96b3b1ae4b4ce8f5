/*
 * Backs the proxy settings screen. It exposes the item list built from the stored proxy state,
 * emits url dialog contracts for the screen to show, and handles the toggle, back and save
 * actions. Toggle and back first write the enabled flag, then log a SettingChangeEvent, then call
 * apiScope.baseProvider.reset(). Because of this order, the logged model already carries the new
 * flag. Save wraps the proxy url through the deep link analyzer and shares it as text.
 */
package com.work.app.ui.proxySettingsFlow.impl

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.SettingsHelper
import com.work.app.model.navCmd.ShareTextNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.ui.proxySettingsFlow.ProxySettingsConstants
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract
import com.work.app.ui.proxySettingsFlow.urlDialog.impl.UrlDialogContractImpl
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ProxySettingsViewModel internal constructor(
    proxySettingsContentMapper: ProxySettingsContentMapperImpl,
    private val apiScope: ApiScope,
    private val appReport: AppReport,
    private val proxySettings: ProxySettingsImpl,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : BaseComposeViewModel() ,ProxySettingsContract {

    /**
     * With default settings there is no replay and no buffer. An emit waits until every current
     * subscriber takes the contract, and a dialog emitted with no subscriber is dropped.
     */
    private val dialogEvents: MutableSharedFlow<UrlDialogContractImpl> = MutableSharedFlow()

    /**
     * The mapping runs in the view model's scope only while the UI subscribes. The flow holds an
     * empty list until the first proxy state arrives.
     */
    val items: StateFlow<List<FlexibleComposeItem>> =
        ProxySettingsItemsFlow(proxySettings.proxyFlow, proxySettingsContentMapper)
            .stateIn(this, SharingStarted.WhileSubscribed(), emptyList())

    override val dialogFlow: SharedFlow<UrlDialogContractImpl> = dialogEvents

    override fun onProxyHostChanged(url: String?) {
        // A null url opens the dialog with empty text instead of enabling the proxy. Because the
        // url is null, that dialog reports its change.
        if (url == null) {
            createOrChangeUrl(null)
        } else {
            proxySettings.setProxyEnabled(true)
            appReport.logEvent(SettingChangeEvent(with(SettingsHelper) { proxySettings.proxy.settingModel }, ProxySettingsConstants.screen, null))
            apiScope.baseProvider.reset()
        }
    }

    /**
     * Only a dialog opened without an initial url reports its change (and enables the proxy).
     */
    override fun createOrChangeUrl(url: String?) {
        // Emitting on the shared flow suspends, so it runs in a launched coroutine rather than in
        // the caller.
        launch {
            dialogEvents.emit(
                UrlDialogContractImpl(
                    initialText = url.orEmpty(),
                    apiScope = apiScope,
                    reportChanges = (url == null),
                    appReport = appReport,
                    fromScreen = ProxySettingsConstants.screen,
                    proxySettings = proxySettings,
                    remoteSettingsGetter = remoteSettingsGetter,
                )
            )
        }
    }

    override fun onBackClicked() {
        // Back turns the proxy off, mirroring the enabling branch of onProxyHostChanged.
        proxySettings.setProxyEnabled(false)
        appReport.logEvent(SettingChangeEvent(with(SettingsHelper) { proxySettings.proxy.settingModel }, ProxySettingsConstants.screen, null))
        apiScope.baseProvider.reset()
    }

    override fun onSaveClicked() {
        // Nothing is shared when either the url or its uiValue is null.
        val url = proxySettings.proxy.url
        if (url != null) {
            val proxyUrl = url.uiValue
            if (proxyUrl != null) {
                val navCmd = ShareTextNavCmd(deepLinkAnalyzer.wrapProxyUrl(proxyUrl), EmptyTextWrapper)
                navigate(navCmd = navCmd)
            }
        }
    }
}
