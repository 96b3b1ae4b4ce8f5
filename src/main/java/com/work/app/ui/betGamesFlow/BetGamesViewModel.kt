/*
 * Loads the bet games screen's content by extending WGViewModel and forwarding the shared services
 * to it under OtherScreens.BET_GAMES. launchLoad starts a coroutine that shows loading and fetches
 * the game's html and url from the web games repository for the optional gameId. It prepares them
 * through fromHtml, then shows either the content or an error.
 */
package com.work.app.ui.betGamesFlow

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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BetGamesViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorage,
    userRepository: UserRepository,
    errorMessageHandler: NetworkErrorMessageHandler,
    remoteSettingsGetter: RemoteSettingsStorage,
    jsCheckerRepository: JsCheckerRepository,
    urlTransformer: UrlTransformer,
    private val gameId: String?,
    private val webGamesRepository: WebGamesRepositoryImpl
) : WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    screen = OtherScreens.BET_GAMES,
    commonStorage = commonStorage,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer
) {
    override fun launchLoad(): Job {
        return launch {
            // runCatching also catches the cancellation thrown when this coroutine is cancelled,
            // so onFailure must tell it apart from real errors.
            runCatching {
                showLoading()
                val betGames = webGamesRepository.getBetGames(gameId)
                // prepareContent's result becomes the value that showContent receives on success.
                prepareContent(fromHtml(betGames.html, betGames.url))
            }.onSuccess {
                showContent(it)
            }.onFailure {
                // A cancellation only reports the error it wraps, if any.
                if (it is CancellationException) {
                    it.cause?.let { error -> showError(error) }
                } else {
                    // Any other failure, from the fetch or from preparing content, goes straight
                    // to showError.
                    showError(it)
                }
            }
        }
    }

}
