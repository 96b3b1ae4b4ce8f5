/*
 * Turns raw PIN screen inputs into a PinCodeViewState. It picks the header indicator, falls back
 * to constructor texts when title or subtitle is null (EmptyTextWrapper with the short
 * constructor), and decides whether input is enabled and which side actions appear. Both
 * availability lambdas are called again on every createViewState call.
 */
package com.work.app.ui.qlFlow.impl

import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.qlFlow.PinCodeViewState

class PinCodeViewStateCreator(
    val pinLength: Int,
    val title: TextWrapper,
    val subtitle: TextWrapper,
    val logOutAvailable: () -> Boolean,
    val biometricsAvailable: () -> Boolean,
) {

    constructor(
        pinLength: Int,
        logOutAvailable: () -> Boolean,
        biometricsAvailable: () -> Boolean,
    ) : this(
        pinLength = pinLength,
        title = EmptyTextWrapper,
        subtitle = EmptyTextWrapper,
        logOutAvailable = logOutAvailable,
        biometricsAvailable = biometricsAvailable
    )

    fun createViewState(
        code: String,
        title: TextWrapper?,
        subtitle: TextWrapper?,
        inputEnabled: Boolean,
        transitionInProgress: Boolean,
        success: Boolean,
    ): PinCodeViewState {
        // Loading takes priority over Success, which takes priority over the dot indicator. For
        // example, code "123" with both flags false and pinLength 8 gives Dots with 3 of 8
        // selected.
        val type = when {
            transitionInProgress -> PinCodeViewState.Header.Type.Loading
            success -> PinCodeViewState.Header.Type.Success
            else -> PinCodeViewState.Header.Type.Dots(
                pinLength = pinLength,
                selectedLength = code.length
            )
        }
        val header = PinCodeViewState.Header(
            type = type,
            title = title ?: this.title,
            subtitle = subtitle ?: this.subtitle,
        )
        // Input is open only when inputEnabled is true and neither a success nor a transition
        // state is showing.
        val contentViewState = PinCodeViewState.Content(
            pinInputEnabled = inputEnabled && !success && !transitionInProgress,
            leftAction = if (logOutAvailable()) {
                PinCodeViewState.LeftAction.LOG_OUT
            } else {
                PinCodeViewState.LeftAction.NOTHING
            },
            rightAction = if (code.isEmpty()) {
                if (biometricsAvailable()) {
                    PinCodeViewState.RightAction.BIOMETRIC
                } else {
                    PinCodeViewState.RightAction.NOTHING
                }
            } else {
                PinCodeViewState.RightAction.REMOVE
            }
        )
        return PinCodeViewState(
            header = header,
            content = contentViewState
        )
    }
}
