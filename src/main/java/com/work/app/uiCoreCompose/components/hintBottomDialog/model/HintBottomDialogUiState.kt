package com.work.app.uiCoreCompose.components.hintBottomDialog.model

import com.work.app.model.textWrapper.TextWrapper

data class HintBottomDialogUiState(
    val id: String = "HINT_BOTTOM_DIALOG_ID",
    val title: TextWrapper,
    val message: TextWrapper,
    val closeAction: Button? = null,
    val primaryButton: Button? = null,
    val secondaryButton: Button? = null,
    val tertiaryButton: Button? = null,
) {

    /** A button's text, what a tap runs, and whether the text is HTML. */
    data class Button(
        val title: TextWrapper,
        val action: (() -> Unit)? = null,
        val textAsHtml: Boolean = false,
    )

    /**
     * The empty companion lets extension functions be declared on it.
     */
    companion object
}
