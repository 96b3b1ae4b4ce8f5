/*
 * Holds the colours and string resources that decide how a transaction card's action and status
 * look.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.ui.graphics.Color
import com.olimp.app.R

/**
 * Both status texts default to in_processing.
 */
internal data class TransactionActionUi(
    val statusTextId: Int = R.string.in_processing,
    val statusTextColor: Color,
    val actionButtonText: Int,
    val actionButtonColor: Color,
    val shortStatusTextId: Int = R.string.in_processing,
    val statusBackgroundColor: Color,
)
