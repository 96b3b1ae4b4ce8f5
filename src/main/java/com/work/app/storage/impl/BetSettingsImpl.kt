/*
 * Persists two bet settings, a confirmation toggle and a coefficient-change strategy. Both are
 * cached in state flows seeded from preferences at construction. Getters read the flows, not
 * preferences. Each setter ignores an unchanged value, then writes preferences before updating the
 * flow.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.storage.BetSettings
import com.work.app.util.putBoolean
import com.work.app.util.putString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class BetSettingsImpl(private val preferences: SharedPreferences) : BetSettings {

    private companion object {

        //totals and odds
        const val CHANGEABLE_TOTALS_AND_ODDS_KEY = "changeable_totals_and_odds_key"

        //strategy of change coefficients
        const val STRATEGY_OF_CHANGED_COEFFICIENT_KEY = "strategy_of_changed_coefficient"
    }

    /**
     * Backs isBetConfirmationEnabled under CHANGEABLE_TOTALS_AND_ODDS_KEY and defaults to false.
     */
    private val changeableState = MutableStateFlow(
        value = preferences.getBoolean(
            CHANGEABLE_TOTALS_AND_ODDS_KEY,
            false
        )
    )
    private val changeableFlow by ::changeableState

    /**
     * A missing stored string, or one that ofString maps to null, falls back to NONE.
     */
    private val strategyState = MutableStateFlow(
        value = StrategyOfChangedCoefficient.ofString(
            preferences.getString(
                STRATEGY_OF_CHANGED_COEFFICIENT_KEY,
                null
            )
        ) ?: StrategyOfChangedCoefficient.NONE
    )
    private val strategyFlow by ::strategyState

    override var coefficientStrategy: StrategyOfChangedCoefficient get() {
        return strategyState.value
    }
        set(coefficientStrategy) {
        // Skipping equal values avoids a preference write for no change.
        if (strategyState.value == coefficientStrategy) return
        // Saved by enum name, and read back at construction through ofString.
        preferences.putString(STRATEGY_OF_CHANGED_COEFFICIENT_KEY, coefficientStrategy.name)
        strategyState.value = coefficientStrategy
    }

    override var isBetConfirmationEnabled: Boolean get() {
        return changeableState.value
    }
        set(enabled) {
        if (changeableState.value == enabled) return
        // Preferences are written before the flow, so a collector reacting to the new value finds
        // it already persisted.
        preferences.putBoolean(CHANGEABLE_TOTALS_AND_ODDS_KEY, enabled)
        changeableState.value = enabled
    }

    /**
     * The state flow is exposed as a plain Flow. Collectors get the current value first, and equal
     * values are not re-emitted.
     */
    override val betConfirmationEnabledFlow: Flow<Boolean> get() {
        return changeableFlow
    }

    override val coefficientStrategyFlow: Flow<StrategyOfChangedCoefficient> get() {
        return strategyFlow
    }
}
