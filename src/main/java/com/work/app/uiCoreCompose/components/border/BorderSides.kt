/*
 * Side bit flags are combined with or into one mask; hasSide is true when the mask and side share
 * any bit.
 */
package com.work.app.uiCoreCompose.components.border

object BorderSides {
    const val LEFT = 0x0001
    const val TOP = 0x0002
    const val RIGHT = 0x0004
    const val BOTTOM = 0x0008
    const val HORIZONTAL = LEFT or RIGHT
    const val ALL = TOP or RIGHT or BOTTOM or LEFT

    fun hasSide(sides: Int, side: Int): Boolean {
        return sides and side != 0
    }
}
