/*
 * Turns each collected Event into an exitFullscreen call on the stored context, ignoring the
 * event's contents.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.content.Context
import com.work.app.model.Event
import kotlinx.coroutines.flow.FlowCollector

class BroadcastTopBarEventCollector(
    private val context: Context
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        exitFullscreen(context)
    }
}
