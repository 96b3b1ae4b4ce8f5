package com.work.app.other

import com.work.app.model.Event
import com.work.app.model.FavouriteMatchesAction
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Содержит потоки событий приложения.
 */
interface EventsHolder {
    /** Confirmation codes from incoming SMS (EventsSender.send). */
    val smsEventsShared: MutableSharedFlow<String>

    /** Each emission returns the app to its main screen (EventsSender.clear). */
    val mainScreenEventsShared: MutableSharedFlow<Event>

    /** The time of each EventsSender.flush. */
    val clickEvents: MutableSharedFlow<Long>

    /** Favourite matches added or deleted, for the popup that reports them. */
    val scrollEvents: MutableSharedFlow<FavouriteMatchesAction>
}
