/*
 * Loads the fantasy sport screen from HTML rather than from an address. launchLoad shows loading,
 * fetches the page from the web games repository, and wraps its html, with its url as the base
 * address, through fromHtml and prepareContent. It then shows the content or the error; no user or
 * session check is made before the fetch.
 */
package com.work.app.ui.fantasySportFlow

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
import com.work.app.ui.wgFlow.model.fromHtml
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class FantasySportViewModel(
    errorMessageHandler: NetworkErrorMessageHandler,
    urlTransformer: UrlTransformer,
    remoteSettingsGetter: RemoteSettingsStorage,
    appReport: AppReportImpl,
    userRepository: UserRepository,
    jsCheckerRepository: JsCheckerRepository,
    private val webGamesRepository: WebGamesRepositoryImpl,
    commonStorage: CommonStorage,
    uiSettings: UISettingsImpl
) : WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    commonStorage = commonStorage,
    screen = OtherScreens.FANTASY_SPORT,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer
) {
    override fun launchLoad() = launch {
        runCatching {
            showLoading()
            // Any failure in the fetch or in preparing the content is caught by runCatching and
            // handled in onFailure below, not thrown out of the coroutine.
            webGamesRepository.getFantasySport().let { sport ->
                prepareContent(fromHtml(html = sport.html, baseUrl = sport.url))
            }
        }.onSuccess {
            showContent(it)
        }.onFailure {
            // A cancellation is shown as an error only through its cause, if one exists; a
            // cancellation with no cause shows nothing.
            when (it) {
                is CancellationException -> {
                    it.cause?.let(::showError)
                }

                else -> showError(it)
            }
        }
    }
}
