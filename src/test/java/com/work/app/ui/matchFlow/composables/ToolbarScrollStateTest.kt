/*
 * Tests ToolbarScrollState directly. It is built with an unconfined scope, so offset updates run
 * before the assertions read them.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The match screen's collapsing header: how much of a scroll it takes, and when it counts as collapsed. */
class ToolbarScrollStateTest {

    private fun state(offset: Float = 0f, max: Float = 20f) =
        ToolbarScrollState(offset, max, CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun scrollIsConsumedOnlyUpToTheCollapsedOffset() {
        // From -10, a -30 scroll is consumed only by 12, which leaves the offset at -22. That is
        // the consumed part returned, and the state becomes collapsed.
        val state = state(offset = -10f)
        assertEquals(Offset(0f, -12f), state.dispatchScroll(-30f))
        assertEquals(-22f, state.offsetAnimatable.value)
        assertEquals(ToolbarState.Collapsed, state.toolbarState.value)

        // Scrolling back by 100 is consumed only by 22, which returns the offset to 0 and the
        // state to expanded.
        assertEquals(Offset(0f, 22f), state.dispatchScroll(100f))
        assertEquals(ToolbarState.Expanded, state.toolbarState.value)
    }

    @Test
    fun lockedScrollConsumesNothing() {
        val state = state()
        // While the lock is set, dispatchScroll consumes nothing and leaves the offset and the
        // state untouched.
        state.scrollLocked.value = true
        assertEquals(Offset.Zero, state.dispatchScroll(-15f))
        assertEquals(0f, state.offsetAnimatable.value)
        assertEquals(ToolbarState.Expanded, state.toolbarState.value)
    }
}
