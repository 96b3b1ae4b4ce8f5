/*
 * Carries the mini player's top and bottom insets in pixels, with value equality on both fields,
 * so equal paddings compare as unchanged.
 */
package com.work.app.ui.miniPlayerFlow.model

/**
 * Padding values for the mini player, in pixels.
 */
data class MiniPlayerPaddingValues(
    val topPaddingPx: Int = 0,
    val bottomPaddingPx: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiniPlayerPaddingValues) return false

        return topPaddingPx == other.topPaddingPx &&
                bottomPaddingPx == other.bottomPaddingPx
    }

    override fun hashCode(): Int {
        // Int hashCode is the value itself, so top 1 and bottom 2 give 31*1+2 = 33, which is
        // consistent with equals.
        var result = topPaddingPx.hashCode()
        result = 31 * result + bottomPaddingPx.hashCode()
        return result
    }

    override fun toString(): String {
        return "MiniPlayerPaddingValues(" +
                "topPaddingPx=$topPaddingPx, " +
                "bottomPaddingPx=$bottomPaddingPx" +
                ")"
    }
}
