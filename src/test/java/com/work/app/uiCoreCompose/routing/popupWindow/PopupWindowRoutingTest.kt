/*
 * Registers two PopupWindowsHostImpl instances on ComposePopupRoutingBridge, shows a route through
 * the bridge and renders that route. showForLast puts the route only on the host registered last,
 * so registration order decides the target. Rendering makes the route visible, and after
 * durationMillis it is no longer visible. Its entry stays in the host's routes until dismiss is
 * called. Both hosts are unregistered at the end because the bridge is reached as one shared
 * instance that later tests would also see.
 */
package com.work.app.uiCoreCompose.routing.popupWindow

import android.app.Application
import android.os.Looper
import androidx.compose.ui.Modifier
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.routing.popupWindow.impl.PopupWindowsHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A popup shown through the bridge lands on the last host, shows while composed and hides itself after its duration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupWindowRoutingTest {

    /**
     * A minimal route with a chosen id and duration; nothing else is overridden.
     */
    private class TimedPW(override val id: String, override val durationMillis: Long) : PopupWindowRoute()

    /**
     * No-op navigation events: Render needs them, but the test never navigates.
     */
    private val navCmdEvents = object : NavCmdEvents {
        override fun navigate(route: String?, params: Map<String, Any?>, navCmd: NavCmd) = Unit
        override fun navigateWithEvents(route: String?, params: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) = Unit
    }

    @Test
    fun bridgeShowsOnTheLastHostAndTheRouteHidesAfterItsDuration() {
        val first = PopupWindowsHostImpl("first")
        val last = PopupWindowsHostImpl("last")
        val route = TimedPW("timed", durationMillis = 100)
        ComposePopupRoutingBridge.registerHost(first)
        ComposePopupRoutingBridge.registerHost(last)

        ComposePopupRoutingBridge.showForLast(route)
        assertTrue(last.routes.contains(route))
        assertFalse(first.routes.contains(route))

        // The dismiss callback passed to Render removes the route from the last host.
        composeIn(mainLightColorScheme) { route.Render(Modifier, { last.dismiss(route) }, navCmdEvents) }
        assertTrue(route.isVisible())
        // The delay runs on the coroutines' clock; its resumption then runs on the main looper.
        Thread.sleep(500)
        // idleFor then runs whatever is queued on the main looper over the next 500 ms, well past
        // the 100 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The route is no longer visible but stays in last.routes until the explicit dismiss
        // below.
        assertFalse(route.isVisible())

        // dismiss empties the host's routes, so hiding after the duration and removing the route
        // are separate steps.
        last.dismiss(route)
        assertEquals(0, last.routes.size)
        ComposePopupRoutingBridge.unregisterHost(first)
        ComposePopupRoutingBridge.unregisterHost(last)
    }
}
