/*
 * Exposes the bet settings screen state as a StateFlow built from the user flow and six settings
 * flows, each emission turned into a BetSettingsState by BetSettingsStateCreator.createState. The
 * initial value is computed at construction from the current synchronous getters, so collectors
 * get a state before any flow emits. The upstream flows are collected in the supplied scope only
 * while something subscribes.
 */
package com.work.app.uiCoreCompose.components.betSettings

import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.repository.UserRepository
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.uiCoreCompose.components.betSettings.impl.BetSettingsStateCreator
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Delegates CoroutineScope to scope, so the this passed to stateIn is that scope and sharing ends
 * when the scope is cancelled.
 */
class BetSettingsStateFlow(
    scope: CoroutineScope,
    betSettings: BetSettings,
    gameSettings: GameSettings,
    userRepository: UserRepository,
) : CoroutineScope by scope {

    /**
     * combine with more than five flows gives an untyped array, hence the index-based casts. A
     * settings flow emitting another type throws ClassCastException, but a non-User value in slot
     * 0 becomes null through as? and so gives Unauthorized.
     */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<BetSettingsState> = combine(
        userRepository.userFlow,
        gameSettings.defaultBetStepPlusFlow,
        gameSettings.defaultBetStepMinusFlow,
        gameSettings.defaultStakeFlow,
        gameSettings.clearEventsAfterBetFlow,
        betSettings.betConfirmationEnabledFlow,
        betSettings.coefficientStrategyFlow,
    ) { values ->
        // Values arrive in the same order as the flows above.
        BetSettingsStateCreator.createState(
            values[0] as? User,
            (values[1] as GameSettings.Model<BigDecimal>).value,
            (values[2] as GameSettings.Model<BigDecimal>).value,
            (values[3] as GameSettings.Model<BigDecimal>).value,
            (values[4] as GameSettings.Model<Boolean>).value,
            values[5] as Boolean,
            values[6] as StrategyOfChangedCoefficient,
        )
    }.stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        BetSettingsStateCreator.createState(
            userRepository.getUser(),
            gameSettings.betStepPlus,
            gameSettings.betStepMinus,
            gameSettings.betAmount,
            gameSettings.isClearEventsAfterBetEnabled,
            betSettings.isBetConfirmationEnabled,
            betSettings.coefficientStrategy,
        )
    )
}
