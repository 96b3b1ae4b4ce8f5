package com.work.app.uiCoreCompose

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.drawables.LocalDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.darkDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.lightDrawableConfiguration
import com.work.app.uiCoreCompose.theme.lotties.LocalLottieConfiguration
import com.work.app.uiCoreCompose.theme.lotties.darkConfiguration
import com.work.app.uiCoreCompose.theme.lotties.lightConfiguration
import com.work.app.uiCoreCompose.theme.typography.DarkTextStyles
import com.work.app.uiCoreCompose.theme.typography.LightTextStyles
import com.work.app.uiCoreCompose.theme.typography.LocalTextStyles
import com.work.app.StartRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Composes [content] in a ComponentActivity under the theme locals of [scheme], as the app's theme provides them. */
fun composeIn(scheme: AppColorSchemeModel, content: @Composable () -> Unit): ComponentActivity {
    StartRunner.resetMainThread()
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
        CompositionLocalProvider(
            LocalColorScheme provides scheme,
            LocalTextStyles provides if (scheme.isDark) DarkTextStyles else LightTextStyles,
            LocalLottieConfiguration provides if (scheme.isDark) darkConfiguration else lightConfiguration,
            LocalDrawableConfiguration provides if (scheme.isDark) darkDrawableConfiguration else lightDrawableConfiguration,
            content = content,
        )
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Runs the main looper (frames, effects, delays) for [millis] of its clock, then draws every window as a device does. */
fun idle(millis: Long = 0) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    shadowOf(Looper.getMainLooper()).idle()
    drawWindows()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The windows on screen: the activities' and those of their dialogs and popups. */
fun windows(): List<View> = WindowManagerGlobal.getInstance().let { manager ->
    manager.viewRootNames.map { manager.getRootView(it) }.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
}

/** Draws every window on screen (Compose places some content, a sheet's offset among it, as it draws). */
fun drawWindows() = windows().filter { it.width > 0 && it.height > 0 }.forEach {
    it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
}

/** A Compose semantics node with the root view that holds it. */
class Node(val root: View, val node: SemanticsNode) {
    val config get() = node.config

    /** This node or the first node under it that [predicate] accepts. */
    fun find(predicate: (SemanticsNode) -> Boolean): Node? {
        if (predicate(node)) return this
        return node.children.firstNotNullOfOrNull { Node(root, it).find(predicate) }
    }

    /** The text this node (or the first under it that has one) shows. */
    val text: String?
        get() = find { SemanticsProperties.EditableText in it.config || SemanticsProperties.Text in it.config }?.config?.let {
            (it.getOrNull(SemanticsProperties.EditableText) ?: it[SemanticsProperties.Text].firstOrNull())?.text
        }

    /** Whether the node's centre shows inside its window (clipped by its parents and the window's edges). */
    val shown: Boolean
        get() = node.boundsInWindow.let { !it.isEmpty && it.center.x < root.rootView.width && it.center.y < root.rootView.height }

    /**
     * A finger's tap at the centre of the node where it shows in its window, as a person makes it (so disabled and
     * debounced clicks stay refused, and what covers the node takes the touch); fails where the node is not on screen.
     */
    fun tap() {
        check(shown) { "\"$text\" is not on screen: ${node.boundsInWindow} in a window of ${root.rootView.width}x${root.rootView.height}" }
        val centre = node.boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 20)) {
            val event = MotionEvent.obtain(down, time, action, centre.x, centre.y, 0)
            root.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** Types [value] over the field's text as the keyboard's input does; fails where the field takes no input. */
    fun type(value: String) {
        val field = find { SemanticsActions.SetText in it.config } ?: error("no editable field")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }
}

/** Every semantics node of the Compose roots under [activity]'s window and the dialog shown last (a bottom sheet). */
fun nodes(activity: ComponentActivity): List<Node> {
    val found = mutableListOf<Node>()
    fun walkSemantics(root: View, node: SemanticsNode) {
        found += Node(root, node)
        node.children.forEach { walkSemantics(root, it) }
    }
    fun walk(v: View) {
        if (v is ViewRootForTest) walkSemantics(v, v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(activity.window.decorView)
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { walk(it.decorView) }
    return found
}

fun node(activity: ComponentActivity, tag: String): Node =
    nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: error("no node tagged $tag")

/** The texts on screen, each node's own. */
fun texts(activity: ComponentActivity): List<String> = nodes(activity).flatMap {
    listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.text) + it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
}
