/*
 * Contract for cancelled-drag animation: exposes position and cancel duration, with a suspending
 * animateCancel.
 */
package com.work.app.uiCoreCompose.components.dragDrop

internal interface DragCancelledAnimation {
    val position: ItemPosition
    val cancelDuration: Long

    suspend fun animateCancel(
        onSnapOffset: ItemPosition,
        offset: Long
    )
}
