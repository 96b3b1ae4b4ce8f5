/*
 * Closed set of two text-field events: gaining focus and clearing it.
 */
package com.work.app.uiCoreCompose.components.inputNew

sealed interface TextFieldEvent {
    data object OnFocus : TextFieldEvent
    data object OnClearFocus: TextFieldEvent

}
