/*
 * Loads the sport games TV screen by overriding launchLoad from WGViewModel. It asks the
 * repository for a URL for the optional sportId and passes fromUrl(url) to prepareContent. It then
 * hands the result to showContent, or reports a failure through showError.
 */
package com.work.app.ui.sportGamesTvFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Screen
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.impl.SportGamesTvRepositoryImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.fromUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SportGamesTvViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorageImpl,
    userRepository: UserRepository,
    remoteSettingsGetter: RemoteSettingsStorage,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepository,
    private val sportId: String?,
    private val repository: SportGamesTvRepositoryImpl,
    urlTransformer: UrlTransformer?
) : WGViewModel(
    appReport, uiSettings, Screen.SPORT_GAMES_TV, commonStorage,
    userRepository, errorMessageHandler, jsCheckerRepository, remoteSettingsGetter, urlTransformer
) {
    /**
     * Returns the launched Job to the caller. All three steps run inside one runCatching, so a
     * throw from showLoading, getUrl or prepareContent always ends in onFailure rather than
     * escaping the coroutine.
     */
    override fun launchLoad(): Job {
        return launch {
            runCatching {
                // The loading state is shown before the URL is requested.
                showLoading()
                // sportId is passed through unchanged, even when it is null.
                val url = repository.getUrl(sportId)
                prepareContent(fromUrl(url))
            }.onSuccess(::showContent)
                .onFailure { e ->
                    // A cancellation is only reported through its cause
                    if (e is CancellationException) {
                        // A cancellation without a cause shows no error at all.
                        e.cause?.let { showError(it) }
                    } else {
                        showError(e)
                    }
                }
        }
    }
}
