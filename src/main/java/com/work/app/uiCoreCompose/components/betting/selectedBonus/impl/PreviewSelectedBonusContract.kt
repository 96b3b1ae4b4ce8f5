/*
 * Preview implementation of SelectedBonusContract: both callbacks return Unit and ignore every
 * call.
 */
package com.work.app.uiCoreCompose.components.betting.selectedBonus.impl

import com.work.app.uiCoreCompose.components.betting.selectedBonus.SelectedBonusContract

internal object PreviewSelectedBonusContract : SelectedBonusContract {
    override fun hintPlaceBonusBet() = Unit

    override fun unselectBonus() = Unit
}
