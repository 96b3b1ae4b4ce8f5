/*
 * Loads the rules page into the shared web view base. Each refresh asks the rules repository for a
 * URL by the optional rules key and runs it through prepareUrl. It then publishes the result as a
 * URL web state with no extra headers.
 */
package com.work.app.ui.rulesFlow

import com.work.app.model.WebState
import com.work.app.model.WebViewBundle
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.RulesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import kotlinx.coroutines.launch

internal class RulesViewModel(
    htmlCache: HtmlCacheImpl,
    commonStorage: CommonStorage,
    webViewBundle: WebViewBundle,
    userRepository: UserRepository,
    urlTransformer: UrlTransformerImpl,
    jsCheckerRepository: JsCheckerRepositoryImpl,
    private val rulesKey: String?,
    private val rulesRepository: RulesRepositoryImpl,
) : BaseComposeWebViewModel(
    webViewBundle = webViewBundle,
    htmlCache = htmlCache,
    userRepository = userRepository,
    urlTransformer = urlTransformer,
    jsCheckerRepository = jsCheckerRepository,
    commonStorage = commonStorage,
) {
    override fun wannaRefresh() {
        // Cancelling the previous job first means only the latest refresh can write webState.
        refreshJob?.cancel()
        refreshJob = launch {
            // A failure in the repository or prepareUrl is swallowed here, so webState keeps its
            // previous value.
            runCatching {
                // When prepareUrl yields null, this leaves the launch block before onSuccess, so
                // webState is left unchanged.
                val url = prepareUrl(rulesRepository.getRulesUrl(rulesKey)) ?: return@launch
                WebState.StateUrl(url, emptyMap())
            }.onSuccess {
                webState.value = it
            }
        }
    }
}
