/*
 * Gathers the current user settings, read through KoinHelper, into a flat map of strings for
 * reporting. buildCustomData reads each setting at call time, so the map is a snapshot of that
 * moment. toOnOff maps booleans, nullable ones included, to "on" or "off" strings.
 */
package com.work.app.report

import com.work.app.model.KoinHelper
import com.work.app.model.betCurrency
import com.work.app.model.screen
import com.work.app.repository.UserRepository
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.ProxySettings
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.UISettings
import com.work.app.util.formatGrouped

/**
 * Values are always strings: flags become on/off, amounts go through formatGrouped, and enum-like
 * settings contribute their analyticsValue or a code.
 */
fun buildCustomData(): HashMap<String, String> {
    // Dependencies are fetched on every call rather than cached, so repeated calls pick up
    // settings changed in between.
    val uiSettings: UISettings = KoinHelper.uiSettings
    val betSettings: BetSettings = KoinHelper.betSettings
    val gameSettings: GameSettings = KoinHelper.gameSettings
    val proxySettings: ProxySettings = KoinHelper.proxySettings
    val userRepository: UserRepository = KoinHelper.userRepository
    val languageSettings: LanguageSettings = KoinHelper.languageSettings
    val quickLoginStorage: QuickLoginStorage = KoinHelper.quickLoginStorage
    val appRuntimeStorage: ApplicationRuntimeStorage = KoinHelper.applicationRuntimeStorage

    // quick_login_enabled is on whenever any quickLogin value exists, whatever it holds;
    // coefficient_ui_format uses "fractional" or "decimals" instead of on/off.
    return hashMapOf(
        "display_balance" to uiSettings.isCompactMode.toOnOff(),

        "language_code" to languageSettings.language.systemLanguageTag,
        "theme" to uiSettings.theme.analyticsValue,
        "match_style" to uiSettings.matchCardType.analyticsValue,
        "menu_type" to uiSettings.navigationStyle.screen.analyticsValue,
        "quick_login_enabled" to (if (quickLoginStorage.quickLogin == null) "off" else "on"),

        "currency" to userRepository.getUser().betCurrency.code,
        "bet_amount_key" to gameSettings.betAmount.formatGrouped(),
        "bet_step_plus_amount" to gameSettings.betStepPlus.formatGrouped(),
        "bet_step_minus_amount" to gameSettings.betStepMinus.formatGrouped(),
        "bet_total_handicap_change" to betSettings.isBetConfirmationEnabled.toOnOff(),
        "bet_coefficient_change" to betSettings.coefficientStrategy.analyticsValue,
        "bet_market_hints" to uiSettings.isAnimationsEnabled.toOnOff(),

        "fast_bet_status" to gameSettings.isQuickBetEnabled.toOnOff(),
        "fast_bet_amount" to gameSettings.fastBetAmount.formatGrouped(),
        "save_bet_in_coupon" to gameSettings.isClearEventsAfterBetEnabled.toOnOff(),
        "coefficient_ui_format" to (if (gameSettings.isFractionalCoefficients) "fractional" else "decimals"),
        "coefficients_on_video_fullscreen" to gameSettings.isVideoFullScreenCoefficientsEnabled.toOnOff(),

        "proxy_status" to proxySettings.proxy.isEnabled.toOnOff(),
        "app_notifications_enable" to appRuntimeStorage.areNotificationsAllowed().toOnOff(),
    )
}

/**
 * Declared on a nullable Boolean so null counts as off: true gives "on", while false or null gives
 * "off".
 */
fun Boolean?.toOnOff(): String {
    return if (this == true) "on" else "off"
}
