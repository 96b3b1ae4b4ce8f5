/*
 * Turns pointer input into reorder requests. For each gesture it waits for the first touch and
 * passes it to dragGesture. A non-null result sends StartDrag with that pointer's id to the
 * state's channel.
 */
package com.work.app.uiCoreCompose.components.dragDrop

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.detectReorderAfterLongPress(state: ReorderableState) =
    pointerInput(Unit) {
        forEachGesture {
            val down = awaitPointerEventScope {
                awaitFirstDown()
            }
            val event = dragGesture(
                this,
                down
            )

            if (event != null) {
                // trySend does not suspend, so the gesture loop continues whether or not the
                // channel accepts it.
                state.channel.trySend(StartDrag(down.id))
            }
        }
    }
