/*
 * Immutable display data for one single bet: its id, screen, championship, match and stake names,
 * and main coefficient state.
 */
package com.work.app.ui.common.bottomContent.ordinar.model

import com.work.app.model.Screen
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState

data class OrdinarUiState(
    val id : String,
    val screen: Screen,
    val champName : String,
    val matchName : String,
    val stakeName : String,
    val mainCoefficientUiState : MainCoefficientUiState
)
