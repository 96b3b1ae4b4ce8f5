/*
 * Supplies the four effect streams for basket action buttons. Shake and vibrate are backed by two
 * shared flows, and focus and hide-keyboard are empty flows that never emit. Callers collect the
 * streams and trigger shake and then vibration through emitInitialEvents.
 */
package com.work.app.uiCoreCompose.components.betting

import com.work.app.uiCoreCompose.effects.Effects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

class ActionButtonEffects(private val coroutineScope: CoroutineScope) : Effects<ActionButtonEffects.Event, ActionButtonEffects.Event, ActionButtonEffects.Event, ActionButtonEffects.Event>, CoroutineScope by coroutineScope {

    private val basketFlow = emptyFlow<Event>()
    private val messageFlow = emptyFlow<Event>()

    /**
     * This one instance is also exposed as betEvents and shakeEffects, so whatever is emitted here
     * reaches the shake collectors.
     */
    private val depositEvents = MutableSharedFlow<Event>()
    private val betEvents = depositEvents

    private val deleteEvents = MutableSharedFlow<Event>()
    private val unavailableEvents = deleteEvents

    override val shakeEffects: Flow<Event> = betEvents
    override val focusEffects: Flow<Event> = basketFlow
    override val vibrateEffects: Flow<Event> = unavailableEvents
    override val hideKeyboardEffects: Flow<Event> = messageFlow

    // Triggers the shake and then the vibration feedback.
    fun emitInitialEvents() {
        // Runs in the injected scope. The flows keep no replay, so an event emitted before a
        // collector subscribes is dropped.
        launch {
            depositEvents.emit(Event)
            deleteEvents.emit(Event)
        }
    }

    object Event
}
