package com.work.app.ui.alveLin

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import com.work.app.StartRunner
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.other.NavCmdPipeline
import com.work.app.storage.SecretStorage
import com.work.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The technical zone's entrance in the running app: its access dialog lets in only the remote settings' secret. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccessDialogTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = StartRunner.endApp(backend)

    private fun run(millis: Long) = StartRunner.settle(millis)

    /** Every Compose semantics node of every window (the dialog has its own). */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                v.measureAndLayoutForTest() // the semantics of what was composed since the last frame
                fun add(n: SemanticsNode) { all += n; n.children.forEach(::add) }
                add(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.forEach { walk(windows.getRootView(it)) }
        return all
    }

    private fun node(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun enter(password: String) {
        fun SemanticsNode.field(): SemanticsNode? =
            if (SemanticsActions.SetText in config) this else children.firstNotNullOfOrNull { it.field() }
        node("input:password").field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        run(500)
        node("button:next").config[SemanticsActions.OnClick].action!!.invoke()
        run(1_500)
    }

    @Test
    fun theZoneOpensOnlyWithTheRemoteSecret() {
        val info = backend.data.getAsJsonObject("settings").getAsJsonObject("InfoSettings")
        info.add("secret_settings", JsonParser.parseString("""{"passwords": ["tz-4711"], "need_password": true}"""))
        StartRunner.startApp(backend, null)
        val koin = GlobalContext.get()
        val secrets = koin.get<SecretStorage>()

        koin.get<NavCmdPipeline>().dispatch(SecretNavCmd())
        run(1_500)
        // Closed: the dialog asks for the password. The built-in default and a blank value are refused.
        for (wrong in listOf("999", " ", "tz-471")) {
            enter(wrong)
            assertFalse(wrong, secrets.hasSecrets())
            assertTrue(texts().toString(), "Validation password is not correct" in texts())
        }
        enter("tz-4711")
        assertTrue(secrets.hasSecrets())
        run(2_000)
        assertTrue(nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "input:password" })
        // The zone: its test-mode switch and the tech info.
        assertTrue(texts().toString(), texts().containsAll(listOf("Test mode", "Tech info app version")))
    }
}
