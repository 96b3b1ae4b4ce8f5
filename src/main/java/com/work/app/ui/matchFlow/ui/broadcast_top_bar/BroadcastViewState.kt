package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.model.StakeModel

/**
 * Coefficient data and display settings for the broadcast view.
 */
data class BroadcastViewState(
    /**
     * Матч содержит разрешенную ставку с ничейным результатом
     */
    val hasDraw: Boolean,
    /**
     * Список ставок для отображения коэффициентов
     */
    val stakeModels: List<StakeModel>,
    /**
     * Нужно ли отображать дробные коэффициенты или десятичные
     */
    val isFractionalCoefficients: Boolean,
    /**
     * Можно ли отображать галку дробных коэффициентов
     */
    val isCoefficientsSettingVisible: Boolean,
    /**
     * Активны ли дробные коэффициенты
     */
    val isCoefficientsSettingsChecked: Boolean,
) {
    /**
     * Empty companion so that factory extensions can be declared as BroadcastViewState.Companion
     * members.
     */
    companion object
}
