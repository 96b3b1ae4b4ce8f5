package com.work.app.ui

import android.app.Application
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModelStore
import com.olimp.app.R
import com.work.api.ext.getBetRadarId
import com.work.api.model.Sport
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.ChampMatchesParametersParser
import com.work.app.model.CurrentMatchData
import com.work.app.model.Defaults
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.InteractionType
import com.work.app.model.MatchScreenBundle
import com.work.app.model.RemoteConfigSource
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import com.work.app.model.VPNStatus
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.network.ApiScope
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.repository.ChampMatchesFilter1Repository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.startAppKoin
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.SearchQueriesStorage
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageViewModel
import com.work.app.ui.lineFlow.impl.LineViewModel
import com.work.app.ui.lineFlow.model.ContentUiState as LineContent
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.liveFlow.model.ContentUiState as LiveContent
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.item.TimelineCompetitorHomeItem
import com.work.app.ui.matchFlow.item.TimelineMatchStartedItem
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel
import com.work.app.ui.matchFlow.ui.dialog_subscribe.subscribeOrRequest
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineTopBarViewModel
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.idle
import com.work.stubs.BackendStub
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sports catalogue screens: each screen's view model from the app's Koin graph, as its destination
 * creates it (with the parameters its bundle gives), against the back-end replacement; what it shows, and one action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueScreensTest {
    private val backend = BackendStub()
    private val koin = startAppKoin(backend)

    @After
    fun tearDown() = StartRunner.endApp(backend)

    /** The first state the screen shows that [accept] takes, within a busy machine's wait. */
    private fun <T> Flow<T>.await(accept: (T) -> Boolean): T {
        val last = AtomicReference<T>()
        val found = AtomicReference<T>()
        val watch = CoroutineScope(Dispatchers.IO).launch { found.set(first { last.set(it); accept(it) }) }
        // The main looper runs meanwhile: parts of the screens post to the main thread.
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (found.get() == null && System.currentTimeMillis() < end) idle(0)
        watch.cancel()
        return found.get() ?: throw AssertionError("shown instead: ${last.get()}")
    }

    /** The state shows [text] (a team, sport or championship name of the served data). */
    private fun <T> Flow<T>.awaitShowing(text: String): T = await { it.toString().contains(text) }

    /** Text typed into a field reaches its flows as the field's snapshot is applied. */
    private fun typed(set: () -> Unit) {
        set()
        Snapshot.sendApplyNotifications()
    }

    @Test
    fun liveListsTheSportsWithLiveMatchesAndASportPageItsMatches() {
        val live = koin.get<LiveViewModel> { parametersOf(-1) }
        val sports = live.contentUiState.await { it is LiveContent.Success } as LiveContent.Success
        assertEquals(listOf("Football", "Tennis"), sports.sports.map { it.name })
        // A sport pinned on the configure screen leads the list.
        koin.get<ConfigureSportsViewModel>().onSportsSelected(arrayListOf(3))
        live.contentUiState.await { (it as? LiveContent.Success)?.sports?.map { s -> s.name } == listOf("Tennis", "Football") }
        val page = koin.get<LivePageViewModel> { parametersOf(3) }
        page.liveMatchesRepository.startLiveMatches() // as the page does when it resumes
        val shown = page.uiState.awaitShowing("A. Player").toString()
        assertFalse(shown.contains("East United"))
    }

    @Test
    fun lineListsTheSportsAndOpensTheLinkedSportsChampionships() {
        // The linked sport opens with its championships; a tap on it closes them.
        val line = koin.get<LineViewModel> { parametersOf(1) }
        assertTrue(line.contentState.awaitShowing("Premier League").toString().contains("Cup"))
        line.selectSport(Sport(1, "Football"))
        line.contentState.await { it.toString().contains("Football") && !it.toString().contains("Premier League") }
    }

    @Test
    fun aChampionshipsMatchesAndItsTimeFilter() {
        val parameters = ChampMatchesParameters(ChampMatchesParametersParser.parseQuery("sportId=1&isLive=0&champId=101"))
        val champ = koin.get<ChampMatchesViewModel> { parametersOf(parameters, ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS) }
        assertFalse(champ.contentState.awaitShowing("North FC").toString().contains("Harbour"))
        // The time dialog's choice marks the time chip; the same choice again changes nothing.
        assertTrue(champ.timeFilterDialog.applyTimeFilter(TimeFilter.FOR_2H))
        champ.contentState.await { it.filterItems.toString().contains("selected=true") }
        assertFalse(champ.timeFilterDialog.applyTimeFilter(TimeFilter.FOR_2H))
    }

    @Test
    fun aMatchShowsItsTeamsAndMarkets() {
        koin.get<MatchCacheImpl>().saveMatchBundle(MatchScreenBundle(null, 5001, Screen.DEEPLINK, Defaults.matchChain))
        // The match destination's parameters: the match id and the video it was opened with (none).
        val match = koin.get<MatchViewModel> { parametersOf(5001L, null) }
        val data = match.matchRepository.matchDataFlow.await { it is CurrentMatchData.Success }.toString()
        assertTrue(data, data.contains("Result") && data.contains("Total") && data.contains("2.10"))
        val toolbar = match.toolbarState.await { it.namesAndScoreViewState.team1Name.isNotEmpty() }
        assertEquals("North FC" to "South FC", toolbar.namesAndScoreViewState.let { it.team1Name to it.team2Name })
    }

    @Test
    fun aLeftMatchStopsLoadingIt() {
        koin.get<MatchCacheImpl>().saveMatchBundle(MatchScreenBundle(null, 5001, Screen.DEEPLINK, Defaults.matchChain))
        val match = koin.get<MatchViewModel> { parametersOf(5001L, null) }
        match.matchRepository.matchDataFlow.await { it is CurrentMatchData.Success }
        // Leaving the match clears its view model, as the popped destination's store does.
        ViewModelStore().apply { put("match", match) }.clear()
        assertFalse("the left match's repository still polls", match.matchRepository.isActive)
    }

    @Test
    fun aMissingMatchOrChampionshipShowsAnError() {
        koin.get<MatchCacheImpl>().saveMatchBundle(MatchScreenBundle(null, 999, Screen.DEEPLINK, Defaults.matchChain))
        val match = koin.get<MatchViewModel> { parametersOf(999L, null) }
        match.matchRepository.matchDataFlow.await { it is CurrentMatchData.Error }
        val parameters = ChampMatchesParameters(ChampMatchesParametersParser.parseQuery("sportId=1&isLive=0&champId=999"))
        val champ = koin.get<ChampMatchesViewModel> { parametersOf(parameters, ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS) }
        champ.contentState.await { it.contentItems.singleOrNull() is ErrorItem }
    }

    @Test
    fun searchFindsMatchesByNameAndShowsTheEmptyStateForNone() {
        val search = koin.get<SearchMatchesViewModel> { parametersOf(Screen.DEEPLINK) }
        fun shownError() = (search.contentState.value.items.singleOrNull() as? ErrorItem)?.errorUiState?.title?.textWrapper
        assertEquals(R.string.search_matches_query_empty.toTextWrapper(), search.contentState.await { it.items.isNotEmpty() }.let { shownError() })
        typed { search.inputField.setText("north") }
        assertFalse(search.contentState.awaitShowing("North FC").toString().contains("Harbour"))
        typed { search.inputField.setText("nowhere") }
        search.contentState.await { !it.toString().contains("North FC") }
        assertEquals(R.string.matches_error_list.toTextWrapper(), shownError())
    }

    @Test
    fun aQueryRemovedFromTheSearchHistoryStaysRemovedInStorage() {
        val repository = koin.get<SearchMatchesRepository>()
        repository.addSearchQuery("north")
        repository.addSearchQuery("harbour")
        repository.removeSearchQuery("north")
        assertEquals(listOf("harbour"), koin.get<SearchQueriesStorage>().searchQueries)
    }

    @Test
    fun aMatchToggledIntoFavouritesIsListedAndToggledOut() = runBlocking {
        signIn(koin)
        val match = koin.get<ApiScope>().baseProvider.getApi().matchApi.getMatch(false, 5001, 1).match
        val favourites = koin.get<FavouritesViewModel> { parametersOf(-1) }
        val repository = koin.get<FavouriteMatchesRepository>()
        repository.favouritesFlow.await { it is FavouriteMatches.Success }
        assertEquals(FavoriteEventResult.ResultAdded, favourites.onFavouriteToggled(match))
        repository.favouritesFlow.await { (it as? FavouriteMatches.Success)?.entries.orEmpty().any { e -> e.matchId == 5001L && e.state == FavouriteMatches.State.REAL } }
        assertEquals(listOf(5001L), backend.bookmaker.users.first().favourites.toList())
        assertEquals(FavoriteEventResult.ResultDeleted, favourites.onFavouriteToggled(match))
        repository.favouritesFlow.await { (it as? FavouriteMatches.Success)?.entries?.none { e -> e.matchId == 5001L } == true }
        Unit
    }

    @Test
    fun configureSportsListsTheSportsAndFindsThemByName() {
        val configure = koin.get<ConfigureSportsViewModel>()
        assertTrue(configure.uiState.awaitShowing("Football").toString().contains("Tennis"))
        typed { configure.textFieldContract.setText("Ten") }
        configure.uiState.await { !it.toString().contains("Football") && it.toString().contains("Tennis") }
        // The pin button pins an unpinned sport, and unpins it when tapped again.
        val tennisPinned = Regex("""Sport\(id=3,[^)]*\), isPinned=true""")
        configure.pinSport(Sport(3, "Tennis"))
        configure.uiState.await { tennisPinned.containsMatchIn(it.toString()) }
        configure.unpinSport(Sport(3, "Tennis"))
        configure.uiState.await { !tennisPinned.containsMatchIn(it.toString()) }
    }

    @Test
    fun liveVideosListTheMatchesOnAir() {
        val videos = koin.get<LiveVideosViewModel>()
        videos.viewItemsFlow.await { it.singleOrNull() is ErrorItem } // none known yet
        // The main screen keeps the ids of the broadcast matches up to date.
        val updates = CoroutineScope(Dispatchers.IO).launch { koin.get<IdsRepository>().idUpdates.collect {} }
        val shown = videos.viewItemsFlow.awaitShowing("A. Player").toString()
        updates.cancel()
        assertTrue(shown, shown.contains("East United") && !shown.contains("North FC"))
    }

    @Test
    fun aTimeFilterOnTheLineIsKeptForChampionshipsAndATapOnTheSameClearsIt() {
        val line = koin.get<LineViewModel> { parametersOf(-1) }
        val filters = koin.get<ChampMatchesFilter1Repository>()
        // Every state the screen shows, watched throughout: on a busy machine the short Loading can end before a watch
        // started after the tap subscribes.
        val shown = line.contentState.shareIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, replay = 1_000)
        line.selectTimeFilter(TimeFilter.TODAY)
        assertEquals(TimeFilter.TODAY, filters.filter.withTimeFilter)
        shown.awaitShowing("Football")
        val before = shown.replayCache.size
        line.selectTimeFilter(TimeFilter.TODAY)
        assertEquals(TimeFilter.ALL, filters.filter.withTimeFilter)
        // and the sports load again, for all times
        shown.drop(before).dropWhile { it !is LineContent.Loading }.awaitShowing("Football")
    }

    /**
     * A live match with a BetRadar id, its markets loaded, under the served settings with the timeline on: the main
     * screen then keeps the BetRadar ids up to date, which the timeline tab and the subscription offer rest on.
     */
    private fun liveMatchWithTimeline(): MatchViewModel {
        RemoteSettingsSaver(RuntimeEnvironment.getApplication(), koin.get(), koin.get()).applyRemoteConfig(
            JsonConfigWrapper(RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN), JSONObject("""{"InfoSettings": {"timeline_settings": {"enabled": true}},
                "StatisticsSettings": {"conditions": {"enabled": true}, "bet_radar_widget_url": {"light": {"ru": "https://stats.test/{bet_radar_id}"}}}}"""))
        )
        val updates = CoroutineScope(Dispatchers.IO).launch { koin.get<IdsRepository>().idUpdates.collect {} }
        koin.get<IdsRepositoryImpl>().betRadarIdsFlow.await { 90002L in it }
        updates.cancel()
        koin.get<MatchCacheImpl>().saveMatchBundle(MatchScreenBundle(null, 5002, Screen.DEEPLINK, Defaults.matchChain))
        return koin.get<MatchViewModel> { parametersOf(5002L, null) }.also { match ->
            match.matchRepository.matchDataFlow.await { it is CurrentMatchData.Success }
        }
    }

    @Test
    fun theTimelineTabOfALiveMatchShowsItsEvents() {
        val match = liveMatchWithTimeline()
        match.viewState.await { it.actions.isTimelineTabVisible }
        match.wannaSelectHeaderTab(HeaderTabConfig.Timeline)
        match.viewState.await { it.baseContent.headerTabConfig == HeaderTabConfig.Timeline }
        // The tab's view model with the parameters the match screen gives it: the sport and the match's BetRadar id.
        val timeline = koin.get<TimelineTopBarViewModel> { parametersOf(match.sportFlow.value!!.id, match.currentBaseMatch!!.getBetRadarId()) }
        timeline.items.await { items -> items.any { it is TimelineMatchStartedItem } && items.any { it is TimelineCompetitorHomeItem } }
    }

    @Test
    fun theStatisticsOfAMatchWithABetRadarIdOpenItsBetRadarWidget() {
        val match = liveMatchWithTimeline()
        match.onStatisticsClick()
        assertEquals("https://stats.test/90002", match.statisticsDialog.value?.lightUrl)
    }

    @Test
    fun theStarOfAMatchWithABetRadarIdOffersTheSubscriptionAndALiteOneIsMade() {
        signIn(koin)
        runBlocking { koin.get<FavouriteMatchesRepository>().loadFavourites() }
        val match = liveMatchWithTimeline()
        match.toggleFavorite()
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (match.pendingMatch.value == null && System.currentTimeMillis() < end) idle(0)
        val pending = match.pendingMatch.value
        assertEquals(5002L, pending?.id)
        // The subscription sheet's LITE row, with the view model the sheet makes for the pending match
        val subscribe = koin.get<SubscribeToMatchViewModel> { parametersOf(pending) }
        subscribeOrRequest(koin.get<ApplicationRuntimeStorage>(), subscribe, {}, FavouriteType.LITE, subscribe.currentFavouriteType())
        subscribe.viewState.await { it.isSelectedTypeLiteButton }
        koin.get<FavouriteMatchesRepository>().favouritesFlow.await { (it as? FavouriteMatches.Success)?.entries.orEmpty().any { e -> e.type == FavouriteType.LITE && e.state == FavouriteMatches.State.REAL } }
        assertEquals(mapOf("5002" to "lite"), backend.admin.subscriptions["100001"])
    }

    @Test
    fun theFavouritesTimeFilterKeepsTheLiveMatchesAndTheLineOnesStartingWithinIt() = runBlocking {
        signIn(koin)
        val repository = koin.get<FavouriteMatchesRepository>()
        repository.loadFavourites()
        val api = koin.get<ApiScope>().baseProvider.getApi().matchApi
        // One after the other, as a person taps them: each lands on the server before the next.
        listOf(api.getMatch(false, 5001, 1).match, api.getMatch(true, 5002, 1).match).forEach { match ->
            repository.addFavourite(FavouriteMatchesAction.Add(FavouriteType.FAVOURITE, "100001", match, Screen.MAIN, false, interactionType = InteractionType.CLICK))
            repository.favouritesFlow.await { (it as? FavouriteMatches.Success)?.entries.orEmpty().any { e -> e.matchId == match.id && e.state == FavouriteMatches.State.REAL } }
        }
        val page = koin.get<FavouritesPageViewModel> { parametersOf(-20199) } // the page of all sports
        page.contentState.await { it.toString().contains("North FC") && it.toString().contains("East United") }
        // The time dialog's choice: the line match starts in years, the live one is kept.
        page.timeFilterDialog.applyTimeFilter(TimeFilter.FOR_2H)
        page.contentState.await { it.toString().contains("East United") && !it.toString().contains("North FC") }
        Unit
    }
}

