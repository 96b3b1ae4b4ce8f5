package com.work.app.ui.authorization.utils

import kotlinx.coroutines.flow.SharedFlow

/**
 * One-shot events of the component, for its UI to collect.
 */
interface EventFullComponent<T> {
    val eventsFlow: SharedFlow<T>
}
