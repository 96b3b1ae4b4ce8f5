package com.work.app.other

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Содержит потоки событий приложения.
 */
interface EventsHolder {
    val scrollEvents: MutableSharedFlow<Pair<Screen, String>>

    val clickEvents: MutableSharedFlow<Unit>

    /**
     * Unlike scroll events, a refresh may carry a null payload.
     */
    val refreshEvents: MutableSharedFlow<Pair<Screen, String>?>

    val navigationEvents: MutableSharedFlow<Screen>
}
