package com.work.app

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import com.google.firebase.FirebaseApp
import com.work.app.model.CustomApiUrl
import com.work.app.model.Language
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.LanguageSettings
import com.work.app.ui.splashFlow.impl.SplashViewModel
import com.work.stubs.BackendStub
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README, "Starting the app"): runs the app in Robolectric, its host here.
 * Robolectric creates the manifest's application (BaseApplication); the runner starts the back-end
 * replacement on loopback, points every custom API URL setting at it, then starts the launcher
 * activity (MainComposeActivity), with the deep link of `-Dlink` if one is given (opened through
 * the app's own deep-link handling, as a VIEW intent would be). Once the app has settled it prints
 * the texts on screen and saves a screenshot to target/start-screen.png.
 *
 *     mvn -B -o test -pl build/app -Dtest=StartRunner [-Dlink=<deep link>]
 *
 * Its name matches none of Surefire's test patterns, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    private val backend = BackendStub()

    @After
    fun tearDown() = endApp(backend)

    @Test
    fun start() {
        val screen = startApp(backend, System.getProperty("link")?.takeIf { it.isNotBlank() })
        println("---- texts shown ----")
        screen.texts.forEach(::println)
        println("---- screenshot: ${screen.png.absolutePath}")
    }

    class Screen(val activity: Activity, val texts: List<String>, val png: File)

    companion object {
        const val APPLICATION = "com.work.app.BaseApplication"
        const val LAUNCHER = "com.work.app.uiCore.MainComposeActivity"

        /** Every setting a client reads its base URL from (README, "Pointing the app at it"). */
        val API_IDS = listOf(
            "main_api_id", "admin_api_id", "click_house_api_id", "click_house_api_v2_id", "live_chat_api_id",
            "ip_info_api_id", "js_checker_api_id", "rotator_api_id", "video_api_id", "teams_logo_api_id",
        )

        /**
         * Starts the back end, points the app at it, starts the launcher activity (with [link] as a
         * VIEW intent's data when given) and runs it for [settleMillis] of main-looper time.
         */
        @OptIn(InternalComposeUiApi::class)
        fun startApp(backend: BackendStub, link: String?, settleMillis: Long = 8_000): Screen {
            val app: Application = RuntimeEnvironment.getApplication()
            // The AppsFlyer SDK initialises one of its classes on a background thread by a route only a
            // device has; on this JVM that throws, and Crashlytics' handler, finding no default handler
            // after it, would end the JVM. The host prints such exceptions and the app runs on.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                println("uncaught on ${thread.name}: " + generateSequence(error) { it.cause }.joinToString(" <- "))
            }
            check(app.javaClass.name == APPLICATION) {
                "Robolectric created ${app.javaClass.name}, not $APPLICATION: the application is not in the build yet"
            }
            resetMainThread()
            // A Lottie played forever holds Robolectric's looper for good (each of its frames asks for the next
            // at once, and Robolectric's vsync moves its clock on to give it): such plays stop, as Compose's
            // test rule stops endless animations. So do the endless animations of a finished activity, which a
            // device destroys and Robolectric keeps.
            WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(EndlessLottiesOff(it)) }
            // Each start is a new process on a device: the splash's process-wide first-launch flag is
            // set again so that every start in this JVM runs the whole splash flow.
            SplashViewModel::class.java.getDeclaredField("firstLaunch").apply { isAccessible = true }.setBoolean(null, true)
            // FileProvider keeps the roots it read for each authority: the earlier start's data directory.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            HostKeyStore.install()
            // The language store is one for the JVM, where a new process on a fresh install has none: the
            // start takes the device's language, as the app's first start does.
            val device = Language.provideDefaultLanguage()
            GlobalContext.get().get<LanguageSettings>().run {
                language = device
                repeat(100) { if (languageFlow.value != device) Thread.sleep(20) }
            }
            // A loopback IP, not "localhost": the custom URL rules refuse a host without a dot.
            val base = backend.start().toString()
            val storage = GlobalContext.get().get<CustomApiUrlsStorage>()
            API_IDS.forEach { id ->
                storage.saveCustomApiUrl(CustomApiUrl(id, listOf(CustomApiUrl.Entry(1L, base, true))))
            }

            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(LAUNCHER) as Class<out Activity>
            val intent = if (link == null) {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            }.setClassName(app, LAUNCHER)
            val activity = Robolectric.buildActivity(launcher, intent).setup().get()

            settle(settleMillis)
            return screenOf(activity)
        }

        private class EndlessLottiesOff(private val root: View) : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
                if (generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it is Activity && it.isFinishing }) throw CancellationException("finished activity")
                else if (Throwable().stackTrace.any { it.className.startsWith("com.airbnb.lottie") }) throw CancellationException("endless Lottie") else block()
        }

        /**
         * What an earlier test in this JVM leaves on Robolectric's main thread, set back for the next
         * composition.
         */
        fun resetMainThread() {
            // Robolectric drops the main looper's messages after each test, among them the dispatch
            // and frame that Compose's main-thread dispatchers had asked for during an earlier test in
            // this JVM; they would wait for them for good and run nothing again.
            listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
                val dispatcher = context[ContinuationInterceptor]
                listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                    AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
                }
            }
            // Robolectric also sets its clock back for each test, while the main thread's Choreographer
            // keeps the last frame time of the earlier test: it would take every frame for one from the
            // past and ask for the next at once, for good.
            Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos").apply { isAccessible = true }
                .setLong(Choreographer.getInstance(), 0L)
        }

        /**
         * Ends a start as the end of its process would: its activities are destroyed, Koin and the
         * Firebase apps that BaseApplication started are dropped (the next test's application starts them again), and
         * the back end stops. A test class that starts the app calls it in its @After.
         */
        fun endApp(backend: BackendStub) {
            // The activities go first, their compositions with them: an endless animation left running
            // would keep the looper drawing frames for good at the next test's start.
            val monitor = ActivityLifecycleMonitorRegistry.getInstance()
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED).forEach { stage ->
                monitor.getActivitiesInStage(stage).forEach { activity ->
                    if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
                    if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) instrumentation.callActivityOnStop(activity)
                    instrumentation.callActivityOnDestroy(activity)
                }
            }
            stopKoin()
            FirebaseApp.clearInstancesForTest()
            backend.shutdown()
        }

        /** Runs the main looper for [millis] of its time in small steps: the back end answers on its own threads. */
        fun settle(millis: Long) {
            var elapsed = 0L
            while (elapsed < millis) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
                elapsed += 100
            }
        }

        /** The screen as shown: drawn first (drawing lays out what the last frames composed), then its texts read. */
        fun screenOf(activity: Activity): Screen {
            val root = activity.window.decorView
            val png = screenshot(root, File("target/start-screen.png"))
            return Screen(activity, textsOf(root), png)
        }

        /** The texts a person sees: TextViews, and the text of each Compose semantics node. */
        fun textsOf(view: View): List<String> {
            val texts = mutableListOf<String>()
            fun walkSemantics(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
                node.children.forEach(::walkSemantics)
            }
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                when {
                    v is ViewRootForTest -> walkSemantics(v.semanticsOwner.unmergedRootSemanticsNode)
                    v is TextView && v.text.isNotBlank() -> texts += v.text.toString()
                }
                if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            walk(view)
            return texts.filter { it.isNotBlank() }
        }

        fun screenshot(root: View, file: File): File {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
