package com.work.app.uiCoreCompose.components.amount.model

import com.work.app.model.textWrapper.TextWrapper

/**
 * What shows under an amount field: the min and max hints, or one error on the left (under the
 * label) or the right (under the input).
 */
sealed class AmountHintsUiState {
    abstract val stateViewId: String

    data class Hints(
        val minHint: TextWrapper,
        val maxHint: TextWrapper,
        override val stateViewId: String,
    ) : AmountHintsUiState()

    data class Error(
        val errorText: TextWrapper,
        val format: Format,
        override val stateViewId: String,
    ) : AmountHintsUiState() {
        enum class Format { LEFT_UNLIMITED, RIGHT_LIMITED }
    }
}