/** The favourites screen in the running app, as a person uses it. */
@Config(qualifiers = AppScreen.PHONE)
class FavouritesScreenTest : AppStartTest() {
    @Test
    fun aSportsFavouritesAreClearedFromTheToolbarAfterTheConfirmation() = runBlocking {
        val screen = AppScreen.start(backend)
        val koin = GlobalContext.get()
        signIn(koin)
        val repository = koin.get<FavouriteMatchesRepository>()
        repository.loadFavourites()
        val api = koin.get<ApiScope>().baseProvider.getApi().matchApi
        // A football and a tennis match, one after the other as a person taps their stars.
        listOf(api.getMatch(false, 5001, 1).match, api.getMatch(true, 7001, 3).match).forEach { match ->
            repository.addFavourite(FavouriteMatchesAction.Add(FavouriteType.FAVOURITE, "100001", match, Screen.MAIN, false, interactionType = InteractionType.CLICK))
            screen.await("${match.name} in the favourites") { repository.getFavouriteEntries().orEmpty().any { it.matchId == match.id && it.state == FavouriteMatches.State.REAL } }
        }
        screen.open("samplecom://favourites")
        screen.awaitText("Football")
        screen.tap("Football")
        screen.awaitText("North FC")
        screen.tapTagged("button:toolbar_clear")
        screen.tap("YES")
        // The football match goes with its sport; the tennis one stays, on the page of all.
        screen.awaitText("A. Player")
        assertTrue(screen.texts().none { it == "Football" || "North FC" in it })
        // On the page of all sports the action clears the rest.
        screen.tap("All")
        screen.tapTagged("button:toolbar_clear")
        screen.tap("YES")
        screen.await("the favourites cleared") { repository.getFavouriteEntries().isNullOrEmpty() && screen.texts().none { "A. Player" in it } }
    }
}
