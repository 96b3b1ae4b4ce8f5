/*
 * Keeps one user's bet amounts and display flags in SharedPreferences and publishes each one as a
 * state flow. Per-user settings are stored under keys that carry the active login. setUser swaps
 * that login and currency, and reload then re-reads every flow. Amounts fall back to the remote
 * per-currency bet settings when nothing valid is stored. Each setter writes to preferences before
 * it updates the flow. The fractional-coefficient flag ignores the login and is shared across
 * users.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.BetCurrency
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.CurrenciesRepository
import com.work.app.storage.GameSettings
import com.work.app.util.formatPlain
import com.work.app.util.putBoolean
import com.work.app.util.putString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

class GameSettingsImpl(
    internal val preferences: SharedPreferences,
    private val currenciesRepository: CurrenciesRepository,
    private val remoteSettingsGetter: RemoteSettingsStorage
) : GameSettings {

    /**
     * Identity of the active user. setUser compares both fields, so a change of currency alone
     * also triggers a reload.
     */
    private data class KeyData(
        val login: String,
        val betCurrency: BetCurrency,
    )

    /**
     * Null until setUser receives a user. It is declared before the flows, so it is still null
     * while their initial values are computed, and construction reads the unsuffixed keys.
     */
    private var keyData: KeyData? = null

    /**
     * Each setting pairs a private MutableStateFlow with a read-only Flow view of the same
     * instance. Collectors therefore see every value written by the setters or by reload.
     */
    private val defaultBetStepPlus =
        MutableStateFlow(computeDefaultBetStepPlus())
    override val defaultBetStepPlusFlow: Flow<GameSettings.Model<BigDecimal>> =
        defaultBetStepPlus

    private val defaultBetStepMinus =
        MutableStateFlow(computeDefaultBetStepMinus())
    override val defaultBetStepMinusFlow: Flow<GameSettings.Model<BigDecimal>> =
        defaultBetStepMinus

    private val defaultStake =
        MutableStateFlow(computeDefaultStake())
    override val defaultStakeFlow: Flow<GameSettings.Model<BigDecimal>> =
        defaultStake

    private val defaultFastBet =
        MutableStateFlow(computeDefaultFastBet())
    override val defaultFastBetFlow: Flow<GameSettings.Model<BigDecimal>> =
        defaultFastBet

    /**
     * Defaults to false when the key has never been written.
     */
    private val fastBetEnabled =
        MutableStateFlow(
            createBooleanModel(
                preferences.getBoolean(
                    keyFor(FAST_BET_KEY),
                    false
                )
            )
        )
    override val fastBetEnabledFlow: Flow<GameSettings.Model<Boolean>> =
        fastBetEnabled

    /**
     * Defaults to true when the key has never been written, unlike the fast-bet flag.
     */
    private val clearEventsAfterBet =
        MutableStateFlow(
            createBooleanModel(
                preferences.getBoolean(
                    keyFor(CLEAR_EVENTS_AFTER_BET_KEY),
                    true
                )
            )
        )
    override val clearEventsAfterBetFlow: Flow<GameSettings.Model<Boolean>> =
        clearEventsAfterBet

    /**
     * Holds a bare Boolean with no login tag and always reads the unsuffixed key, so one value is
     * shared by every user.
     */
    private val fractionalCoeff =
        MutableStateFlow(
            preferences.getBoolean(
                /* key = */ SHOW_FRACTIONAL_COEFF_KEY,
                /* defValue = */ false,
            )
        )
    override val fractionalCoeffFlow: StateFlow<Boolean> =
        fractionalCoeff

    /**
     * Internal rather than private, so code in the module can assign its value directly without
     * the preference write done by the setter.
     */
    internal val showVideoFullScreenCoefficients =
        MutableStateFlow(
            createBooleanModel(
                preferences.getBoolean(
                    keyFor(SHOW_VIDEO_FULL_SCREEN_COEFFICIENTS_KEY),
                    true
                )
            )
        )
    override val showVideoFullScreenCoefficientsFlow: Flow<GameSettings.Model<Boolean>> =
        showVideoFullScreenCoefficients

    /**
     * Getters read the current flow value; setters go through the matching private set function,
     * which persists the value before emitting it.
     */
    override var betStepMinus: BigDecimal
        get() = defaultBetStepMinus.value.value
        set(value) = setDefaultBetStepMinus(value)

    override var fastBetAmount: BigDecimal
        get() = defaultFastBet.value.value
        set(value) = setDefaultFastBet(value)

    override var betAmount: BigDecimal
        get() = defaultStake.value.value
        set(value) = setDefaultStake(value)

    override var betStepPlus: BigDecimal
        get() = defaultBetStepPlus.value.value
        set(value) = setDefaultBetStepPlus(value)

    override var isQuickBetEnabled: Boolean
        get() = fastBetEnabled.value.value
        set(value) = setFastBetEnabled(value)

    override var isClearEventsAfterBetEnabled: Boolean
        get() = clearEventsAfterBet.value.value
        set(value) = setClearEventsAfterBet(value)

    override var isVideoFullScreenCoefficientsEnabled: Boolean
        get() = showVideoFullScreenCoefficients.value.value
        set(value) = setShowVideoFullScreenCoefficients(value)

    override var isFractionalCoefficients: Boolean get() = fractionalCoeff.value
        set(value) = setFractionalCoeff(value)

    // Per-user settings are stored under the key suffixed with the user's login.
    internal fun keyFor(key: String): String {
        // Copied to a local so the null check smart-casts. For example, default_stake_key with
        // login user1 gives default_stake_key_user1.
        val keyData = keyData
        return if (keyData != null) {
            "${key}_${keyData.login}"
        } else {
            key
        }
    }

    private fun computeDefaultStake(): GameSettings.Model<BigDecimal> {
        // A stored string that is null, blank or not a number falls through to the remote default.
        // So "" and "abc" both yield the remote value, while "10.5" yields 10.5. The currency
        // passed is null when no user is set.
        val defaultStake = preferences.getString(
            keyFor(DEFAULT_STAKE_KEY),
            null
        )?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull() ?: remoteSettingsGetter.betSettings.defaultStakeForCurrency(
            betCurrency = keyData?.betCurrency,
            currenciesRepository = currenciesRepository
        )
        return createBigDecimalModel(value = defaultStake)
    }

    private fun computeDefaultFastBet(): GameSettings.Model<BigDecimal> {
        // Uses the same remote stake fallback as computeDefaultStake, so with nothing stored the
        // fast bet starts equal to the stake.
        val defaultFastBet = preferences.getString(
            keyFor(DEFAULT_FAST_BET_KEY),
            null
        )?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull() ?: remoteSettingsGetter.betSettings.defaultStakeForCurrency(
            betCurrency = keyData?.betCurrency,
            currenciesRepository = currenciesRepository
        )
        return createBigDecimalModel(value = defaultFastBet)
    }

    private fun computeDefaultBetStepPlus(): GameSettings.Model<BigDecimal> {
        val defaultBetStepPlus = preferences.getString(
            keyFor(DEFAULT_BET_STEP_KEY_PLUS),
            null
        )?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull() ?: remoteSettingsGetter.betSettings.betStepPlusForCurrency(
            betCurrency = keyData?.betCurrency,
            currenciesRepository = currenciesRepository
        )
        return createBigDecimalModel(value = defaultBetStepPlus)
    }

    private fun computeDefaultBetStepMinus(): GameSettings.Model<BigDecimal> {
        // The plus and minus steps have separate remote fallbacks, so they can differ even when
        // neither is stored.
        val defaultBetStepMinus = preferences.getString(
            keyFor(DEFAULT_BET_STEP_KEY_MINUS),
            null
        )?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull() ?: remoteSettingsGetter.betSettings.betStepMinusForCurrency(
            betCurrency = keyData?.betCurrency,
            currenciesRepository = currenciesRepository
        )
        return createBigDecimalModel(value = defaultBetStepMinus)
    }

    /**
     * Tagging each value with the login makes models for different users unequal even when their
     * values match. That is why reload after a user switch emits new values.
     */
    private fun createBigDecimalModel(value: BigDecimal): GameSettings.Model<BigDecimal> {
        return GameSettings.Model(
            value = value,
            login = keyData?.login
        )
    }

    internal fun createBooleanModel(value: Boolean): GameSettings.Model<Boolean> {
        return GameSettings.Model(
            value = value,
            login = keyData?.login
        )
    }

    private fun setDefaultBetStepPlus(value: BigDecimal) {
        val newModel = createBigDecimalModel(value = value)
        // Skips both the write and the emission when the new model equals the current one.
        if (defaultBetStepPlus.value == newModel) return

        // Stored as the string from formatPlain, which computeDefaultBetStepPlus parses back with
        // toBigDecimalOrNull on the next reload.
        preferences.putString(
            key = keyFor(DEFAULT_BET_STEP_KEY_PLUS),
            value = value.formatPlain()
        )
        defaultBetStepPlus.value = newModel
    }

    private fun setDefaultBetStepMinus(value: BigDecimal) {
        val newModel = createBigDecimalModel(value = value)
        if (defaultBetStepMinus.value == newModel) return

        preferences.putString(
            key = keyFor(DEFAULT_BET_STEP_KEY_MINUS),
            value = value.formatPlain()
        )
        defaultBetStepMinus.value = newModel
    }

    private fun setDefaultStake(value: BigDecimal) {
        val newModel = createBigDecimalModel(value = value)
        if (defaultStake.value == newModel) return

        preferences.putString(
            key = keyFor(DEFAULT_STAKE_KEY),
            value = value.formatPlain()
        )
        defaultStake.value = newModel
    }

    private fun setDefaultFastBet(value: BigDecimal) {
        val newModel = createBigDecimalModel(value = value)
        if (defaultFastBet.value == newModel) return

        preferences.putString(
            key = keyFor(DEFAULT_FAST_BET_KEY),
            value = value.formatPlain()
        )
        defaultFastBet.value = newModel
    }

    private fun setFastBetEnabled(enabled: Boolean) {
        val newModel = createBooleanModel(value = enabled)
        if (fastBetEnabled.value == newModel) return

        preferences.putBoolean(
            key = keyFor(FAST_BET_KEY),
            value = enabled
        )
        fastBetEnabled.value = newModel
    }

    private fun setClearEventsAfterBet(enabled: Boolean) {
        val newModel = createBooleanModel(value = enabled)
        if (clearEventsAfterBet.value == newModel) return

        preferences.putBoolean(
            key = keyFor(CLEAR_EVENTS_AFTER_BET_KEY),
            value = enabled
        )
        clearEventsAfterBet.value = newModel
    }

    private fun setFractionalCoeff(enabled: Boolean) {
        // Compares bare Booleans, because this flag has no model.
        if (fractionalCoeff.value == enabled) return
        // Uses the constant key directly instead of keyFor, so the flag stays global.
        preferences.putBoolean(
            key = SHOW_FRACTIONAL_COEFF_KEY,
            value = enabled
        )
        fractionalCoeff.value = enabled
    }

    // Written the way the other per-user flags are, under the login-suffixed key.
    private fun setShowVideoFullScreenCoefficients(enabled: Boolean) {
        val newModel = createBooleanModel(value = enabled)
        if (showVideoFullScreenCoefficients.value == newModel) return

        preferences.putBoolean(
            key = keyFor(SHOW_VIDEO_FULL_SCREEN_COEFFICIENTS_KEY),
            value = enabled
        )
        showVideoFullScreenCoefficients.value = newModel
    }

    /**
     * Recomputes every flow under the current keyData. Until it runs after keyData changes, the
     * flows keep the previous user's values and login tags.
     */
    internal fun reload() {
        defaultBetStepPlus.value = computeDefaultBetStepPlus()
        defaultBetStepMinus.value = computeDefaultBetStepMinus()
        defaultStake.value = computeDefaultStake()
        defaultFastBet.value = computeDefaultFastBet()
        fastBetEnabled.value = createBooleanModel(
            value = preferences.getBoolean(
                keyFor(FAST_BET_KEY),
                false
            )
        )
        clearEventsAfterBet.value = createBooleanModel(
            value = preferences.getBoolean(
                keyFor(CLEAR_EVENTS_AFTER_BET_KEY),
                true
            )
        )
        // Re-reads the global flag as well, although its key does not depend on keyData.
        fractionalCoeff.value = preferences.getBoolean(
            SHOW_FRACTIONAL_COEFF_KEY,
            false
        )
        showVideoFullScreenCoefficients.value = createBooleanModel(
            value = preferences.getBoolean(
                keyFor(SHOW_VIDEO_FULL_SCREEN_COEFFICIENTS_KEY),
                true
            )
        )
    }

    override fun setUser(user: User?) {
        // A blank login becomes the fixed placeholder "empty_login". Every such user therefore
        // gets suffixed keys, and they all share the same ones.
        val newKeyData = when (user) {
            null -> null
            else -> {
                KeyData(
                    login = user.info.login.ifBlank { "empty_login" },
                    betCurrency = user.betCurrency
                )
            }
        }
        // The same login and currency mean the same keys and fallbacks, so reload is skipped.
        // Passing null twice in a row also does nothing.
        if (this.keyData == newKeyData) return
        this.keyData = newKeyData
        reload()
    }

    /**
     * keyFor appends an underscore and the login to these keys, except SHOW_FRACTIONAL_COEFF_KEY,
     * which is only ever used as it stands.
     */
    companion object {
        private const val FAST_BET_KEY = "fast_bet_enabled"
        private const val CLEAR_EVENTS_AFTER_BET_KEY = "clear_events_after_bet_key"
        private const val SHOW_FRACTIONAL_COEFF_KEY = "fractional_coeff_key"
        private const val SHOW_VIDEO_FULL_SCREEN_COEFFICIENTS_KEY = "show_video_full_screen_coefficients"
        private const val DEFAULT_STAKE_KEY = "default_stake_key"
        private const val DEFAULT_FAST_BET_KEY = "default_fast_bet_key"
        private const val DEFAULT_BET_STEP_KEY_PLUS = "default_bet_step_plus"
        private const val DEFAULT_BET_STEP_KEY_MINUS = "default_bet_step_minus"
    }
}
