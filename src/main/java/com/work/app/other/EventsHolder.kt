package com.work.app.other

import com.work.app.model.Event
import com.work.app.model.FavouriteMatchesAction
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Содержит потоки событий приложения.
 */
interface EventsHolder {
    val scrollEvents: MutableSharedFlow<FavouriteMatchesAction>

    val clickEvents: MutableSharedFlow<Long>

    /**
     * Emitted by EventsSender.clear(): the app goes back to its main screen.
     */
    val mainScreenEventsShared: MutableSharedFlow<Event>

    /** SMS texts delivered by EventsSender.send(). */
    val smsEventsShared: MutableSharedFlow<String>
}
