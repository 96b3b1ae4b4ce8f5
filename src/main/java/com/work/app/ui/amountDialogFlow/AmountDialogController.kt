/*
 * Supplies the contract AmountDialog renders, null while nothing is shown, and a way to close it.
 */
package com.work.app.ui.amountDialogFlow

import kotlinx.coroutines.flow.StateFlow

interface AmountDialogController {
  val dialogState: StateFlow<AmountDialogContract?>

  fun hideAmountDialog()
}
