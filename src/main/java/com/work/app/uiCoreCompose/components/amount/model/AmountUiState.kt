package com.work.app.uiCoreCompose.components.amount.model

import java.math.BigDecimal

/**
 * BigDecimal equality includes scale, so 1.0 and 1.00 give unequal states.
 */
data class AmountUiState(
    val id: String,
    val isError: Boolean,
    val decimals: Int,
    val isEnabled: Boolean,
    val bigDecimal: BigDecimal,
) {
    // An effect carries the id of the amount field it is meant for.
    fun isFocusEnabled(effect: Any?): Boolean = effect == id
    fun isShakeEnabled(effect: Any?): Boolean = effect == id
    fun isVibrateEnabled(effect: Any?): Boolean = effect == id
    fun isKeyboardHideEnabled(effect: Any?): Boolean = effect == id
}
