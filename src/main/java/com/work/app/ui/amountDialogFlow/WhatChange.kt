package com.work.app.ui.amountDialogFlow

/**
 * Which amount setting the amount dialog edits.
 */
enum class WhatChange {
    BET_AMOUNT,
    FAST_BET_AMOUNT,
    BET_STEP_PLUS_VALUE,
    BET_STEP_MINUS_VALUE,
}
