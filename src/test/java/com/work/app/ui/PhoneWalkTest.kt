package com.work.app.ui

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.work.app.StartRunner
import com.work.app.uiCoreCompose.windows
import com.work.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The ways in from the start on a small phone (360 by 740 dp), by touch: the main screen, the menu, its tabs, the
 * settings' language choice, the sign-in and the registration. On each screen every control and text shown has a size
 * and lies in the window (or in a list or scroll that brings it in), and each tap reaches what it aims at (AppScreen
 * fails when it stays off screen or covered). The pictures of the screens go to target/phone-walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = StartRunner.endApp(backend)

    @Test
    fun waysInFromTheStartFitAPhone() {
        val screen = AppScreen.start(backend)
        screen.assertLaidOut("main")
        screen.tapTagged("button:toolbar_burger")
        screen.assertLaidOut("menu")
        for ((item, title) in listOf("item:live" to "Live", "item:results" to "Results", "item:settings" to "Settings")) {
            screen.tapTagged(item)
            screen.awaitPage(title)
            screen.assertLaidOut(title)
            if (item == "item:settings") break
            screen.tapTagged("button:toolbar_back")
            screen.tapTagged("button:toolbar_burger")
        }
        screen.tap("Language selection")
        screen.assertLaidOut("language")
        (screen.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        screen.awaitPage("Settings")
        screen.tap("Enter")
        screen.follow()
        screen.awaitText("Authorization by code")
        screen.assertLaidOut("sign-in")
        screen.tap("Register")
        screen.assertLaidOut("registration")
    }

    /** The controls and texts on screen that have no size, or lie out of the window where nothing scrolls them in. */
    private fun AppScreen.assertLaidOut(name: String) {
        run(1_000)
        val faults = mutableListOf<String>()
        windows().forEachIndexed { index, window ->
            StartRunner.screenshot(window, File("target/phone-walk/$name-$index.png"))
            val inWindow = Rect(0, 0, window.width, window.height)
            fun check(what: String, place: Rect, scrolled: Boolean) {
                if (place.width() == 0 || place.height() == 0) faults += "$what is ${place.width()}x${place.height()} px"
                else if (!scrolled && !inWindow.contains(place)) faults += "$what lies at $place, out of the window $inWindow"
            }
            // A node Compose has not placed (a closed drawer's items) has no bounds at all: it is not on screen.
            nodes().filter { it.root.rootView == window && it.node.boundsInWindow != androidx.compose.ui.geometry.Rect.Zero }.forEach { node ->
                val config = node.config
                val text = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
                if (text.isBlank() && SemanticsActions.OnClick !in config && SemanticsActions.SetText !in config) return@forEach
                val scrolled = generateSequence(node.node.parent) { it.parent }.any {
                    SemanticsProperties.VerticalScrollAxisRange in it.config || SemanticsProperties.HorizontalScrollAxisRange in it.config
                }
                val b = node.node.boundsInWindow
                check("\"$text\" (${config.getOrNull(SemanticsProperties.TestTag)})", Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()), scrolled)
            }
            fun walk(view: View) {
                if (view.visibility != View.VISIBLE) return
                if (view.isClickable || view is EditText || view is TextView && view.text.isNotBlank()) {
                    val at = IntArray(2).also(view::getLocationInWindow)
                    val scrolled = generateSequence(view.parent as? View) { it.parent as? View }
                        .any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView }
                    val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
                    check("view $id", Rect(at[0], at[1], at[0] + view.width, at[1] + view.height), scrolled)
                }
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
            walk(window)
        }
        assertEquals("on the $name screen", emptyList<String>(), faults)
    }
}
