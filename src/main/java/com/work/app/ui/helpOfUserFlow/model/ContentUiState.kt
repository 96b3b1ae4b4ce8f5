/*
 * Holds the dialog's title, message and an optional button, where null means no button is shown.
 */
package com.work.app.ui.helpOfUserFlow.model

import com.work.app.model.textWrapper.TextWrapper

data class ContentUiState(
    val title: TextWrapper,
    val button: Button?,
    val message: TextWrapper
) {
    data class Button(
        val text: TextWrapper,
        val link: String
    )
}
