package com.work.app.ui.secret

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import com.google.gson.JsonParser
import com.olimp.app.R
import com.work.adminapi.api.ConfigApi
import com.work.app.AppSession
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.ApiSign
import com.work.app.model.ApiUrls
import com.work.app.model.CustomApiUrl
import com.work.app.model.RemoteConfigSource
import com.work.app.model.Screen
import com.work.app.model.VPNStatus
import com.work.app.model.getCustomApiUrl
import com.work.app.model.navCmd.DeleteEventsLogNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.NetworkViewerDomainNavCmd
import com.work.app.model.navCmd.NetworkViewerDomainsNavCmd
import com.work.app.model.navCmd.ShareEventsLogNavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ShareTextNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.network.ApiScope
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.event.ApplicationForegroundEvent
import com.work.app.startAppKoin
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiSignStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.LinksStorage
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.ui.AppScreen
import com.work.app.ui.BUSY_MACHINE_WAIT_MILLIS
import com.work.app.ui.secret.impl.SecretViewModel
import com.work.app.ui.secret.item.SecretABGroupItem
import com.work.app.ui.secret.item.SecretCellNavigableItem
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel
import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState as MoreInfoState
import com.work.app.ui.common.item.MatchNoFiltersItem
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import com.work.app.ui.deepLinksExampleFlow.item.ExampleItem
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import com.work.app.ui.networkViewerFlow.domains.item.DomainItem
import com.work.app.uiCoreCompose.Node
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.stubs.BackendStub
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The technical zone's screens through their view models from the app's Koin graph, against the back-end replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TechZoneTest {
    private val backend = BackendStub()
    private val app = RuntimeEnvironment.getApplication()
    private val koin = startAppKoin(backend)

    @After
    fun tearDown() = StartRunner.endApp(backend)

    private fun <T> await(flow: Flow<T>, test: (T) -> Boolean): T {
        val found = GlobalScope.async(Dispatchers.IO) { withTimeout(BUSY_MACHINE_WAIT_MILLIS) { flow.first(test) } }
        // The main looper runs meanwhile: parts of the screens post to the main thread.
        while (!found.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        return runBlocking { found.await() }
    }

    /** The next command of type [T] the screens hand to the app's navigation (commands of other types are passed over). */
    private inline fun <reified T : NavCmd> navigatedTo(): T = await(koin.get<NavCmdPipeline>().navCmds) { it.first is T }.first as T

    /** Types into a field as its screen would: the text field's state, with the screen collecting it. */
    private fun TextFieldContractImpl.type(value: String) {
        GlobalScope.launch(Dispatchers.IO) { uiState.collect {} }
        // Typed again until the field's state shows it: its text flow, started on another thread, can miss a first write,
        // and writing the same text again is no change to see, so the field is cleared before each typing.
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (System.currentTimeMillis() < end) {
            if (uiState.value.value == value) return
            setText("")
            setText(value)
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        fail("\"$value\" never showed in the field")
    }

    private fun adminConfig() = runBlocking { koin.get<ApiScope>().adminProvider.getApi().configApi.getConfig() }

    @Test
    fun secretScreenEntersTestModeWithTheRemotePasswordSetsTheAbGroupAndSharesTechInfo() {
        backend.data.getAsJsonObject("settings").getAsJsonObject("InfoSettings")
            .add("test_mode_settings", JsonParser.parseString("""{"passwords": ["tm-1"]}"""))
        val common = koin.get<CommonStorage>()
        val vm = koin.get<SecretViewModel>()
        // The admin API's settings, as the app's remote config applies them (it applied its defaults when the screen was made).
        val json = when (val config = adminConfig()) {
            is ConfigApi.GetConfigResult.V1 -> config.jsonObject
            is ConfigApi.GetConfigResult.V2 -> config.jsonObject
        }
        RemoteSettingsSaver(app, koin.get(), koin.get<RemoteSettingsStorage>())
            .applyRemoteConfig(JsonConfigWrapper(RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN), json))
        val viewer = { items: List<Any> -> items.any { it is SecretCellNavigableItem && it.navCmd is NetworkViewerDomainsNavCmd } }

        // The test-mode switch asks for a password from the remote settings' list; the right one turns test mode on.
        val asked = runBlocking { GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { vm.passwordsOutput.first() } }
        vm.setLoading(true)
        assertEquals(listOf("tm-1"), runBlocking { withTimeout(BUSY_MACHINE_WAIT_MILLIS) { asked.await() } })
        assertFalse(common.termsAcceptedFlow.value)
        vm.showMessage("tm-1")
        assertTrue(common.trafficRecordingEnabled().value)
        await(vm.contentState) { viewer(it.items) }
        vm.setLoading(false)
        assertFalse(common.termsAcceptedFlow.value)
        await(vm.contentState) { !viewer(it.items) }

        // A/B group: 1 to 10, kept for the next start.
        val group = if (koin.get<ABTestStorageImpl>().groupFlow.value == 3) 4 else 3
        vm.onTabSelected(group)
        vm.onTabSelected(11)
        vm.onTabSelected(0)
        await(vm.contentState) { state -> state.items.any { it is SecretABGroupItem && it.abGroup == group } }
        assertEquals(group, ABTestStorageImpl(koin.get<ABTestStorageImpl>().preferences).getTestGroup())

        // Back shares the tech info as text.
        vm.onBackPressed()
        navigatedTo<ShareTextNavCmd>()
    }

    @Test
    fun moreInfoScreenSharesTheDeviceReportOnlyOnceItHasLoaded() {
        val sent = mutableListOf<NavCmd>()
        val watch = GlobalScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { koin.get<NavCmdPipeline>().navCmds.collect { synchronized(sent) { sent += it.first } } }
        val vm = koin.get<MoreInfoViewModel>()
        vm.onDismiss() // still loading: nothing to share
        val report = (await(vm.contentState) { it is MoreInfoState.Success } as MoreInfoState.Success).metrics.buildText(null, null).text
        assertTrue(report.isNotBlank())
        ShadowLooper.idleMainLooper()
        assertTrue(synchronized(sent) { sent.isEmpty() })
        vm.onDismiss()
        runBlocking { withTimeout(BUSY_MACHINE_WAIT_MILLIS) { while (synchronized(sent) { sent.isEmpty() }) { ShadowLooper.idleMainLooper(); delay(20) } } }
        assertTrue(synchronized(sent) { sent.single() } is ShareTextNavCmd)
        watch.cancel()
    }

    @Test
    fun secretScreenSharesTheEventsLogUntilItIsDeleted() {
        koin.get<CommonStorage>().setTermsAccepted(true) // the log's actions are test-mode ones
        val vm = koin.get<SecretViewModel>()
        val actions = await(vm.contentState) { state -> state.items.any { it is SecretCellNavigableItem && it.navCmd is DeleteEventsLogNavCmd } }
            .items.filterIsInstance<SecretCellNavigableItem>().map { it.navCmd }
        val log = File(app.filesDir, "local_events_log.txt")
        koin.get<AppReport>().logEvent(ApplicationForegroundEvent)
        runBlocking { withTimeout(BUSY_MACHINE_WAIT_MILLIS) { while (log.length() == 0L) delay(20) } }

        actions.single { it is ShareEventsLogNavCmd }.execute(null)
        navigatedTo<ShareFileNavCmd>()
        actions.single { it is DeleteEventsLogNavCmd }.execute(null)
        assertEquals(ToastNavCmd(R.string.done), navigatedTo<ToastNavCmd>())
        actions.single { it is ShareEventsLogNavCmd }.execute(null)
        assertEquals(ToastNavCmd("Can't share empty file"), navigatedTo<ToastNavCmd>())
    }

    @Test
    fun trafficViewerListsRequestsMadeInTestModeAndClearsThem() {
        val common = koin.get<CommonStorage>()
        val traffic = koin.get<NetworkTrafficStorage>()
        adminConfig()
        Thread.sleep(500)
        assertTrue(traffic.trafficFlow.value.httpDataList.isEmpty())
        common.setTermsAccepted(true)
        adminConfig()
        val vm = koin.get<NVDomainsViewModel>()
        val domain = await(vm.uiState) { state -> state.items.any { it is DomainItem } }.items.filterIsInstance<DomainItem>().single()
        assertEquals("127.0.0.1", domain.domain)
        assertEquals(traffic.trafficFlow.value.httpDataList.size, domain.count)

        vm.see(domain.domain)
        navigatedTo<NetworkViewerDomainNavCmd>()
        vm.share()
        navigatedTo<ShareFileNavCmd>()
        vm.selectDomain(domain.domain)
        vm.clear()
        await(vm.uiState) { state -> state.items.none { it is DomainItem } }
        assertTrue(traffic.trafficFlow.value.httpDataList.isEmpty())
    }

    @Test
    fun customApiUrlScreenPointsAClientAtANewAddress() {
        val urls = koin.get<CustomApiUrlsStorage>()
        val admin = ApiUrls().adminApiUrl
        val dead = CustomApiUrl.Entry(1L, "http://127.0.0.1:9/", true)
        urls.saveCustomApiUrl(CustomApiUrl(admin.id, listOf(dead)))
        val vm = koin.get<CustomApiUrlViewModel> { parametersOf(admin) }
        vm.resetProvider()
        assertTrue(runCatching { adminConfig() }.isFailure)

        vm.onAddEntry()
        val entry = urls.getCustomApiUrl(admin).entries.last()
        assertFalse(entry.isEnabled)
        vm.setEntryEnabled(entry, true)
        assertEquals(listOf(false, true), urls.getCustomApiUrl(admin).entries.map { it.isEnabled })
        val base = backend.baseUrl().toString()
        (vm.createTextField(entry) as TextFieldContractImpl).type(base)
        await(urls.customApiUrlsFlow) { it.list.single { it.id == admin.id }.entries.last().url == base }
        val provider = koin.get<ApiScope>().adminProvider
        runBlocking { withTimeout(BUSY_MACHINE_WAIT_MILLIS) { while (provider.url != base) delay(50) } } // rebuilt in the background
        assertTrue(runCatching { adminConfig() }.isSuccess)

        vm.deleteEntry(entry)
        assertEquals(listOf(dead.copy(isEnabled = false)), urls.getCustomApiUrl(admin).entries)
    }

    @Test
    fun customApiSignScreenAppliesTheTrimmedSignOnce() {
        val remote = koin.get<RemoteSettingsStorage>()
        val local = remote.apiSign2
        val vm = koin.get<CustomApiSignViewModel>()
        vm.setEnabled(true)
        // Enabled but blank: not a valid sign, the app keeps its own.
        assertEquals(local, remote.apiSign2)
        vm.secretField.type("  tz-secret ")
        vm.platformField.type("tz-platform")
        vm.apply()
        assertEquals(ApiSign("tz-secret", "tz-platform"), remote.apiSign2)
        assertTrue(koin.get<CustomApiSignStorage>().customApiSignFlow.value!!.isEnabled)
        await(vm.viewState) { it.isSuccessApplied }
        await(vm.secretField.uiState) { !it.isEnabled }
        vm.platformField.setText("changed")
        vm.apply()
        assertEquals("tz-platform", remote.apiSign2.platform)
    }

    @Test
    fun deepLinkCatalogueOpensEveryExampleFiltersAndExports() {
        val vm = koin.get<DeepLinksExamplesViewModel>()
        val analyzer = koin.get<DeepLinkAnalyzer>()
        val internal = DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)
        val all = vm.contentState.value.items.filterIsInstance<ExampleItem>()
        assertEquals(vm.totalCount, all.sumOf { it.deepLinkExample.variants.size })
        // Every example opens its screen, but those that need a condition this run lacks: a signed-in
        // user (payment), an SMS push (sms), an update to force (forceUpdate).
        val unopened = all.filter { item ->
            item.deepLinkExample.variants.any { analyzer.analyze(Uri.parse(it.highlightedText.allText), internal) == null }
        }
        assertEquals(setOf("forceUpdate", "payment", "sms"), unopened.map { it.deepLinkExample.direction }.toSet())

        vm.searchFieldContract.type("match")
        val found = await(vm.contentState) { it.items.none { item -> item is ExampleItem && item.query != "match" } }.items.filterIsInstance<ExampleItem>()
        assertTrue(found.size in 1 until all.size)
        vm.searchFieldContract.type("no-such-direction")
        await(vm.contentState) { it.items.contains(MatchNoFiltersItem) }

        vm.share()
        navigatedTo<ShareFileNavCmd>()
        val export = app.cacheDir.listFiles()!!.single { it.name.startsWith("deeplinks_com") }
        assertEquals(all.size, JsonParser.parseString(export.readText()).asJsonArray.size())
    }
}

