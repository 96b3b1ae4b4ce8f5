package com.work.app.ui.qlFlow

import com.work.app.model.textWrapper.TextWrapper

/**
 * The PIN screen: the header (title, subtitle and dots, loader or success mark) and the keypad.
 */
data class PinCodeViewState(
    val header: Header,
    val content: Content,
) {

    data class Header(
        val type: Type,
        val title: TextWrapper,
        val subtitle: TextWrapper,
    ) {

        sealed class Type {
            data object Loading : Type()
            data object Success : Type()

            /** pinLength dots, the first selectedLength of them filled. */
            data class Dots(
                val pinLength: Int,
                val selectedLength: Int,
            ) : Type()
        }
    }

    data class Content(
        val pinInputEnabled: Boolean,
        val leftAction: LeftAction,
        val rightAction: RightAction,
    )

    enum class LeftAction { NOTHING, LOG_OUT }

    enum class RightAction { REMOVE, NOTHING, BIOMETRIC }
}
