/*
 * Nested scroll connection that, after the children have scrolled, claims all leftover horizontal
 * scroll and none of the vertical, so parents receive only vertical leftovers.
 */
package com.work.app.uiCoreCompose.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal object DisableNestedScrollConnection : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Pre-scroll and flings keep the interface's default handling.
        return Offset(
            x = available.x,
            y = 0f)
    }
}
