package com.work.app.uiCoreCompose.webView

import android.app.Activity
import android.webkit.URLUtil
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.ui.common.WebAppInterfaceAction
import com.work.app.uiCore.DeepLinkHandlerHolder
import com.work.app.util.parseUri
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope

/**
 * Creates an instance of [WebAppInterfaceCompose] that is remembered in the current composition and
 * collects its action flow on the main dispatcher to handle actions from the WebView through a callback API.
 *
 * Actions like refreshing the screen, closing it or processing deep links are forwarded to the given callbacks.
 *
 * @param onRefresh Lambda to be invoked when the WebView sends a [WebAppInterfaceAction.Refresh] action.
 * @param currentUrl Lambda to get the current URL of the WebView.
 * @param onCloseScreen Lambda to be invoked when the WebView sends a [WebAppInterfaceAction.Close] action.
 * @param onLoginAttempt Lambda to be invoked when a deep link resolves to a [LoginNavCmd].
 * @param onRegisterAttempt Lambda to be invoked when a deep link resolves to a [RegistrationNavCmd].
 * @param shouldHandleLink Decides whether a deep link sent by the WebView is processed at all.
 * @return A remembered instance of [WebAppInterfaceCompose].
 */
@Composable
fun rememberWebInterface(
    onRefresh: () -> Unit,
    currentUrl: () -> String,
    onCloseScreen: () -> Unit,
    onLoginAttempt: (LoginNavCmd) -> Unit,
    onRegisterAttempt: (RegistrationNavCmd) -> Unit,
    shouldHandleLink: (String) -> Boolean = { true },
): WebAppInterfaceCompose {
    // The cast throws if the composition has no hosting Activity, so this must run inside an
    // Activity.
    val activity = LocalActivity.current as Activity
    val scope: Scope = currentKoinScope()
    // The analyzer is fetched again only when the Koin scope changes.
    val deepLinkAnalyzer = remember(scope) {
        scope.get<DeepLinkAnalyzer>()
    }

    // Kept without keys so the same instance survives recomposition, and the effect below starts
    // its collection only once.
    val webAppInterfaceCompose = remember { WebAppInterfaceCompose() }
    LaunchedEffect(webAppInterfaceCompose) {
        // Null values in the action flow are skipped, not dispatched.
        webAppInterfaceCompose.actionFlow
            .filterNotNull()
            .flowOn(Dispatchers.Main)
            .collect { action ->
                when (action) {
                    is WebAppInterfaceAction.Refresh -> onRefresh()
                    is WebAppInterfaceAction.Close -> onCloseScreen()
                    is WebAppInterfaceAction.DeepLink -> {
                        val link = action.value
                        // A rejected link is dropped with no callback and no external open.
                        if (shouldHandleLink(link)) {
                            val uri = link.parseUri()
                            // The URL is read when the action arrives, so the call source is the
                            // page shown at that moment.
                            val callSource = DeepLinkAnalyzer.CallFrom.WebView(currentUrl())
                            val deepLinkAction = deepLinkAnalyzer.analyze(uri, callSource)
                            when (deepLinkAction) {
                                is LoginNavCmd -> onLoginAttempt(deepLinkAction)
                                is RegistrationNavCmd -> {
                                    onRegisterAttempt(deepLinkAction)
                                }

                                else -> {
                                    // Other links go to the activity's deep link handler; network URLs it declines open externally.
                                    Napier.d { "Unknown deeplink: ${currentUrl()}" }
                                    val customScheme =
                                        (activity as? DeepLinkHandlerHolder)?.deepLinkHandler
                                            ?.handleDeepLink(
                                                args = emptyMap(),
                                                uri = link.parseUri(),
                                                callFrom = DeepLinkAnalyzer.CallFrom.WebView(
                                                    currentUrl()
                                                )
                                            )
                                    // Only an explicit false opens the link externally; null, from
                                    // an activity without a handler, opens nothing. Only network
                                    // URLs leave the app.
                                    if (customScheme == false && URLUtil.isNetworkUrl(link)) {
                                        ExternalLinkNavCmd(link).execute(activity)
                                    }
                                }

                            }
                        }
                    }

                }
            }
    }
    return webAppInterfaceCompose
}