/** The technical zone in the running app, opened as a person opens it: a long press on the settings' version row and the remote settings' password. */
@Config(qualifiers = AppScreen.PHONE)
class TechZoneScreensTest : AppStartTest() {
    /** The zone, entered with its password; with [testMode], test mode turned on with its own. */
    private fun openZone(testMode: Boolean = false): AppScreen {
        val info = backend.data.getAsJsonObject("settings").getAsJsonObject("InfoSettings")
        info.add("secret_settings", JsonParser.parseString("""{"passwords": ["tz-4711"], "need_password": true}"""))
        info.add("test_mode_settings", JsonParser.parseString("""{"passwords": ["tm-1"]}"""))
        val screen = AppScreen.start(backend, "samplecom://settings")
        screen.hold("Version")
        screen.awaitText("Password")
        screen.type(0, "tz-4711")
        screen.tap("Next")
        if (testMode) {
            screen.tapTagged("button:tech_test_mode")
            screen.type(1, "tm-1")
            screen.tap("Next")
        }
        return screen
    }

    /** A finger held on what shows [text] as long as a long press takes, then lifted. */
    private fun AppScreen.hold(text: String) {
        await("$text on screen") { nodes().any { it.text == text && it.shown } }
        val node = nodes().last { it.text == text && it.shown }
        val at = node.node.boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        node.root.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // Compose times a long press by the clock and by real time (its delay runs on a background thread).
        repeat(5) { run(200); Thread.sleep(200) }
        node.root.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        run(1_000)
    }

