/*
 * Composes a modal bottom sheet that holds a dialog header, in the dark scheme, and taps the
 * header's close control twice. The first tap comes while the close button is off and the second
 * after it is switched on. One counter collects every dismissal path: the sheet's onDismissed
 * increments it, and so does the callback handed to both hideNow calls, from onHidden and from the
 * header's onClose. A final count of exactly one therefore shows that no path fires twice. The
 * close button's presence comes from a mutable state, so a single composition serves both cases.
 */
package com.work.app.uiCoreCompose.components.bottomSheet

import android.app.Application
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.idle
import com.work.app.uiCoreCompose.node
import com.work.app.uiCoreCompose.texts
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainDarkColorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bottom sheet with its header as the amount dialog opens it: the close button hides the sheet and reports once, only when enabled. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetTest {

    @Test
    fun closeButtonHidesTheSheetAndReportsTheDismissalOnce() {
        // Shared by all three callbacks. It must be 0 after the tap with the button off and
        // exactly 1 after the tap with it on.
        var dismissed = 0
        // Starts false so the first tap reaches a header without an active close button. Setting
        // it later recomposes the header with the button shown.
        val closeEnabled = mutableStateOf(false)
        // The state is created inside the composition but read outside it, by the assertions and
        // by both hideNow callbacks, so it is declared lateinit.
        lateinit var sheetState: SheetState
        val activity = composeIn(mainDarkColorScheme) {
            // With skipPartiallyExpanded = true the sheet has only hidden and expanded positions,
            // so isVisible works as a plain open or closed check.
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            BaseModalBottomSheet(
                onDismissed = { dismissed++ },
                state = sheetState,
                scope = scope,
                onHidden = { sheetState.hideNow({ dismissed++ }, scope) },
            ) {
                DialogHeader(
                    modifier = Modifier.testTag("header"),
                    title = "Bet amount",
                    showCloseButton = closeEnabled.value,
                    onClose = { sheetState.hideNow({ dismissed++ }, scope) },
                )
            }
        }
        idle(1000)
        assertTrue(sheetState.isVisible)
        assertTrue("Bet amount" in texts(activity))

        // Takes the first node under the header that is either clickable or marked disabled. The
        // same lookup therefore works whether the close control is enabled or not, and !! fails
        // the test if neither exists.
        val close = { node(activity, "header").find { SemanticsActions.OnClick in it.config || SemanticsProperties.Disabled in it.config }!!.tap() }
        close()
        idle(1000)
        // A tap while showCloseButton is false must neither count a dismissal nor hide the sheet.
        assertEquals(0, dismissed)
        assertTrue(sheetState.isVisible)

        // Recomposes the header with its close button; the idle() call that follows gives that
        // change a chance to apply before the second tap.
        closeEnabled.value = true
        idle()
        close()
        idle(1000)
        // The tap goes through hideNow once. If onDismissed or onHidden also reported, the count
        // would rise above 1.
        assertEquals(1, dismissed)
        assertFalse(sheetState.isVisible)
    }
}
