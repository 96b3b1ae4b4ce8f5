package com.work.app.ui.amountDialogFlow

import androidx.compose.runtime.State
import com.work.app.uiCoreCompose.components.amount.AmountContract
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState

/**
 * Joins the amount input's effects and contract with what is being changed, the hints state, and a
 * save that returns a Boolean.
 */
interface AmountDialogContract : AmountEffects, AmountContract {
  val whatChange: WhatChange

  val hintsState: State<AmountHintsUiState>

  fun save(): Boolean
}
