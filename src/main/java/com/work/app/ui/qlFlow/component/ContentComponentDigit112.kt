/*
 * Forwards every digit it is invoked with, unchanged, to contract.addDigit.
 */
package com.work.app.ui.qlFlow.component

import com.work.app.ui.qlFlow.PinCodeContract

internal class ContentComponentDigit112(private val contract: PinCodeContract) : Function1<Char, Unit> {
  override fun invoke(digit: Char) {
    contract.addDigit(digit)
  }
}
