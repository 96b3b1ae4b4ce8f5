/*
 * Turns one lock flag into the password dialog's content state: while locked, the dialog cannot be
 * cancelled, the done button shows loading and the skip button is disabled.
 */
package com.work.app.ui.setPasswordDialogFlow.impl

import com.olimp.app.R
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContentMapper
import com.work.app.ui.setPasswordDialogFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId
import com.work.app.uiCoreCompose.components.button.model.ButtonType

internal class SetPasswordDialogContentMapperImpl : SetPasswordDialogContentMapper {

    /**
     * For example, isLocked = false gives isCancellable true, done loading false and skip enabled
     * true.
     */
    override fun mapContent(isLocked: Boolean): ContentUiState = ContentUiState(
        isCancellable = !isLocked,

        doneButtonUIState = fromResId(
            resId = R.string.done,
            loading = isLocked,
            buttonType = ButtonType.Primary
        ),

        skipButtonUiState = fromResId(
            resId = R.string.skip,
            enabled = !isLocked,
            buttonType = ButtonType.Secondary
        )
    )
}
