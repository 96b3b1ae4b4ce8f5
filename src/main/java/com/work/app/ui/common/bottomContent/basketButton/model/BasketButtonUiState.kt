/*
 * Immutable state for a basket button: a count plus an optionally shown coefficient text.
 */
package com.work.app.ui.common.bottomContent.basketButton.model

data class BasketButtonUiState(
    val count: Int,
    val coefficient: String,
    val isCoefficientVisible: Boolean
)
