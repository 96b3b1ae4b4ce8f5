/*
 * Loads the fan battle web page for a signed-in user. When there is no user, launchLoad sets the
 * Unauthorized state. Otherwise it builds the page address from the current remote settings with
 * the session inserted, turns it into content through fromUrl and prepareContent, and then calls
 * the inherited showContent or showError.
 */
package com.work.app.ui.fanBattle

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.OtherScreens
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.ui.wgFlow.model.fromUrl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FanBattleViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorage,
    userRepository: UserRepository,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepository,
    urlTransformer: UrlTransformer,
    remoteSettingsGetter: RemoteSettingsStorage
) : WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    screen = OtherScreens.FAN_BATTLE,
    commonStorage = commonStorage,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer
) {

    override fun launchLoad() = launch {
        val session = userRepository.getUser()

        // Without a user there is no session to put into the address, so loading stops here,
        // before any loading indicator is shown.
        if (session == null) {
            viewStateFlow.update { WGViewState.Unauthorized }
            return@launch
        }

        runCatching {
            showLoading()

            // Reads the current settings snapshot once and replaces every {session} placeholder,
            // so a template ending in ?s={session} with session 42 becomes ?s=42; the result is
            // null when no fan battle address is configured.
            val fanBattleUrl = remoteSettingsGetter.infoSettingsState.value
                .additionalInfoSettings.fanBattleUrl?.replace(
                    "{session}",
                    "${session.info.session.value}"
                )

            val content = fromUrl(fanBattleUrl)

            prepareContent(content)
        }.onSuccess {
            showContent(it)
        }.onFailure {
            // A cancellation is reported only through its cause, if it has one; a cancellation
            // with no cause ends silently.
            when (it) {
                is CancellationException -> {
                    it.cause?.let(::showError)
                }

                else -> showError(it)
            }
        }
    }
}
