/*
 * Collects hint dialog content in mutable fields and turns it into a HintBottomDialogUiState when
 * build() is called. Title and subtitle are converted to text wrappers only at build time, and the
 * subtitle becomes the state's message. Each of the three buttons starts hidden with empty text
 * and no action.
 */
package com.work.app.uiCoreCompose.components.hintBottomDialog.util

import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.asTextWrapper
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomDialogUiState

internal class HintBottomDialogUiStateBuilder {

    /**
     * Typed as Any so a caller can assign any value that asTextWrapper can convert.
     */
    var title: Any = EmptyTextWrapper

    var subtitle: Any = EmptyTextWrapper

    val primaryButton = ButtonWrapper(
        text = EmptyTextWrapper,
        action = null,
        isVisible = false,
    )

    val secondaryButton = ButtonWrapper(
        text = EmptyTextWrapper,
        action = null,
        isVisible = false
    )

    val tertiaryButton = ButtonWrapper(
        text = EmptyTextWrapper,
        action = null,
        isVisible = false
    )

    fun build(): HintBottomDialogUiState {
        return HintBottomDialogUiState(
            title = title.asTextWrapper,
            message = subtitle.asTextWrapper,
            primaryButton = primaryButton.toButton(),
            secondaryButton = secondaryButton.toButton(),
            tertiaryButton = tertiaryButton.toButton(),
        )
    }

    data class ButtonWrapper(
        val text: TextWrapper,
        val action: (() -> Unit)? = null,
        val isVisible: Boolean,
        val textAsHtml: Boolean = false
    ) {

        /**
         * Returns null when isVisible is false, so a hidden button is left out of the state
         * whatever its text. Otherwise the button keeps the text, the action and the textAsHtml
         * flag.
         */
        fun toButton(): HintBottomDialogUiState.Button? {
            val asTextWrapper = text.asTextWrapper
            return if (!isVisible) null
            else HintBottomDialogUiState.Button(asTextWrapper, action, textAsHtml)
        }
    }
}
