/*
 * Loads an ODDIN lobby page through the WGViewModel base, which receives all other dependencies
 * and the ODDIN screen. The bundle's three ids go to the repository, and the returned HTML and
 * base URL become page content for showContent. Failures go to showError.
 */
package com.work.app.ui.oddinFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.OddinBundle
import com.work.app.model.OtherScreens
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.impl.OddinRepositoryImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.fromHtml
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OddinViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorageImpl,
    userRepository: UserRepository,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepository,
    remoteSettingsGetter: RemoteSettingsStorage,
    private val oddinBundle: OddinBundle,
    private val oddinRepository: OddinRepositoryImpl,
    urlTransformer: UrlTransformer?,
) : WGViewModel(
    appReport,
    uiSettings,
    OtherScreens.ODDIN,
    commonStorage,
    userRepository,
    errorMessageHandler,
    jsCheckerRepository,
    remoteSettingsGetter,
    urlTransformer,
) {

    /**
     * The load runs in a coroutine from launch, and the returned Job lets the caller cancel it.
     */
    override fun launchLoad(): Job = launch {
        runCatching {
            showLoading()
            oddinRepository.getLobby(
                oddinBundle.gameId,
                oddinBundle.sportId,
                oddinBundle.tournamentId,
            ).let {
                // fromHtml combines the HTML with its base URL, and the value from prepareContent
                // is what onSuccess passes to showContent.
                prepareContent(fromHtml(it.html, it.baseUrl))
            }
        }.onSuccess(::showContent)
            .onFailure {
                // A CancellationException shows an error only when it carries a cause, and then
                // the cause is shown instead of the wrapper; any other failure is shown directly.
                when (it) {
                    is CancellationException -> {
                        it.cause?.let(::showError)
                    }

                    else -> {
                        showError(it)
                    }
                }
            }
    }
}
