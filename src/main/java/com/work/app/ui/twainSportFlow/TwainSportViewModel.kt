/*
 * Drives the twain sport screen through the shared web-game view model, fixing its screen to
 * TWAIN_SPORT and passing the other dependencies to the base. Its only added behaviour is loading:
 * it fetches the URL from the web games repository, turns it into content and shows it, or shows
 * an error.
 */
package com.work.app.ui.twainSportFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.OtherScreens
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.impl.WebGamesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.fromUrl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TwainSportViewModel constructor(
    errorMessageHandler: NetworkErrorMessageHandler,
    urlTransformer: UrlTransformer?,
    remoteSettingsGetter: RemoteSettingsStorage,
    appReport: AppReportImpl,
    userRepository: UserRepository,
    jsCheckerRepository: JsCheckerRepository,
    private val webGamesRepository: WebGamesRepositoryImpl,
    commonStorage: CommonStorage,
    uiSettings: UISettingsImpl
): WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    screen = OtherScreens.TWAIN_SPORT,
    commonStorage = commonStorage,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer
) {
    /**
     * Each call starts a new job in the view model's scope and returns it.
     */
    override fun launchLoad(): Job = launch {
        // showLoading, the URL fetch and prepareContent all sit inside runCatching, so an
        // exception from any of them reaches onFailure.
        runCatching {
            showLoading()
            val url = webGamesRepository.getTwainSportUrl()
            prepareContent(fromUrl(url))
        }.onSuccess { content ->
            showContent(content)
        }.onFailure { exception ->
            if (exception is CancellationException) {
                // runCatching also catches cancellation. An error is shown only when a cause is
                // attached, so a plain cancellation shows nothing.
                exception.cause?.let { showError(it) }
            } else {
                showError(exception)
            }
        }
    }
}
