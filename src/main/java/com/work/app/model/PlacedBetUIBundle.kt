/*
 * Holds the prepared texts, flags and label resource id for one placed-bet row.
 */
package com.work.app.model

data class PlacedBetUIBundle(
    val shouldToPay: Boolean,
    val toPayVisible: Boolean,
    val toPayValueText: String,
    val toPayLabelResId: Int,
    val amountValueText: String,
)
