/*
 * Event hub that emits into shared flows from coroutines launched on the IO dispatcher, so the
 * calling methods return without suspending. The flows have no replay and no extra buffer. A value
 * emitted while nobody collects is lost, and each emit waits until the current subscribers have
 * taken it.
 */
package com.work.app.other.impl

import com.work.app.model.Event
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.HistoryFilter
import com.work.app.other.EventsHolder
import com.work.app.other.EventsSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class EventsImpl : EventsHolder,
                   EventsSender,
                   CoroutineScope {

    /**
     * No Job is added, so each launched coroutine has no parent and is not cancelled through this
     * object.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO

    private val smsEvents = MutableSharedFlow<String>()
    override val smsEventsShared = smsEvents

    private val mainScreenEvents = MutableSharedFlow<Event>()
    override val mainScreenEventsShared = mainScreenEvents

    private val historyFilters = Channel<HistoryFilter>(4).receiveAsFlow()

    private val transactionUpdates = MutableSharedFlow<Long>()
    override val clickEvents = transactionUpdates

    private val eventsFlow = Channel<Event>(Channel.BUFFERED).receiveAsFlow()

    private val favouriteMatchesEvents = MutableSharedFlow<FavouriteMatchesAction>()
    override val scrollEvents = favouriteMatchesEvents

    override fun flush() {
        // Emits the current time in milliseconds without checking for subscribers, so the value is
        // dropped when nobody collects.
        launch {
            transactionUpdates.emit(System.currentTimeMillis())
        }
    }

    override fun send(text: String) {
        if (smsEvents.subscriptionCount.value > 0) {
            launch {
                smsEvents.emit(text)
            }
        }
    }

    override fun clear() {
        if (mainScreenEvents.subscriptionCount.value > 0) {
            launch {
                mainScreenEvents.emit(Event)
            }
        }
    }

    fun sendFavouriteMatchesEvent(action: FavouriteMatchesAction) {
        launch {
            // Unlike send and clear, the subscriber check runs inside the coroutine, so it is made
            // at emission time rather than at call time.
            if (favouriteMatchesEvents.subscriptionCount.value > 0) {
                favouriteMatchesEvents.emit(action)
            }
        }
    }
}
