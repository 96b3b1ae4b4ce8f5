/*
 * Declares the two user actions that the selected-bonus card forwards to its owner.
 */
package com.work.app.uiCoreCompose.components.betting.selectedBonus

interface SelectedBonusContract {
    fun unselectBonus()
    fun hintPlaceBonusBet()
}
