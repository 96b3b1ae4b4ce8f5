/*
 * Contract for exposing a component's current state as a state flow, which always holds a value.
 */
package com.work.app.uiCoreCompose.decompose

import kotlinx.coroutines.flow.StateFlow

interface StateFullComponent<T> {
    val state: StateFlow<T>

}
