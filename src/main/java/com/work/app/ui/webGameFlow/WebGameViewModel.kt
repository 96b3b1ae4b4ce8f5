/*
 * Loads the lobby for a web game by id and turns its URL into content for the base view model. A
 * load first shows the loading state, then fetches the lobby. It publishes the lobby name through
 * name, which the destination uses as its label. It then prepares content from the lobby URL and
 * ends with either showContent or showError.
 */
package com.work.app.ui.webGameFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Screen
import com.work.app.model.WebGameBundle
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.impl.WebGamesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.fromUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class WebGameViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorage,
    userRepository: UserRepository,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepository,
    urlTransformer: UrlTransformer,
    remoteSettingsGetter: RemoteSettingsStorage,
    private val webGameBundle: WebGameBundle,
    private val webGamesRepository: WebGamesRepositoryImpl,
) : WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    screen = Screen("WebGame_${webGameBundle.id}"),
    commonStorage = commonStorage,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer,
) {

    /**
     * Stays null until a lobby has loaded. The destination filters out nulls, so no label is set
     * before then.
     */
    private val mutableName = MutableStateFlow<String?>(null)
    val name: StateFlow<String?> = mutableName

    /**
     * Returns the launched Job so the caller can cancel or await the load.
     */
    override fun launchLoad(): Job = launch {
        runCatching {
            showLoading()

            webGamesRepository.getWebGameLobby(gameId = webGameBundle.id).let { webGameLobby ->
                mutableName.update { webGameLobby.name }
                prepareContent(fromUrl(url = webGameLobby.url))
            }
        }.apply {
            onSuccess {
                // Receives the content value returned by prepareContent.
                showContent(content = it)
            }
            onFailure {
                // On the JVM, kotlinx coroutine cancellation uses this same exception type. A
                // cancellation is reported only when it wraps a cause, and a plain cancel shows
                // nothing.
                if (it is CancellationException) {
                    it.cause?.let { throwable ->
                        showError(throwable = throwable)
                    }
                } else {
                    // Any other failure, such as a failed lobby fetch, is shown as an error.
                    showError(throwable = it)
                }
            }
        }
    }

}
