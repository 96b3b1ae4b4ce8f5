package com.work.app.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.StartRunner
import com.work.app.model.AuthCredential
import com.work.app.model.UINavigationStyle
import com.work.app.model.navCmd.NavCmd
import com.work.app.network.LoginApiWrapper
import com.work.app.other.NavCmdPipeline
import com.work.app.repository.UserRepository
import com.work.app.startAppKoin
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.compositionLocals.LocalFormat
import com.work.app.uiCoreCompose.compositionLocals.LocalSportPaletteSupported
import com.work.app.uiCoreCompose.compositionLocals.LocalStoriesUiController
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import com.work.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What a screen's view model hands on, as the running app would receive it: the dialogs it shows on
 * the last dialog host and the navigation commands it sends down the app's pipeline.
 */
class Outputs(koin: Koin) : ComposeDialogsRoutingHost {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dialogs = mutableListOf<ComposeDialogRoute>()
    val navCmds = mutableListOf<NavCmd>()

    init {
        ComposeDialogRoutingBridge.registerHost(this)
        scope.launch { koin.get<NavCmdPipeline>().navCmds.collect { synchronized(navCmds) { navCmds += it.first } } }
    }

    /** Keeps a flow collected, as the screen that shows it does. */
    fun <T> watch(flow: Flow<T>, sink: (T) -> Unit = {}) = scope.launch { flow.collect { sink(it) } }

    fun close() {
        ComposeDialogRoutingBridge.unregisterHost(this)
        scope.cancel()
    }

    override fun getRoutes() = SnapshotStateList<ComposeDialogRoute>()
    override fun addRoute(route: ComposeDialogRoute) { synchronized(dialogs) { dialogs += route } }
    override fun removeBasketDialog() {}
    override fun removeRoute(route: ComposeDialogRoute) {}
    override fun closeAll() {}
    override val id = "test"
}

/**
 * A screen's test: the back end on loopback, the app's Koin graph on it (startAppKoin) and what the
 * screen's view models hand on (Outputs), all stopped after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ScreenTest {
    protected val backend = BackendStub()
    protected val koin = startAppKoin(backend)
    protected val out = Outputs(koin)

    @After
    fun tearDown() {
        out.close()
        StartRunner.endApp(backend)
    }
}

/**
 * Composes [content] under the locals MainComposeActivity provides around its MainThemeCompose (no stories
 * controller, the bottom-menu style), and the outer scheme a theme outside that activity reads for its top bar.
 */
fun composeInApp(content: @Composable () -> Unit): ComponentActivity = StartRunner.resetMainThread().let {
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent {
            CompositionLocalProvider(
                LocalFormat provides UINavigationStyle.BOTTOM_MENU,
                LocalWebViewDetector provides UiFeaturesHolder(),
                LocalSportPaletteSupported provides false,
                LocalStoriesUiController provides null,
                LocalColorScheme provides mainLightColorScheme,
                content = content,
            )
        }
    }
}

/**
 * How long a test waits for what it acts on before it fails: long enough for a machine that other work shares
 * (a wait ends as soon as its condition holds).
 */
const val BUSY_MACHINE_WAIT_MILLIS = 60_000L

/** Runs the main looper and the background work until [done] holds (at most [millis]). */
fun awaitThat(millis: Long = BUSY_MACHINE_WAIT_MILLIS, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** What [value] gives once [done] takes it, the app run half a second after another meanwhile (at most a busy machine's wait; then its last). */
fun <T> settled(done: (T) -> Boolean, value: () -> T): T {
    val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
    while (true) {
        val now = value()
        if (done(now) || System.currentTimeMillis() > end) return now
        StartRunner.settle(500)
    }
}

/** Types [value] into a field whose screen is watching it. */
fun TextFieldContractImpl.type(value: String) {
    // Typed again until the field's state shows it: its text flow, started on another thread, can miss a first write,
    // and writing the same text again is no change to see, so the field is cleared before each typing.
    awaitThat { (text == value).also { if (!it) { setText(""); setText(value) } } }
}

/** Signs in a stub's user (100001 unless told) as the login screen does. */
fun signIn(koin: Koin, login: String = "100001", password: String = "test-pass-1") = runBlocking {
    val user = koin.get<LoginApiWrapper>().login(password, AuthCredential.LOGIN(login))
    koin.get<UserRepository>().updateUser(user, UserRepository.SessionStateAction.SET_ACTUAL)
}
