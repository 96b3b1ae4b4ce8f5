package com.work.app.uiCoreCompose.components.betting.coefficients.model

/**
 * A coefficient of the item itemId went UP or DOWN; coefficient is the previous value as shown.
 */
data class CoefficientChangedEffect(
    val itemId: String,
    val direction: Direction,
    val coefficient: String,
) {
    enum class Direction { UP, DOWN }
}
