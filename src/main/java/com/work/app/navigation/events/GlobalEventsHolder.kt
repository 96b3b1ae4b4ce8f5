/*
 * Relays app-wide scroll targets and show/hide events: senders call the two methods, collectors
 * subscribe to the matching flows.
 */
package com.work.app.navigation.events

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object GlobalEventsHolder : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val scrollFlow1 = MutableSharedFlow<String>()
    val scrollFlow = scrollFlow1

    fun scrollContent(target: String){
        // Each send is its own IO coroutine, so quick sends may arrive out of order; events sent
        // with no collector are dropped.
        launch {
            scrollFlow1.emit(target)
        }
    }

    private val showHideFlow1 = MutableSharedFlow<ShowHideOrdinarEvent>()
    val showHideFlow = showHideFlow1

    fun sendShowHideOrdinarEvent(event: ShowHideOrdinarEvent){
        launch {
            showHideFlow1.emit(event)
        }
    }
}
