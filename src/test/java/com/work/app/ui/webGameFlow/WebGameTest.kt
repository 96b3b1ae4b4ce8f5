/*
 * Checks, on the ScreenTest harness, that web-game view models taken from koin stay Unauthorized
 * until signIn and then reach a Success state. The composed screen must load that state's URL into
 * its WebView and treat the page's requests as asserted. Every test shares koin, backend and out,
 * and signIn must run before the Success states are expected. The remote settings must be applied
 * before the fan battle view model is taken, so its page comes from them. Favourites are checked
 * through a second all-games view model reading the same user's list.
 */
package com.work.app.ui.webGameFlow

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.compose.ui.Modifier
import com.work.app.model.CasinoBundle
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OddinBundle
import com.work.app.model.RemoteConfigSource
import com.work.app.model.ToolbarConfig
import com.work.app.model.VPNStatus
import com.work.app.model.WebGameBundle
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.ui.ScreenTest
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel
import com.work.app.ui.allGamesFlow.item.AllGameItem
import com.work.app.ui.awaitThat
import com.work.app.ui.betGamesFlow.BetGamesViewModel
import com.work.app.ui.casinoFlow.CasinoViewModel
import com.work.app.ui.composeInApp
import com.work.app.ui.fanBattle.FanBattleViewModel
import com.work.app.ui.fantasySportFlow.FantasySportViewModel
import com.work.app.ui.liveGamesFlow.LiveGamesViewModel
import com.work.app.ui.oddinFlow.OddinViewModel
import com.work.app.ui.signIn
import com.work.app.ui.sportGamesTvFlow.SportGamesTvViewModel
import com.work.app.ui.twainSportFlow.TwainSportViewModel
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.uiCoreCompose.webView.WebAppInterfaceCompose
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A single web game: its lobby opens in the screen's WebView for a signed-in user, and the page talks to the app
 * over the webInterface bridge; each product's lobby gets its page from the back end for a signed-in user; all games
 * lists the enabled games and keeps a user's favourite.
 */
class WebGameTest : ScreenTest() {
    /**
     * Depth-first search over the view tree: a WebView is returned as it is, and a group's
     * children are searched in index order. A leaf that is not a WebView, or an empty group, gives
     * null.
     */
    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun theLobbyNeedsASignedInUserAndThePageCanCloseTheGame() {
        val game = WebGameBundle("7")
        val model = koin.get<WebGameViewModel> { parametersOf(game) }
        // Before signIn the state must be exactly Unauthorized, so the Success awaited below
        // follows from signing in.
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
        // The Robolectric shadow records the last URL loaded. The WebView must load exactly the
        // URL the view model's Success state holds.
        awaitThat { webViewIn(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == url }

        // The page asks for the camera and the microphone: it gets neither
        val asked = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        val granted = mutableListOf<String>()
        // The chrome client's onPermissionRequest is called directly with a fake request, whose
        // grant appends to granted and whose deny does nothing.
        shadowOf(webViewIn(activity.window.decorView)).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(url)
            override fun getResources() = asked
            override fun grant(resources: Array<String>) { granted += resources }
            override fun deny() {}
        })
        // Only the asked resources count, so a client that denies, ignores the request or grants
        // something else all pass.
        assertEquals(listOf<String>(), granted.filter { it in asked })

        // The bridge is the object registered under the JavaScript name webInterface. An empty
        // JSON object must return false, while "close" returns true and leads to a PopupNavCmd in
        // out.navCmds.
        val bridge = shadowOf(webViewIn(activity.window.decorView)).getJavascriptInterface("webInterface") as WebAppInterfaceCompose
        assertFalse(bridge.onMessage("{}"))
        assertTrue(bridge.onMessage("close"))
        awaitThat { out.navCmds.any { it is PopupNavCmd } }
    }

    @Test
    fun eachProductsLobbyOpensItsPageForASignedInUser() {
        signIn(koin)
        // Fan battle's page is the one the remote settings name, with the user's session in it.
        RemoteSettingsSaver(RuntimeEnvironment.getApplication(), koin.get(), koin.get()).applyRemoteConfig(JsonConfigWrapper(
            RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN),
            JSONObject("""{"InfoSettings": {"fan_battle_url": "${backend.baseUrl()}games/fanbattle/?session={session}"}}"""),
        ))
        // Keyed by name so that a failure names the lobby that went wrong.
        val lobbies: Map<String, WGViewModel> = mapOf(
            "casino" to koin.get<CasinoViewModel> { parametersOf(CasinoBundle(null, null)) },
            "bet games" to koin.get<BetGamesViewModel> { parametersOf("1") },
            "twain sport" to koin.get<TwainSportViewModel>(),
            "fantasy sport" to koin.get<FantasySportViewModel>(),
            "live games" to koin.get<LiveGamesViewModel>(),
            "fan battle" to koin.get<FanBattleViewModel>(),
            "oddin" to koin.get<OddinViewModel> { parametersOf(OddinBundle(null, "Oddin".toTextWrapper(), null, null)) },
            "sport games tv" to koin.get<SportGamesTvViewModel> { parametersOf("1") },
        )
        awaitThat { lobbies.values.none { it.viewStateFlowReadOnly.value == WGViewState.Loading } }
        // A non-Success state casts to null and Success with Nothing matches, so both are kept.
        // The expected empty map therefore means every lobby reached Success with real content,
        // and a failure prints each offending name with its state.
        assertEquals(mapOf<String, WGViewState>(), lobbies.mapValues { it.value.viewStateFlowReadOnly.value }.filterValues { (it as? WGViewState.Success)?.content in listOf(null, WGContent.Nothing) })
    }

    @Test
    fun allGamesListsTheEnabledGamesAndKeepsAUsersFavourite() {
        signIn(koin)
        // Keeps only the AllGameItem entries' models, so any other item type in the list is
        // skipped.
        fun AllGamesViewModel.games() = items.value.filterIsInstance<AllGameItem>().map { it.model }
        val model = koin.get<AllGamesViewModel>()
        awaitThat { model.games().isNotEmpty() }
        // game is a snapshot taken before the click, so its isFavorite is the value before the
        // toggle.
        val game = model.games().first()
        model.onFavoriteClick(game)
        awaitThat { model.games().first { it.id == game.id }.isFavorite != game.isFavorite }

        // The pick is kept for the user: the list opened again shows it.
        val again = koin.get<AllGamesViewModel>()
        awaitThat { again.games().isNotEmpty() }
        // The second view model must show the negation of the snapshot's value for the same id.
        assertEquals(!game.isFavorite, again.games().first { it.id == game.id }.isFavorite)
    }
}
