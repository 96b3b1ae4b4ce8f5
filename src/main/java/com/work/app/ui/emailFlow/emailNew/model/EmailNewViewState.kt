/*
 * The state rendered by the new-email screen: either an unauthorized marker, or the texts,
 * keyboard and loading flag for the current step.
 */
package com.work.app.ui.emailFlow.emailNew.model

import androidx.compose.ui.text.input.KeyboardType
import com.work.app.model.textWrapper.TextWrapper

sealed class EmailNewViewState {
    data object Unauthorized : EmailNewViewState()
    data class Success(
        val title: String,
        val isLoading: Boolean,
        val buttonText: String,
        val keyboardType: KeyboardType,
        val placeholderTW: TextWrapper,
    ) : EmailNewViewState()
}
