/*
 * Snapshot of a field's text, error and enabled flag; hasError is fixed from errorTW at
 * construction.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.base

import com.work.app.model.textWrapper.TextWrapper

data class TextFieldUIState(
    val value: String,
    val errorTW: TextWrapper?,
    val isEnabled: Boolean,
) {
    val hasError: Boolean = errorTW != null

    companion object {
        val Empty = TextFieldUIState("", null, true)
    }
}
