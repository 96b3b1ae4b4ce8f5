/*
 * Turns the stored coefficient flag from GameSettings into screen rows through the content mapper
 * and exposes them as a StateFlow; it also acts as the list callback.
 */
package com.work.app.ui.coefficientSettingsFlow.impl

import com.work.app.model.Screen
import com.work.app.storage.GameSettings
import com.work.app.ui.coefficientSettingsFlow.CoefficientsSettingsContentMapper
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CoefficientsSettingsViewModel(
    gameSettings: GameSettings,
    coefficientsSettingsContentMapper: CoefficientsSettingsContentMapper,
) : BaseComposeViewModel(),
    NavCmdEvents,
    FlexibleCallback {

    /**
     * Holds an empty list until the first flag arrives; WhileSubscribed() without a timeout stops
     * the upstream as soon as the last collector leaves and maps again on resubscription.
     */
    val items: StateFlow<List<FlexibleComposeItem>> =
        gameSettings.fractionalCoeffFlow.map { isDecimal ->
            coefficientsSettingsContentMapper.mapContent(
                screen = Screen.COEFFICIENTS_SETTINGS,
                isDecimalCoefficients = isDecimal
            )
        }.stateIn(this, SharingStarted.WhileSubscribed(), emptyList())
}
