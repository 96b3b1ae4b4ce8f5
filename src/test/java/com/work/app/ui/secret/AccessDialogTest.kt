package com.work.app.ui.secret

import android.app.Activity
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
import com.olimp.app.R
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ScreensNavCmd
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.model.navCmd.SerializableCheckNavCmd
import com.work.app.model.navCmd.TestComponentsNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.NavCmdPipeline
import com.work.app.storage.SecretStorage
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.ui.settled
import com.work.app.util.loremIpsum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The technical zone in the running app: its access dialog lets in only the remote settings' secret; its screens. */
class AccessDialogTest : AppStartTest() {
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

    /** Taps the innermost clickable node that shows [text]. */
    private fun click(text: String) {
        fun SemanticsNode.shows(): Boolean =
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows() }
        nodes().last { SemanticsActions.OnClick in it.config && it.shows() }.config[SemanticsActions.OnClick].action!!.invoke()
        run(1_500)
    }

    /** Dispatches [cmd] on the main screen, as the screen catalogue's tap does, and starts the activity it asks for. */
    private fun open(cmd: NavCmd): Activity {
        val main = StartRunner.startApp(backend, null).activity
        GlobalContext.get().get<NavCmdPipeline>().dispatch(cmd)
        run(1_000)
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.last { it.component?.className == MonoColoredActivity::class.java.name }
        return Robolectric.buildActivity(MonoColoredActivity::class.java, intent).setup().get().also { run(1_500) }
    }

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

    @Test
    fun screenCatalogueListsTheComposeDialogsAndOpensTheSantevaDialog() {
        StartRunner.startApp(backend, null)
        GlobalContext.get().get<NavCmdPipeline>().dispatch(ScreensNavCmd())
        settled({ "Santeva dialog" in it }) { texts() } // the scan runs in the background
        // Robolectric's code path is no dex: the scan of the app's commands finds none (and no error); the dialogs stay.
        assertTrue(texts().toString(), texts().containsAll(listOf("Compose dialogs examples", "Appearance guide dialog", "Santeva dialog")))
        assertTrue(texts().none { it.startsWith("Если вы увидели это") })
        // The Santeva dialog lists its questions; a tap opens the answer.
        click("Santeva dialog")
        val answer = 30.loremIpsum().take(20)
        assertTrue(texts().toString(), "Кто такая Анна Петрова?" in texts() && texts().none { it.startsWith(answer) })
        click("Что это вообще за диалог такой?")
        assertTrue(texts().toString(), texts().any { it.startsWith(answer) })
    }

    @Test
    fun componentsScreenShowsTheErrorsOfEmptyFieldsOnItsButton() {
        open(TestComponentsNavCmd())
        assertTrue(texts().toString(), "Text is empty" !in texts())
        click(RuntimeEnvironment.getApplication().getString(R.string.continue_2))
        // The empty optional and code fields fail; the phone field (no rule) and the prefilled one pass.
        assertEquals(texts().toString(), 2, texts().count { it == "Text is empty" })
    }

    @Test
    fun serializableCheckShowsTheObjectItIsHanded() {
        val text = R.string.tech_information.toTextWrapper()
        val shown = open(SerializableCheckNavCmd(text))
        assertTrue(text.unwrap() in StartRunner.screenOf(shown).texts)
    }
}
