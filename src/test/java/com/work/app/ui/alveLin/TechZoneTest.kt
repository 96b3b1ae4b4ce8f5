package com.work.app.ui.alveLin

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import com.google.gson.JsonParser
import com.olimp.app.R
import com.work.adminapi.api.ConfigApi
import com.work.app.StartRunner
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.ApiSign
import com.work.app.model.ApiUrls
import com.work.app.model.CustomApiUrl
import com.work.app.model.LinkModel
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.model.getCustomApiUrl
import com.work.app.model.navCmd.DeleteEventsLogNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.PrileTorDomainNavCmd
import com.work.app.model.navCmd.PrileTorDomainsNavCmd
import com.work.app.model.navCmd.ShareEventsLogNavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ShareTextNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.navCmd.UrlNavCmd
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
import com.work.app.ui.alveLin.impl.SecretViewModel
import com.work.app.ui.alveLin.item.SecretABGroupItem
import com.work.app.ui.alveLin.item.SecretCellNavigableItem
import com.work.app.ui.alveLin.nested.modeInfo.impl.MoreInfoViewModel
import com.work.app.ui.alveLin.nested.modeInfo.model.ContentUiState as MoreInfoState
import com.work.app.ui.common.item.MatchNoFiltersItem
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import com.work.app.ui.deepLinksExampleFlow.item.ExampleItem
import com.work.app.ui.filesFlow.impl.FilesViewModel
import com.work.app.ui.filesFlow.model.ContentUiState as FilesState
import com.work.app.ui.filesFlow.model.SearchUiState
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.ui.linksFlow.item.LinkItem
import com.work.app.ui.prileTorFlow.domains.impl.NVDomainsViewModel
import com.work.app.ui.prileTorFlow.domains.item.DomainItem
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.stubs.BackendStub
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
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
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        val found = GlobalScope.async(Dispatchers.IO) { withTimeout(10_000) { flow.first(test) } }
        // The main looper runs meanwhile: parts of the screens post to the main thread.
        while (!found.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        return runBlocking { found.await() }
    }

    /** The next command of type [T] the screens hand to the app's navigation (commands of other types are passed over). */
    private inline fun <reified T : NavCmd> navigatedTo(): T = await(koin.get<NavCmdPipeline>().navCmds) { it.first is T }.first as T

    /** Types into a field as its screen would: the text field's state, with the screen collecting it. */
    private fun TextFieldContractImpl.type(value: String) {
        GlobalScope.launch(Dispatchers.IO) { uiState.collect {} }
        // Typed again until the field's state shows it: its text flow, started on another thread, can miss a first write.
        repeat(100) {
            if (uiState.value.value == value) return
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
        val viewer = { items: List<Any> -> items.any { it is SecretCellNavigableItem && it.navCmd is PrileTorDomainsNavCmd } }

        // The test-mode switch asks for a password from the remote settings' list; the right one turns test mode on.
        val asked = runBlocking { GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { vm.passwordsOutput.first() } }
        vm.setLoading(true)
        assertEquals(listOf("tm-1"), runBlocking { withTimeout(5_000) { asked.await() } })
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
        runBlocking { withTimeout(5_000) { while (synchronized(sent) { sent.isEmpty() }) { ShadowLooper.idleMainLooper(); delay(20) } } }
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
        runBlocking { withTimeout(5_000) { while (log.length() == 0L) delay(20) } }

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
        navigatedTo<PrileTorDomainNavCmd>()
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
        runBlocking { withTimeout(5_000) { while (provider.url != base) delay(50) } } // rebuilt in the background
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
    fun savedLinksAreAddedEditedOpenedAndDeleted() {
        val links = koin.get<LinksStorage>()
        val edit = koin.get<LinkEditDialogContract> { parametersOf(LinkModel("new-link", "", "", 1L)) }
        edit.firstInput.type("samplecom://match?id=5001")
        edit.secondInput.type("Match 5001")
        edit.submit()
        assertEquals(listOf(LinkModel("new-link", "Match 5001", "samplecom://match?id=5001", 1L)), links.linksFlow.value)

        val vm = koin.get<LinksViewModel> { parametersOf("links") }
        await(vm.contentState) { state -> state.items.any { it is LinkItem && it.linkModel.name == "Match 5001" } }
        vm.textFieldContract.type("payments")
        await(vm.contentState) { state -> state.items.none { it is LinkItem } }

        val again = koin.get<LinkEditDialogContract> { parametersOf(links.linksFlow.value!!.single()) }
        again.secondInput.type("Renamed")
        again.submit()
        assertEquals(listOf("Renamed"), links.linksFlow.value!!.map { it.name })

        vm.onHintSelected("samplecom://match?id=5001")
        navigatedTo<MatchNavCmd>()
        vm.onHintSelected("browser: https://samplecom.example/promo")
        navigatedTo<UrlNavCmd>()
        again.close()
        assertEquals(emptyList<LinkModel>(), links.linksFlow.value.orEmpty())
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

        vm.onStart2()
        navigatedTo<ShareFileNavCmd>()
        val export = app.cacheDir.listFiles()!!.single { it.name.startsWith("deeplinks_com") }
        assertEquals(all.size, JsonParser.parseString(export.readText()).asJsonArray.size())
    }

    @Test
    fun filesBrowserCountsFilesAndSearchesTheirNames() {
        File(app.filesDir, "logs").mkdirs()
        File(app.filesDir, "logs/tzfile-log.txt").writeText("12345")
        File(app.cacheDir, "tzfile-cache.json").writeText("{}")
        val vm = koin.get<FilesViewModel>()
        vm.refresh()
        val state = await(vm.contentState) { it is FilesState.Success && it.entries.filesBlock.totalFilesCount > 0 } as FilesState.Success
        val files = app.filesDir.walk().filter { it.isFile }.toList()
        assertEquals(files.size, state.entries.filesBlock.totalFilesCount)
        assertEquals(files.sumOf { it.length() }, state.entries.filesBlock.totalSize)

        vm.textFieldContract.type("TZFILE-")
        assertEquals(SearchUiState.Found(2), (vm.contentState.value as FilesState.Success).searchUiState)
        vm.textFieldContract.type("nothing-like-this")
        assertEquals(SearchUiState.NothingFound, vm.contentState.value.searchUiState)
    }
}
