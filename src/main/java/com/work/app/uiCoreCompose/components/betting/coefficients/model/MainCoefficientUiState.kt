/*
 * Holds the main coefficient's display data; copyAsHidden returns a copy that differs only in
 * having isVisible set to false.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.model

data class MainCoefficientUiState(
    val id: String,
    val value: String,
    val isError: Boolean,
    val isVisible: Boolean
) {
    fun copyAsHidden() = copy(isVisible = false)
}
