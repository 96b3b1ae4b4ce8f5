/*
 * Selected-bonus UI state: NotExists carries no data, while Exists carries the value as text.
 */
package com.work.app.uiCoreCompose.components.betting.selectedBonus.model

/**
 * Состояния выбранного бонуса
 */
sealed class SelectedBonusUiState {

    data object NotExists : SelectedBonusUiState()

    data class Exists(val valueText: String) : SelectedBonusUiState()

}