    /** The icons (clickable, no text) in the row of the clickable node whose text starts with [text], left to right. */
    private fun AppScreen.icons(text: String): List<Node> {
        val row = nodes().last { SemanticsActions.OnClick in it.config && it.text?.startsWith(text) == true && it.shown }.node.boundsInWindow
        return nodes().filter { SemanticsActions.OnClick in it.config && it.text == null && it.shown && it.node.boundsInWindow.center.y in row.top..row.bottom }
            .sortedBy { it.node.boundsInWindow.left }
    }

    @Test
    fun theZonesSearchSaysWhenNothingMatchesAndSavedLinksAreAddedEditedAndOpened() {
        val screen = openZone()
        screen.type(0, "no-such-row")
        screen.awaitText("Error not found message")
        screen.type(0, "deep-links")
        screen.tap("Проверка диплинок (deep-links)")
        // The top bar's plus icon opens the edit sheet of a new link; a saved link's row ends with its own edit icon.
        screen.icons("Проверка диплинок (deep-links)").last().tap()
        screen.type(1, "Match 5001")
        screen.type(2, "samplecom://match?id=5001")
        screen.tap("Save")
        screen.icons("Match 5001").last().tap()
        screen.type(1, "Renamed")
        screen.tap("Save")
        // A tap on the link opens it as the app opens its own deep links.
        screen.tap("Renamed")
        screen.awaitText("North FC")
    }

