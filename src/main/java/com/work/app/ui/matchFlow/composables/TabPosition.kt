/*
 * Holds a tab's horizontal placement and content width in Dp, and compares instances by value
 * across all three fields.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.ui.unit.Dp

class TabPosition(
    val left: Dp,
    val width: Dp,
    /**
     * The width of the tab content.
     */
    val contentWidth: Dp,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false
        if (contentWidth != other.contentWidth) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks using a multiplier of 31, so equal
     * positions always hash equally.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + contentWidth.hashCode()
        return result
    }

    /**
     * The right edge is derived rather than stored: left 16.dp with width 80.dp prints
     * right=96.0.dp.
     */
    override fun toString(): String =
        "TabPosition(left=$left, right=${left + width}, width=$width, contentWidth=$contentWidth)"
}
