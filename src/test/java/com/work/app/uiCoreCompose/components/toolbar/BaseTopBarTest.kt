/*
 * Composes BaseTopBarWithTitle with a recording listener and a UiFeaturesHolder supplied through
 * LocalWebViewDetector, then taps the back icon. The tap comes while the holder's ordinarState is
 * SHOWN, and nothing is recorded until that state is switched to HIDDEN. Only then do the listener
 * and the activity's back dispatcher each register one call. The listener also keeps the height
 * reported by onTopBarMeasured.
 */
package com.work.app.uiCoreCompose.components.toolbar

import android.app.Application
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.work.app.model.OrdinarState
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.idle
import com.work.app.uiCoreCompose.node
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The top bar with a title as a settings screen composes it: title, measured height, and the back icon's click (held while the bet slip shows). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseTopBarTest {

    /**
     * Counts only onMenuClick and keeps the last measured height; the other callbacks do nothing.
     * The test expects the back icon's click to arrive through onMenuClick.
     */
    private class Listener : BaseTopBarListener {
        var menuClicks = 0
        var height = 0
        override fun onCloseClick() = Unit
        override fun onTabSelected(index: Int) = Unit
        override fun onBackClick() = Unit
        override fun onMenuClick() { menuClicks++ }
        override fun onTopBarMeasured(height: Int, enabled: Boolean) { this.height = height }
    }

    @Test
    fun backIconWaitsForTheBetSlipToHideThenRunsTheListenerAndBackPress() {
        val listener = Listener()
        // ordinarState starts as SHOWN so that the back tap is held. The test later changes it on
        // this same holder.
        val features = UiFeaturesHolder().apply { ordinarState.value = OrdinarState.SHOWN }
        val background = mutableStateOf(Color.White)
        val activity = composeIn(mainLightColorScheme) {
            CompositionLocalProvider(LocalWebViewDetector provides features) {
                BaseTopBarWithTitle(
                    title = "Language",
                    balanceState = null,
                    topBarListener = listener,
                    toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
                    backgroundColorState = background,
                    onBalanceHiddenChanged = {},
                )
            }
        }
        // Added after composition and before the tap. Because the callback is enabled and only
        // counts, it handles the back press instead of the activity's default back behaviour.
        var backs = 0
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backs++ }
        })
        assertEquals("Language", node(activity, "text:header_title").text)
        // A positive height shows that onTopBarMeasured ran during the first layout.
        assertTrue(listener.height > 0)

        node(activity, "button:toolbar_back").tap()
        // Comparing pairs checks both counters at once: nothing may run while the state is SHOWN.
        assertEquals(0 to 0, listener.menuClicks to backs)
        features.ordinarState.value = OrdinarState.HIDDEN
        idle()
        // After HIDDEN and an idle pass, the held click runs once, giving one onMenuClick and one
        // back press.
        assertEquals(1 to 1, listener.menuClicks to backs)
    }
}
