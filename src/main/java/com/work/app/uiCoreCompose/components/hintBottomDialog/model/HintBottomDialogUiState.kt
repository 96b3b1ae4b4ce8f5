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

    data class Button(val title: TextWrapper)

    /**
     * The empty companion lets extension functions be declared on it.
     */
    companion object
}
