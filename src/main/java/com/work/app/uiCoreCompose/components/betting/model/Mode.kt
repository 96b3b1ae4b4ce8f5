package com.work.app.uiCoreCompose.components.betting.model

/**
 * What the bet panel shows under the amount: the bonuses, or the notice that coefficients changed
 * while the bet was being placed.
 */
enum class Mode {
    BONUSES,
    COEFFICIENT_CHANGED_IN_BET_PROCESS,
}
