/*
 * Defines a value type that wraps one analytics string, plus a fixed set of shared instances for
 * the app's screens, dialogs and filters. Two instances are equal whenever their strings match, so
 * a Screen that is deserialized or created fresh with the same string matches the corresponding
 * constant. The companion also offers a check for whether a screen is one of the registration
 * steps.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

/**
 * Marked serializable for both kotlinx.serialization and java.io, so instances can pass through
 * either mechanism. With kotlinx, the single constructor property analyticsValue is the only state
 * that gets encoded.
 */
@Serializable
class Screen(
    val analyticsValue : String
) : java.io.Serializable {

    /**
     * Equality rests only on analyticsValue. The same reference short-circuits to true, a
     * non-Screen gives false, and otherwise the strings decide. For example, Screen("main") equals
     * MAIN even though it is a separate object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Screen) return false

        if (analyticsValue != other.analyticsValue) return false

        return true
    }

    /**
     * Hashes the same single field that equals compares, so equal screens produce equal hash
     * codes, as HashMap and HashSet keys require.
     */
    override fun hashCode(): Int = analyticsValue.hashCode()

    /**
     * Produces the same shape a data class would print, e.g. Screen(analyticsValue=main).
     */
    override fun toString(): String = "Screen(analyticsValue=$analyticsValue)"

    /**
     * The constant names and their strings do not always match. BURGER_MENU carries "side",
     * BOTTOM_MENU carries "tab", LIVE_MATCHES carries "live" and LOGIN_VIA_MESSAGE_STEP_1 carries
     * "authorization_send_code". Code that matches incoming values must compare the string, not
     * the constant's name.
     */
    companion object {
        val MAIN : Screen = Screen( "main" )
        val LINKS : Screen = Screen( "links" )
        val MATCH : Screen = Screen( "match" )
        val STORY : Screen = Screen( "story" )
        val COUPON : Screen = Screen( "coupon" )
        val SECRET : Screen = Screen( "secret" )
        val BALANCE : Screen = Screen( "balance" )
        val SCREENS : Screen = Screen( "screens" )
        val HISTORY : Screen = Screen( "history" )
        val SETTINGS : Screen = Screen( "settings" )
        val LORBETIA : Screen = Screen( "lorbetia" )
        val WEB_VIEW : Screen = Screen( "web_view" )
        val DEEPLINK : Screen = Screen( "deeplink" )
        val SHARE_BET : Screen = Screen( "share_bet" )
        val LIVE_CHAT : Screen = Screen( "live_chat" )
        val PROMOTIONS : Screen = Screen( "promotions" )
        val BURGER_MENU : Screen = Screen( "side" )
        val BOTTOM_MENU : Screen = Screen( "tab" )
        val MATCH_VIDEO : Screen = Screen( "match_video" )
        val LIVE_VIDEOS : Screen = Screen( "live_videos" )
        val BONUS_RULES : Screen = Screen( "bonus_rules" )
        /**
         * Several dialog constants carry a "_dialog" suffix in their string even though the
         * constant name has none, as here and in COUPON_SETTINGS and FAST_BET_INFO.
         */
        val ORDINAR_BET : Screen = Screen( "ordinar_bet_dialog" )
        val LINE_SPORTS : Screen = Screen( "line" )
        val TEST_COMPONENTS : Screen = Screen( "test_components" )
        val BET_SETTINGS : Screen = Screen( "bet_settings" )
        val LIVE_MATCHES : Screen = Screen( "live" )
        val CONFIRM_EMAIL : Screen = Screen( "confirm_email" )
        val CHAMP_MATCHES : Screen = Screen( "champ_matches" )
        val FAST_BET_INFO : Screen = Screen( "fast_bet_info_dialog" )
        val PROXY_SETTINGS : Screen = Screen( "proxy_settings" )
        val NETWORK_VIEWER : Screen = Screen( "network_viewer" )
        val CUSTOM_API_URL : Screen = Screen( "custom_api_url" )
        val EMAIL_SETTINGS : Screen = Screen( "email_settings" )
        val SPORT_GAMES_TV : Screen = Screen( "sport_games" )
        val FAST_BET_POPUP : Screen = Screen( "fast_bet_popup" )
        val COUPON_SETTINGS : Screen = Screen( "coupon_settings_dialog" )
        val RECOVERY_STEP_1 : Screen = Screen( "recovery_step_1" )
        val RECOVERY_STEP_2 : Screen = Screen( "recovery_step_2" )
        val RECOVERY_STEP_3 : Screen = Screen( "recovery_step_3" )
        val RECOVERY_STEP_4 : Screen = Screen( "recovery_step_4" )
        val CUSTOM_API_SIGN : Screen = Screen( "custom_api_sign" )
        val BET_ERROR_DIALOG : Screen = Screen( "bet_error_dialog" )
        val PROXY_URL_DIALOG : Screen = Screen( "proxy_url_dialog" )
        val DRIVE_MY_TICKETS : Screen = Screen( "drive_my_tickets" )
        val DEPOSIT_PAYMENTS : Screen = Screen( "deposit_payments" )
        val INITIATE_PAYMENTS : Screen = Screen( "initiate_payment" )
        val GUIDE_MATCH_TYPE : Screen = Screen( "popup_match_style" )
        val SMS_AUTHORIZATION : Screen = Screen( "sms_authorization" )
        val AUTHORIZATION : Screen = Screen( "authorization" )
        val SIGN_IN_ERROR : Screen = Screen( "authorization_error" )
        val LANGUAGE_SETTINGS : Screen = Screen( "language_settings" )
        val SECURITY_SETTINGS : Screen = Screen( "security_settings" )
        val NOTIFICATION_DETAILS : Screen = Screen( "notification_details" )
        val FAST_BET_SETTINGS : Screen = Screen( "fast_bet_settings" )
        val LOGIN_VIA_SESSION : Screen = Screen( "login_via_session" )
        val BET_SUCCESS_DIALOG : Screen = Screen( "bet_success_dialog" )
        val LOGIN_VIA_PASSWORD : Screen = Screen( "authorization_login_via_password" )
        val LOGIN_VIA_MESSAGE_STEP_1 : Screen = Screen( "authorization_send_code" )
        val LOGIN_VIA_MESSAGE_STEP_2 : Screen = Screen( "authorization_print_code" )
        val REGISTRATION_STEP_1 : Screen = Screen( "registration_step_1" )
        val REGISTRATION_STEP_2 : Screen = Screen( "registration_step_2" )
        val REGISTRATION_STEP_3 : Screen = Screen( "registration_step_3" )
        val REGISTRATION_STEP_4 : Screen = Screen( "registration_step_4" )
        val APPEARANCE_SETTINGS : Screen = Screen( "appearance_settings" )
        val WITHDRAWAL_PAYMENTS : Screen = Screen( "withdrawal_payments" )
        val DEPOSIT_PAYMENT_WEB : Screen = Screen( "deposit_payment_web" )
        val CREATE_PIN_CODE : Screen = Screen( "create_pin_code" )
        val COEFFICIENTS_SETTINGS : Screen = Screen( "coefficients_settings" )
        val SUBSCRIPTION_SETTINGS : Screen = Screen( "subscription_settings" )
        val WITHDRAWAL_PAYMENT_WEB : Screen = Screen( "withdrawal_payment_web" )
        val GUIDE_THEME_AND_NAV_STYLE : Screen = Screen( "popup_menu_theme" )
        val HISTORY_ALL_FILTER : Screen = Screen( "history_all" )
        val HISTORY_UNPLAYED_FILTER : Screen = Screen( "history_unplayed" )
        val HISTORY_WON_FILTER : Screen = Screen( "history_won" )
        val HISTORY_LOST_FILTER : Screen = Screen( "history_lost" )
        val DIALOG_AMOUNT_BET : Screen = Screen( "bet_amount_dialog" )
        val DIALOG_AMOUNT_FAST_BET : Screen = Screen( "fast_bet_amount_dialog" )
        val DIALOG_AMOUNT_BET_STEP_PLUS : Screen = Screen( "bet_step_plus_dialog" )
        val DIALOG_AMOUNT_BET_STEP_MINUS : Screen = Screen( "bet_step_minus_dialog" )

        /**
         * Compares with equals, not by reference, so any Screen whose string is
         * registration_step_1, registration_step_2 or registration_step_3 returns true, including
         * one rebuilt from serialized data. Every other string returns false.
         */
        fun isRegistrationScreen(screen : Screen) : Boolean = (
                screen == REGISTRATION_STEP_1 ||
                        screen == REGISTRATION_STEP_2 ||
                        screen == REGISTRATION_STEP_3
                )

    }

}
