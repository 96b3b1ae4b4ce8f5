/*
 * Loads the rules for one bonus and drives both a Compose view state and the inherited web view. A
 * refresh takes the remote-settings entry for the current language when there is one and otherwise
 * asks the repository. It then runs the JS check on the HTML URL and derives the PDF URL from the
 * HTML URL. After that it publishes Success, the normalized PDF URL and finally the HTML URL to
 * the web state. Failures become an Error state, and both refresh overloads run the same load.
 */
package com.work.app.ui.bonusInfoFlow

import com.work.app.model.navCmd.ExternalLinkNavCmd
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.work.api.model.BonusInfo
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.WebState
import com.work.app.model.WebViewBundle
import com.work.app.model.getLanguageValue
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.BonusInfoRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import com.work.app.util.buildErrorUiState
import com.work.app.util.normalizeUri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("UNUSED")
class BonusInfoViewModel(
    htmlCache: HtmlCacheImpl,
    webViewBundle: WebViewBundle,
    commonStorage: CommonStorageImpl,
    userRepository : UserRepository,
    urlTransformer : UrlTransformerImpl,
    jsCheckerRepository : JsCheckerRepositoryImpl,
    private val bonusId: String,
    private val languageSettings: LanguageSettingsImpl,
    private val errorMessageHandler : NetworkErrorMessageHandler,
    private val bonusInfoRepository: BonusInfoRepositoryImpl,
    private val remoteSettingsGetter : RemoteSettingsStorage
) : BaseComposeWebViewModel(webViewBundle, htmlCache, userRepository, urlTransformer, jsCheckerRepository, commonStorage) {


    private val mutableViewState = MutableStateFlow<BonusInfoViewState>(BonusInfoViewState.Loading)
    val viewState: StateFlow<BonusInfoViewState> = mutableViewState

    /**
     * Stays null until a load succeeds, so wannaOpenUrl does nothing before then.
     */
    val pdfUrlState : MutableState<String?> = mutableStateOf(null)

    override fun wannaRefresh() {

        launch {
            runCatching {

                mutableViewState.value = BonusInfoViewState.Loading

                // isFirstLoad stays false for the whole load and is set back to true only after
                // success, just before webState is assigned.
                isFirstLoad = false

                delay(300)

                // A missing bonus id or a missing language value gives null here, which falls back
                // to the repository call below.
                val fromRemote = remoteSettingsGetter
                    .infoSettingsState.value
                    .bonusInfoLangMap[bonusId]
                    ?.getLanguageValue(languageSettings.language)

                (fromRemote ?: bonusInfoRepository.getBonusInfo(bonusId)).also {

                    // An exception from the JS check skips the success path and lands in onFailure
                    // like a load error.
                    jsCheck(it.htmlUrl)

                }.run {
                    // pdfUrl is always replaced by the transformed htmlUrl, whatever pdfUrl the
                    // source supplied.
                    copy(pdfUrl = urlTransformer.transformUrl(htmlUrl))
                }

            }.onSuccess {

                mutableViewState.value = BonusInfoViewState.Success(it)

                delay(250)

                pdfUrlState.value = it.pdfUrl.normalizeUri()

                isFirstLoad = true

                // A null or blank normalized HTML URL returns from the coroutine, so viewState
                // already shows Success while webState keeps its previous value.
                webState.value = WebState.StateUrl(it.htmlUrl.normalizeUri()?.takeIf { url -> url.isNotBlank() } ?: return@launch)

            }.onFailure { error ->

                if (error is CancellationException) {

                    // A CancellationException becomes an Error only when it has a cause; plain
                    // cancellation leaves viewState at Loading.
                    error.cause?.also {

                        isFirstLoad = false

                        mutableViewState.value =
                            BonusInfoViewState.Error(
                                buildErrorUiState(
                                    4100,
                                    it,
                                    errorMessageHandler
                                )
                            )

                    }

                } else {
                    isFirstLoad = false

                    mutableViewState.value =
                        BonusInfoViewState.Error(
                            buildErrorUiState(
                                4100,
                                error,
                                errorMessageHandler
                            )
                        )
                }
            }
        }
    }

    /**
     * Opens the bonus rules PDF outside the app; does nothing while there is no PDF URL.
     */
    fun wannaOpenUrl() {
        pdfUrlState.value?.let { navigate(navCmd = ExternalLinkNavCmd(it)) }
    }

    /**
     * The url argument is ignored; the reload always uses bonusId.
     */
    override fun wannaRefresh(url: String?) {
        wannaRefresh()
    }
}
