/*
 * Either Unauthorized, with nothing to show, or Success, which carries the texts and input
 * settings that EmailChangeViewStateCreator fills in per step.
 */
package com.work.app.ui.emailFlow.change.model

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.work.app.model.textWrapper.TextWrapper

sealed class EmailChangeViewState {
    data object Unauthorized: EmailChangeViewState()

    /**
     * Both builders set showBottomTextField only for the code-entry step.
     */
    data class Success(
        val title: String,
        val isLoading: Boolean,
        val buttonText: String,
        val topImeAction: ImeAction,
        val showBottomTextField: Boolean,
        val topTextFieldPlaceholder: TextWrapper,
        val topTextFieldKeyboardType: KeyboardType,
    ): EmailChangeViewState()
}