    @Test
    fun aDeepLinkExamplesSheetClosesAndItsKeywordBadgeOpensItsKeywords() {
        val screen = openZone()
        screen.type(0, "deep-links")
        screen.tap("\uD83D\uDE80 \uD83D\uDC8E \uD83D\uDD25 Примеры всех диплинок (deep-links) приложения")
        screen.icons("Примеров диплинок")[1].tap() // search, after back
        screen.type(0, "settings")
        val links = GlobalContext.get().get<LinksStorage>().linksFlow as MutableStateFlow<*>
        val watching = links.subscriptionCount.value
        screen.tap("Примеры:")
        // The sheet of the example: the close icon at the end of its title closes it.
        val title = screen.nodes().last { it.text == "Actions" && it.shown }.node.boundsInWindow
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.text == null && it.shown && it.node.boundsInWindow.center.y in title.top..title.bottom }.tap()
        screen.await("the sheet closed") { "Actions" !in screen.texts() }
        // The closed sheet no longer watches the saved links.
        screen.await("the closed sheet's links watch ended") { links.subscriptionCount.value == watching }
        screen.tap("Примеры:")
        // Its keywords' count opens them.
        screen.tap("3")
        screen.awaitText("настройки")
    }

    @Test
    fun theFilesBrowserListsTheAppsFilesSearchesTheirNamesAndSharesOne() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "logs").mkdirs()
        File(app.filesDir, "logs/tzfile-log.txt").writeText("12345")
        File(app.cacheDir, "tzfile-cache.json").writeText("{}")
        val screen = openZone(testMode = true)
        screen.type(0, "files")
        screen.tap("Go to \"App files\"")
        screen.awaitText("tzfile-cache.json")
        screen.type(0, "TZFILE-")
        screen.awaitText("Files found:")
        screen.texts().let { assertEquals(it.toString(), "2", it[it.indexOf("Files found:") + 1]) }
        screen.type(0, "nothing-like-this")
        screen.awaitText("No files found")
        assertEquals(Screen.SECRET, AppSession.currentScreen) // its screen view: the technical zone's, not favourites'
        // A file's tap shares it through the system's chooser (the device's, given here).
        val chooser = ComponentName("android", "ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        screen.run(1_000) // the summary's change moves the list: a finger waits for it to stand still
        screen.tap("tzfile-cache.json")
        val share = shadowOf(screen.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Intent.ACTION_SEND, share?.action)
        assertTrue(share!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("/tzfile-cache.json"))
    }
}
