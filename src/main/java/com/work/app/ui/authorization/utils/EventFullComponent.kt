package com.work.app.ui.authorization.utils

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The flow is exposed as mutable, so any holder can also emit events.
 */
interface EventFullComponent<T> {
    val eventsFlow: MutableSharedFlow<T>
}
