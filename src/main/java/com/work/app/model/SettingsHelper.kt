/*
 * Turns app settings into SettingModel pairs, each with a fixed key and a string value. Booleans
 * usually become "on" or "off" through one private mapper, amounts pass through formatPlain, and
 * enum-like types supply their own analytics value. Every function taking a GameSettings.Model
 * returns null when its login is null, so callers can skip settings without a login.
 */
package com.work.app.model

import com.work.app.storage.GameSettings
import com.work.app.util.formatPlain
import java.math.BigDecimal

object SettingsHelper {

    /**
     * Maps true to "on" and false to "off"; most boolean settings in this object share this
     * encoding.
     */
    private fun asAnalyticsParameter(enabled: Boolean) = when (enabled) {
        true -> "on"
        false -> "off"
    }

    /**
     * Reports "on" only when the proxy is enabled and has a url, so an enabled proxy with a null
     * url reads "off".
     */
    val Proxy.settingModel: SettingModel
        get() = SettingModel(
            "proxy_status",
            asAnalyticsParameter(isEnabled && url != null)
        )

    val UITheme.settingModel: SettingModel
        get() = SettingModel(
            "theme",
            analyticsValue
        )

    val Language.settingModel: SettingModel
        get() = SettingModel(
            "language_code",
            remoteKey
        )

    /**
     * Uses the analytics value of the style's screen, not of the style itself.
     */
    val UINavigationStyle.settingModel: SettingModel
        get() = SettingModel(
            "menu",
            screen.analyticsValue
        )

    val UIMatchCardType.settingModel: SettingModel
        get() = SettingModel(
            "match_style",
            analyticsValue
        )

    /**
     * The receiver is nullable: null reports "off" and any instance reports "on", whatever its
     * contents.
     */
    val QuickLogin?.settingModel: SettingModel
        get() = SettingModel(
            "quick_login_enabled",
            asAnalyticsParameter(this != null)
        )

    fun betMarketHints(value: Boolean): SettingModel = SettingModel(
        "bet_market_hints",
        asAnalyticsParameter(value)
    )

    val StrategyOfChangedCoefficient.settingModel: SettingModel
        get() = SettingModel(
            "bet_coefficient_change",
            analyticsValue
        )

    /**
     * Null without a login; otherwise the value is inverted, so a true model value reports "off"
     * under the save-in-coupon key.
     */
    fun clearEventsAfterBet(model: GameSettings.Model<Boolean>): SettingModel? = when (model.login) {
        null -> null
        else -> SettingModel(
            "save_bet_in_coupon",
            asAnalyticsParameter(!model.value)
        )
    }

    fun betTotalHandicapChange(isChangeable: Boolean): SettingModel = SettingModel(
        "bet_total_handicap_chang",
        asAnalyticsParameter(isChangeable)
    )

    /**
     * This flag maps to "fractional" or "decimals" instead of the on/off encoding.
     */
    fun coefficientUiFormat(isFractional: Boolean): SettingModel = SettingModel(
        "coefficient_ui_format",
        when (isFractional) {
            true -> "fractional"
            false -> "decimals"
        }
    )

    fun appNotificationsEnabled(isEnabled: Boolean): SettingModel = SettingModel(
        "app_notifications_enable",
        asAnalyticsParameter(isEnabled)
    )

    /**
     * Inverted: a hidden balance reports "off" and a shown one reports "on".
     */
    fun displayBalance(isBalanceHidden: Boolean): SettingModel = SettingModel(
        "display_balance",
        asAnalyticsParameter(!isBalanceHidden)
    )

    /**
     * Delegates to the BigDecimal overload, so both paths share one key and one format.
     */
    fun betStepMinus(model: GameSettings.Model<BigDecimal>): SettingModel? = when (model.login) {
        null -> null
        else -> betStepMinus(model.value)
    }

    /**
     * Every BigDecimal setting in this object is written through formatPlain.
     */
    fun betStepMinus(value: BigDecimal): SettingModel = SettingModel(
        "bet_step_minus_amount",
        value.formatPlain()
    )

    fun betStepPlus(model: GameSettings.Model<BigDecimal>): SettingModel? = when (model.login) {
        null -> null
        else -> betStepPlus(model.value)
    }

    fun betStepPlus(value: BigDecimal): SettingModel = SettingModel(
        "bet_step_plus_amount",
        value.formatPlain()
    )

    /**
     * Callers that hold a plain Boolean can call the overload below directly and skip the login
     * check.
     */
    fun coefficientsOnVideoFullscreen(model: GameSettings.Model<Boolean>): SettingModel? = when (model.login) {
        null -> null
        else -> coefficientsOnVideoFullscreen(model.value)
    }

    fun coefficientsOnVideoFullscreen(value: Boolean): SettingModel = SettingModel(
        "coef_on_video_fullscreen",
        asAnalyticsParameter(value)
    )

    fun betAmount(model: GameSettings.Model<BigDecimal>): SettingModel? = when (model.login) {
        null -> null
        else -> betAmount(model.value)
    }

    fun betAmount(value: BigDecimal): SettingModel = SettingModel(
        "bet_amount",
        value.formatPlain()
    )

    fun fastBetStatus(model: GameSettings.Model<Boolean>): SettingModel? = when (model.login) {
        null -> null
        else -> fastBetStatus(model.value)
    }

    fun fastBetStatus(value: Boolean): SettingModel = SettingModel(
        "fast_bet_status",
        asAnalyticsParameter(value)
    )

    fun fastBetAmount(model: GameSettings.Model<BigDecimal>): SettingModel? = when (model.login) {
        null -> null
        else -> fastBetAmount(model.value)
    }

    fun fastBetAmount(value: BigDecimal): SettingModel = SettingModel(
        "fast_bet_amount",
        value.formatPlain()
    )
}
