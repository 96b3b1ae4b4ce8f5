/*
 * Collects the parts of an error screen in mutable fields and turns them into one ErrorUiState
 * when build is called. Callers set the title, subtitle, code, an optional animation provider and
 * up to four buttons, or call the setDefault helpers, and then call build. Each button can be
 * given as text, action and visibility fields, which build passes through ButtonWrapper. The
 * secondary, tertiary and quaternary slots can instead take a ready ErrorUiState.Button, which
 * takes precedence. build reads the fields as they stand when it runs, so any later change needs
 * another build call.
 */
package com.work.app.uiCoreCompose.components.error.util

import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.Text
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.asTextWrapper
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import com.work.app.util.generateUuid
import java.io.Serializable

class ErrorUiStateBuilder {

    /**
     * Generated once when the builder is created, so repeated build calls on one builder give
     * states with the same errorId.
     */
    val errorId = generateUuid()
    /**
     * Typed Any so it can hold a string resource id, as setDefaultTitle does, or another value;
     * build turns it into text through asTextWrapper.
     */
    var title: Any = EmptyTextWrapper
    var subtitle: Any = EmptyTextWrapper
    var code: String = ""
    /** The request the error belongs to; the error screen does not show it. */
    var requestCode: Int? = null
    var lottieProvider: LottieProvider? = null

    var primaryButtonText: Serializable = EmptyTextWrapper
    var primaryButtonAction: Action.ByNavCmd<*>? = null
    var isPrimaryButtonVisible: Boolean = false

    var secondaryButtonText: Serializable = EmptyTextWrapper
    var secondaryButtonAction: Action? = null
    var isSecondaryButtonVisible: Boolean = false
    /**
     * When this is set, build uses it as it is and ignores the three secondary fields above; the
     * primary slot has no such override.
     */
    var secondaryButton: ErrorUiState.Button? = null

    var tertiaryButtonText: Serializable = EmptyTextWrapper
    var tertiaryButtonAction: Action.ByNavCmd<*>? = null
    var isTertiaryButtonVisible: Boolean = false
    var tertiaryButton: ErrorUiState.Button? = null

    var quaternaryButtonText: Serializable = EmptyTextWrapper
    var quaternaryButtonAction: Action? = null
    var isQuaternaryButtonVisible: Boolean = false
    var quaternaryButton: ErrorUiState.Button? = null

    data class ButtonWrapper(
        val text: Serializable,
        val action: Action?,
        val isVisible: Boolean,
        val textAsHtml: Boolean = false
    ) {

        /**
         * Returns null, leaving the slot empty, when the button is hidden, has no action or has
         * blank text; a button needs all three checks to pass.
         */
        fun toButton(): ErrorUiState.Button? {
            return if (!isVisible) {
                return null
            } else {
                val buttonAction = action ?: return null
                val textWrapper = text.asTextWrapper
                if (textWrapper.isBlank()) null
                else ErrorUiState.Button(
                    text = Text(textWrapper, textAsHtml),
                    action = buttonAction
                )
            }
        }
    }

    /** The generic error title. */
    fun setDefaultTitle() {
        title = R.string.error
    }

    /** The generic "something went wrong, try again later" message. */
    fun setDefaultMessage() {
        subtitle = R.string.err_something_wrong_try_again_later
    }

    /** One close button, the closing action (ById 3085694) that the error dialogs share. */
    fun setDefaultActions() {
        // Setting the text and action is not enough, because toButton also needs the visible flag,
        // and a prebuilt quaternaryButton would still override all three.
        quaternaryButtonText = R.string.close
        quaternaryButtonAction = Action.ById(3085694)
        isQuaternaryButtonVisible = true
    }

    fun build(): ErrorUiState {
        return ErrorUiState(
            errorId = errorId,
            errorCode = code,
            title = Text(title.asTextWrapper, false),
            subtitle = Text(subtitle.asTextWrapper, false),
            primaryButton = ButtonWrapper(
                text = primaryButtonText,
                action = primaryButtonAction,
                isVisible = isPrimaryButtonVisible
            ).toButton(),
            secondaryButton = secondaryButton ?: ButtonWrapper(
                text = secondaryButtonText.asTextWrapper,
                action = secondaryButtonAction,
                isVisible = isSecondaryButtonVisible
            ).toButton(),
            tertiaryButton = tertiaryButton ?: ButtonWrapper(
                text = tertiaryButtonText.asTextWrapper,
                action = tertiaryButtonAction,
                isVisible = isTertiaryButtonVisible
            ).toButton(),
            quaternaryButton = quaternaryButton ?: ButtonWrapper(
                text = quaternaryButtonText.asTextWrapper,
                action = quaternaryButtonAction,
                isVisible = isQuaternaryButtonVisible
            ).toButton(),
            lottieProvider = lottieProvider
        )
    }
}
