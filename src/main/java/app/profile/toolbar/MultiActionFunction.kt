/*
 * Packs many unrelated single-argument callbacks into one class. The Case fixed at construction
 * picks a branch, which casts p1 to the type that branch expects and then mutates it, inspects it,
 * or hands it to a helper. A mismatched argument throws at the cast. Branches range from Compose
 * semantics and Ktor client hooks to a Koin registration, a WebView factory and a custom URL
 * validator, and the validator handles every Case outside 0 to 28.
 */
package app.profile.toolbar

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.olimp.app.R
import com.work.app.model.CustomApiUrlHelper
import com.work.app.model.CustomLinkify
import com.work.app.model.PromoCodeResult
import com.work.app.model.asCharSequence
import com.work.app.model.configureSplashNavOptions
import com.work.app.model.formatDetailPair
import com.work.app.model.formatHeaderPair
import com.work.app.model.logger
import com.work.app.model.popUpToInclusive
import com.work.app.model.restoreWebState
import com.work.app.model.livechat.handlers.LCLoginHandler
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.matchFlow.mapper.MatchTabContentMapper
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.profileFlow.ProfileViewState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.uiState.contentTransform
import app.koin.definitions.KoinDefinitionDispatcher3
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.defaultTransformers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.koin.core.definition.Definition
import org.koin.core.module.Module

class MultiActionFunction : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke and never changes after construction.
     */
    val Case: Int

    constructor(`case`: Int) {
        this.Case = `case`
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.Case) {
            0 -> {
                val toolbar = p1 as ProfileViewState.Toolbar
                // Returning the runtime class makes instances of the same subclass yield equal
                // results, while different subclasses differ.
                return toolbar.javaClass
            }
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            2 -> {
                val client = p1 as HttpClient
                client.defaultTransformers()
                return Unit
            }
            3 -> {
                // The argument is only type-checked, and nothing is configured.
                p1 as HttpClientEngineConfig
                return Unit
            }
            // There is no cast here, so any argument, null included, is accepted.
            4 -> return Unit
            5 -> {
                val element = p1 as CoroutineContext.Element
                // The as? cast gives null for elements that are not dispatchers instead of
                // throwing, but a non-Element argument still fails the first cast.
                return element as? CoroutineDispatcher
            }
            6 -> {
                val element = p1 as CoroutineContext.Element
                return element as? ExecutorCoroutineDispatcher
            }
            7 -> return configureSplashNavOptions(p1 as NavOptionsBuilder)
            8 -> return popUpToInclusive(p1 as PopUpToBuilder)
            9 -> return CustomLinkify.mapLinkMatch(p1 as MatchResult)
            10 -> return CustomLinkify.mapLinkRegex(p1 as Regex)
            11 -> return CustomLinkify.mapLinkMatchRange(p1 as MatchResult)
            12 -> return asCharSequence(p1 as String)
            // The Pair type arguments are erased, so only the Pair itself is checked here.
            // Non-String parts fail later, inside the helper.
            13 -> return formatHeaderPair(p1 as Pair<String, String>)
            14 -> return formatDetailPair(p1 as Pair<String, String>)
            15 -> return PromoCodeResult.NoSum.buildDialog(p1 as AlertDialogModelBuilder)
            16 -> return PromoCodeResult.NoSum.buildButton(p1 as AlertDialogModelBuilder.ButtonBuilder)
            17 -> return PromoCodeResult.Sum.buildButton(p1 as AlertDialogModelBuilder.ButtonBuilder)
            18 -> return restoreWebState(p1 as Bundle)
            19 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                return Unit
            }
            20 -> {
                val module = p1 as Module
                // Koin's single keeps one MatchTabContentMapper instance and reuses it for every
                // lookup.
                module.single<MatchTabContentMapper>(
                    definition = KoinDefinitionDispatcher3(28) as Definition<MatchTabContentMapper>
                )
                return Unit
            }
            21 -> {
                val context = p1 as Context
                // Each call builds a new WebView on the given context. Nothing here keeps or
                // reuses it.
                val webView = WebView(context)
                webView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                val settings = webView.getSettings()
                settings.setCacheMode(2)
                settings.setJavaScriptEnabled(true)
                settings.setDomStorageEnabled(true)
                settings.setLoadsImagesAutomatically(true)
                settings.setJavaScriptCanOpenWindowsAutomatically(true)
                // CookieManager.getInstance is process-wide, so cookie acceptance changes for
                // every WebView in the app, while the third-party setting is applied to this view
                // only.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                webView.requestFocus(130)
                // Plain clients are attached after the settings, and the configured view is
                // returned to the caller.
                webView.setWebViewClient(WebViewClient())
                webView.setWebChromeClient(WebChromeClient())
                return webView
            }
            // Returns the argument unchanged when it is an Int and throws for null or any other
            // type.
            22 -> return p1 as Int
            23 -> {
                val state = p1 as ContentUiState.SearchState
                return state.javaClass
            }
            24 -> {
                p1 as AnimatedContentTransitionScope<*>
                // The argument is only type-checked, and every transition gets the same shared
                // contentTransform.
                return contentTransform
            }
            25 -> {
                val state = p1 as ContentUiState
                return state.javaClass
            }
            26 -> {
                p1 as List<*>
                // The list contents are unused, and the branch only writes a debug log line.
                logger.debug("onSelectCountryClicked", "TEXT_FIELD_DEBUG_TAG")
                return Unit
            }
            27 -> {
                // Nothing is drawn, and the scope is only type-checked.
                p1 as DrawScope
                return Unit
            }
            28 -> return LCLoginHandler.configureErrorState(p1 as ErrorUiStateBuilder)
            else -> {
                val s = p1 as String
                // Blank input is checked first, so isValid never sees it. Example: "  " gives the
                // empty message, text that isValid rejects gives the invalid message, and accepted
                // text gives null.
                return if (s.isBlank()) {
                    R.string.validation_custom_url_is_empty.toTextWrapper()
                } else if (!CustomApiUrlHelper.isValid(s)) {
                    R.string.validation_custom_url_invalid.toTextWrapper()
                } else {
                    null
                }
            }
        }
    }
}
