/*
 * Drives the casino web-game screen on top of the shared web-games view model. Loading fetches the
 * casino URL for the bundle's path and page, turns it into content and moves the state through
 * loading to content or error. Main-frame web view errors are logged and replace the view state
 * with a generic error, and showing the popup simply reruns the load.
 */
package com.work.app.ui.casinoFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.CasinoBundle
import com.work.app.model.OtherScreens
import com.work.app.model.logger
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.impl.WebGamesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.ui.wgFlow.model.WGWebViewError
import com.work.app.ui.wgFlow.model.fromUrl
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class CasinoViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorage,
    userRepository: UserRepository,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepository,
    urlTransformer: UrlTransformer,
    remoteSettingsGetter: RemoteSettingsStorage,
    val casinoBundle: CasinoBundle,
    val webGamesRepository: WebGamesRepositoryImpl,
) : WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    screen = OtherScreens.CASINO,
    commonStorage = commonStorage,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer,
) {
    /**
     * The steps run in order inside one runCatching, so a failure in the URL request or in
     * preparing the content lands in the same error branch.
     */
    override fun launchLoad(): Job = launch {
        runCatching {
            showLoading()
            val url = webGamesRepository.getCasinoUrl(casinoBundle.path, casinoBundle.casinoPage)
            prepareContent(fromUrl(url))
        }.onSuccess {
            showContent(content = it)
        }.onFailure {
            // a cancellation is reported only through its cause
            if (it is CancellationException) {
                // A cancellation with no cause shows nothing, which leaves the loading state in
                // place.
                it.cause?.let { cause -> showError(throwable = cause) }
            } else {
                showError(throwable = it)
            }
        }
    }

    override fun onWebViewError(error: WGWebViewError): Boolean {
        logger.debug(
            "Casino main frame webView error: type = ${error.type}, " +
                    "url = ${error.url}, message = ${error.description}",
            tag = "WEB_VIEW_DEBUG_TAG",
        )
        // Overwrites whatever state the screen had, even loaded content, with an error built from
        // an empty configuration block.
        viewStateFlow.update { WGViewState.Error(buildErrorUiState {}) }
        return true
    }

    override fun showPopup() {
        // Each call starts a new load job, and the returned Job is not kept.
        launchLoad()
    }

}
