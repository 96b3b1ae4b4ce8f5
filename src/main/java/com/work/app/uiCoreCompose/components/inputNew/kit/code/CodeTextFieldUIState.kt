/*
 * Immutable snapshot the field renders, built from the joined text, the error and the enabled
 * flag.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.code

import com.work.app.model.textWrapper.TextWrapper

data class CodeTextFieldUIState(
    val value: String,
    val errorTW: TextWrapper?,
    val isEnabled: Boolean
) {
    val hasError = (errorTW != null)

    companion object {
        // Empty, with no error and enabled.
        val Default = CodeTextFieldUIState("", null, true)
    }
}
