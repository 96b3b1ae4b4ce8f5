/*
 * Feeds every view-model event to a collector that exits fullscreen, and suspends while
 * collecting.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.content.Context

internal suspend fun collectBroadcastEvents(
    viewModel: BroadcastTopBarViewModel,
    context: Context
) {
    viewModel.events.collect(BroadcastTopBarEventCollector(context))
}
