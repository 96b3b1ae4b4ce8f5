package com.work.app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import com.work.app.StartRunner
import com.work.app.uiCoreCompose.Node
import com.work.app.uiCoreCompose.drawWindows
import com.work.app.uiCoreCompose.windows
import com.work.stubs.BackendStub
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The running app's screens as a person uses them: the main looper runs frame by frame while every window is
 * drawn as a device draws it, a tap is a finger's touch at the centre of what shows a text, and typing goes to a
 * field on screen. [activity] is the activity in front.
 */
class AppScreen(var activity: Activity) {
    private val started = mutableListOf(activity)


    /** Runs [millis] of the main looper's time a 16 ms frame after another, drawing the windows every fifth frame. */
    fun run(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        for (frame in 0 until millis / 16) {
            looper.idleFor(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (frame % 5 == 0L) drawWindows()
            Thread.sleep(4) // the back end answers on its own threads
        }
    }

    /** Every Compose semantics node on screen, windows in front last. */
    fun nodes(): List<Node> {
        val found = mutableListOf<Node>()
        fun walk(root: View, node: SemanticsNode) {
            found += Node(root, node)
            node.children.forEach { walk(root, it) }
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) walk(view.view, view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        windows().forEach(::walk)
        return found
    }

    private fun views(): List<View> = windows().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) } }
            .takeWhile { it.isNotEmpty() }.flatten().filter { it.isShown }
    }

    private fun Node.ownTexts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The texts shown: Compose's and the views'. */
    fun texts(): List<String> = nodes().flatMap { it.ownTexts() } +
        views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** A finger's tap on the last thing on screen that shows exactly [text], once it shows; then a second of frames. */
    fun tap(text: String) = tap(text, { text in it.ownTexts() }) { (it as? TextView)?.text?.toString() == text }

    /** A finger's tap on the last thing on screen tagged [tag] (Compose's test tag, or a view's tag). */
    fun tapTagged(tag: String) = tap(tag, { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) { it.tag == tag }

    /** A finger's tap on the last thing on screen described as [description] (an icon's content description). */
    fun tapDescribed(description: String) =
        tap(description, { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }) { it.contentDescription == description }

    private fun tap(what: String, node: (Node) -> Boolean, view: (View) -> Boolean) {
        // A person waits for what they mean to tap to show (a page loading, a sheet coming up).
        val visible = { it: View -> view(it) && it.getGlobalVisibleRect(Rect()) }
        await("$what on screen") { nodes().any { node(it) && it.shown } || views().any(visible) }
        // and for it to stay in place (a list that has just loaded may still scroll to its place, and takes a touch then
        // to stop scrolling): its place the same two checks running; and for nothing to cover it (a drawer still closing).
        var place: Any? = null
        await("$what in place and uncovered") {
            val all = nodes()
            val target = all.lastOrNull { node(it) && it.shown }
            val now = target?.node?.boundsInWindow ?: IntArray(2).also { views().last(visible).getLocationInWindow(it) }.toList()
            (now == place && target?.let { !all.covers(it) } != false).also { place = now }
        }
        nodes().lastOrNull { node(it) && it.shown }?.tap() ?: views().last(visible).let { shown ->
            val location = IntArray(2).also { shown.getLocationInWindow(it) }
            val x = location[0] + shown.width / 2f
            val y = location[1] + shown.height / 2f
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                shown.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, action, x, y, 0))
            }
        }
        run(1_000)
    }

    /** Whether a clickable drawn after [target] in its window, and not inside it, takes a touch at its centre. */
    private fun List<Node>.covers(target: Node): Boolean {
        val centre = target.node.boundsInWindow.center
        return drop(indexOf(target) + 1).any { other ->
            other.root == target.root && SemanticsActions.OnClick in other.config && other.node.boundsInWindow.contains(centre) &&
                generateSequence(other.node) { it.parent }.none { it.id == target.node.id }
        }
    }

    /**
     * Types [value] into the [index]-th field on screen (Compose's fields first, then the views'), once the fields show
     * and stay in place: a field still on its way out (a sheet going down) is not the one a person types into.
     */
    fun type(index: Int, value: String) {
        val fields = { nodes().filter { SemanticsActions.SetText in it.config && it.shown } }
        val editTexts = { views().filterIsInstance<EditText>() }
        var place: Any? = null
        await("field $index in place") {
            val now = fields().map { it.node.boundsInWindow } + editTexts().map { IntArray(2).also(it::getLocationInWindow).toList() }
            (index < now.size && now == place).also { place = now }
        }
        val shown = fields()
        if (index < shown.size) shown[index].type(value) else editTexts()[index - shown.size].setText(value)
        run(500)
    }

    /** Runs frames until [done] holds, for at most a busy machine's wait. */
    fun await(what: String, done: () -> Boolean) {
        // Counted in real time: the back end answers on its own threads, at the machine's pace.
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (System.currentTimeMillis() < end) {
            if (runCatching(done).getOrDefault(false)) return
            run(250)
        }
        fail("timed out waiting for $what; on screen: ${texts()}")
    }

    fun awaitText(text: String) = await("\"$text\" on screen") { texts().any { text in it } }

    /**
     * Waits for the page whose header reads [title]: a menu item opens its page 425 ms of real time after its tap (the
     * menu's debounce, then the start of its close), and until then the page under the menu takes the taps.
     */
    fun awaitPage(title: String) = await("the $title page") {
        nodes().any { it.shown && it.config.getOrNull(SemanticsProperties.TestTag) == "text:header_title" && it.text == title }
    }

    /** The activity the app started last becomes the one in front, as the system would start it. */
    fun follow(): Activity {
        val intent = started.reversed().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } ?: error("no activity started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        activity = Robolectric.buildActivity(type, intent).setup().get()
        started += activity
        run(2_000)
        return activity
    }

    /** A link delivered to the activity in front, as a push or a browser delivers it. */
    fun open(link: String) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        run(2_000)
    }

    companion object {
        /** A phone's screen, where the app's screens show whole (Robolectric's default screen is smaller): `@Config(qualifiers = PHONE)`. */
        const val PHONE = "w400dp-h800dp"

        /** The app from its start (the README's start command), [link] opened by its launcher when given. */
        fun start(backend: BackendStub, link: String? = null) =
            AppScreen(StartRunner.startApp(backend, link, settleMillis = 2_000).activity).apply { run(4_000) }
    }
}
