package com.work.app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntSize
import androidx.core.view.children
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.olimp.app.R
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.mainloading.MainRepository
import com.work.app.mainloading.model.Main
import com.work.app.network.ApiScope
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.ui.liveVideosFlow.player.PlayerActivity
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel
import com.work.app.ui.mainMatchesFlow.model.MainFilterChipAction
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The catalogue screens opened in the running app by their deep links or menu items, with the served data. */
class CatalogueLinksTest : AppStartTest() {
    @Test
    fun theLiveLinkShowsTheSportsWithLiveMatches() {
        val texts = StartRunner.startApp(backend, "samplecom://live").texts
        assertTrue(texts.toString(), texts.take(3) == listOf("Live", "Football", "Tennis"))
    }

    /**
     * The match screen's markets come with its pager's page, which Compose composes as it lays the screen out, and
     * Robolectric lays a Compose view out only as it is drawn: the screen is drawn as a person would see it.
     */
    @Test
    fun theMatchLinkShowsTheMatchsTeamsAndMarkets() {
        val activity = StartRunner.startApp(backend, "samplecom://match?id=5001").activity
        val texts = settled({ "W1" in it }) { StartRunner.screenOf(activity).texts }
        assertTrue(texts.toString(), texts.containsAll(listOf("North FC", "South FC", "Result", "2.1", "Total")))
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun specialOffersShowTheirMatchesTheirOddsAndCoefficient() {
        val screen = AppScreen.start(backend, "samplecom://specialOffers")
        screen.awaitText("Express (2)")
        val texts = screen.texts()
        fun item(champ: String) = texts.subList(texts.indexOf(champ) + 1, texts.indexOf(champ) + 4)
        // Each item's odd is its match's stake (W1 of 5001 and of 7001), the express's the offer's coefficient.
        assertEquals(texts.toString(), listOf("W1", "2.1", "North FC - South FC"), item("Premier League"))
        assertEquals(texts.toString(), listOf("W1", "1.7", "A. Player - B. Player"), item("Open Series"))
        assertTrue(texts.toString(), "3.5" in texts)
    }

    @Test
    fun aLiveVideoOpensThePlayerWithTheMatch() {
        val main = StartRunner.startApp(backend, null, settleMillis = 3_000).activity
        val koin = GlobalContext.get()
        signIn(koin)
        val match = runBlocking {
            koin.get<ApiScope>().baseProvider.getApi().matchApi.getMatch(true, 7001, 3).match
        }
        koin.get<LiveVideosViewModel>().onMatchClick(match, ClickMatchEvent.From.MATCH_NAME)
        val player = settled({ it != null }) { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PlayerActivity::class.java.name } }
        assertEquals(match.name, player?.getStringExtra("title"))
        // The player plays the stream the back end gave for the match.
        val view = Robolectric.buildActivity(PlayerActivity::class.java, player).setup().get().requireViewById<PlayerView>(R.id.player_view)
        assertEquals(backend.baseUrl().resolve("video/7001.m3u8").toString(), view.player?.currentMediaItem?.localConfiguration?.uri.toString())
    }

    /** A live match opened from the Live list: its header's video tab (an unlabelled icon, the row's last) plays the match's broadcast there. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aLiveMatchsVideoTabPlaysItsBroadcastInTheHeader() {
        val screen = AppScreen.start(backend)
        signIn(GlobalContext.get())
        screen.tapTagged("button:toolbar_burger")
        screen.tap("Live bets")
        screen.awaitPage("Live")
        screen.tap("East United - West City")
        val density = screen.activity.resources.displayMetrics.density
        val tabs = { screen.nodes().filter { SemanticsActions.OnClick in it.config && it.node.size == IntSize((44 * density).toInt(), (24 * density).toInt()) } }
        screen.await("the header's tabs") { tabs().size > 1 }
        tabs().last().tap()
        // The header's player surface carries the player it shows.
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())
        val surface = { screen.activity.window.decorView.all().filterIsInstance<TextureView>().firstOrNull { it.isShown && it.tag is Player } }
        screen.await("the player in the header") { surface() != null }
        val player = surface()!!.tag as Player
        assertEquals(backend.baseUrl().resolve("video/5002.m3u8").toString(), player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
    }

    /** With no live match served, the Live page from the menu opens on its empty state: no sports, and no crash laying it out. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun theLivePageWithNoLiveMatchesOpensEmpty() {
        backend.data.getAsJsonArray("matches").forEach { it.asJsonObject.addProperty("live", false) }
        val screen = AppScreen.start(backend)
        screen.tapTagged("button:toolbar_burger")
        screen.tap("Live bets")
        screen.awaitPage("Live")
        screen.run(2_000)
        assertTrue(screen.texts().toString(), screen.texts().none { it == "Football" || it == "Tennis" })
    }

    /** Results from the menu: the sport's page shows its match finished on the day picked in the calendar (typed in its input mode), and a query typed into its search shows on the field. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun resultsFromTheMenuShowTheMatchesFinishedOnThePickedDay() {
        val screen = AppScreen.start(backend)
        screen.tapTagged("button:toolbar_burger")
        screen.tapTagged("item:results")
        screen.awaitPage("Results")
        screen.tap("Tennis")
        // The calendar opens from the icon after the title (it shows no text, tag or description).
        val title = screen.nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "text:header_title" }.node.boundsInWindow
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.node.boundsInWindow.left >= title.right }.tap()
        screen.run(1_000)
        screen.tapDescribed("Switch to text input mode")
        screen.type(0, "11162023")
        screen.tap(screen.activity.getString(R.string.ok))
        screen.awaitText("C. Player")
        assertTrue(screen.texts().toString(), "2:1" in screen.texts())
        // The search from the toolbar's last icon: a query typed shows on the field's fill, not in its colour.
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.node.boundsInWindow.left >= title.right && it.node.boundsInWindow.top < title.bottom }.tap()
        screen.run(1_000)
        screen.type(0, "C. Player")
        val field = screen.nodes().first { SemanticsActions.SetText in it.config && it.shown }
        val window = field.root.rootView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val bounds = field.node.boundsInWindow
        val fill = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x -> (bounds.top.toInt() until bounds.bottom.toInt()).map { picture.getPixel(x, it) } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key
        assertTrue(Integer.toHexString(fill), fill != mainLightColorScheme.inputContent.toArgb())
    }

    @Test
    fun theSportFilterLeavesTheMainListWithTheChosenSportsMatches() {
        val activity = StartRunner.startApp(backend, null).activity
        fun shown(done: (List<String>) -> Boolean) = settled(done) { StartRunner.screenOf(activity).texts }
        val before = shown { texts -> texts.any { "East United" in it } && texts.any { "A. Player" in it } }
        assertTrue(before.toString(), before.any { "East United" in it } && before.any { "A. Player" in it })
        // The sport chip opens the sport dialog and a sport is picked in it, on a view model of the main screen's kind: the
        // filter it sets is the one the screen's list reads.
        val koin = GlobalContext.get()
        val main = koin.get<MainMatchesViewModel>()
        main.onFilterChipClick(MainFilterChipAction.SPORT)
        main.sportFilterDialog.onSportClick((koin.get<MainRepository>().main.value as Main.Success).sports.first { it.id == 3 })
        val texts = shown { texts -> texts.any { "A. Player" in it } && texts.none { "East United" in it } }
        assertTrue(texts.toString(), texts.any { "A. Player" in it } && texts.none { "East United" in it })
    }
}
