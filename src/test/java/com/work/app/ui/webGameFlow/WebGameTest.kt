package com.work.app.ui.webGameFlow

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.Modifier
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.WebGameBundle
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.composeInApp
import com.work.app.ui.signIn
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.uiCoreCompose.webView.WebAppInterfaceCompose
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf

/** A single web game (job 40): its lobby opens in the screen's WebView for a signed-in user, and the page talks to the app over the webInterface bridge. */
class WebGameTest : ScreenTest() {
    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun theLobbyNeedsASignedInUserAndThePageCanCloseTheGame() {
        val game = WebGameBundle("7")
        val model = koin.get<WebGameViewModel> { parametersOf(game) }
        awaitThat { model.viewStateFlowReadOnly.value == WGViewState.Unauthorized }

        signIn(koin)
        awaitThat { model.viewStateFlowReadOnly.value is WGViewState.Success }
        val lobby = backend.baseUrl().resolve("games/games/vgames/lobby/").toString()
        val url = ((model.viewStateFlowReadOnly.value as WGViewState.Success).content as WGContent.Url).url
        assertTrue(url, url.startsWith(lobby))

        val bundle = MainNavCmdBundle(false, false, null, false, false, ToolbarConfig(), false, null, false, true, HideOrdinarStrategy.UI, false)
        val activity = composeInApp {
            MainThemeCompose { WebGameDestination(WebGameDestination.WebGameDestinationBundle(game, bundle)).Content(model, Modifier) }
        }
        awaitThat { webViewIn(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == url }

        val bridge = shadowOf(webViewIn(activity.window.decorView)).getJavascriptInterface("webInterface") as WebAppInterfaceCompose
        assertFalse(bridge.onMessage("{}"))
        assertTrue(bridge.onMessage("close"))
        awaitThat { out.navCmds.any { it is PopupNavCmd } }
    }
}
