/*
 * Holds Screen constants keyed by string ids for screens outside the main sections. The three user
 * edit steps are private to this object. Every value is created once, when the object is first
 * used.
 */
package com.work.app.model

object OtherScreens {
    val RULES = Screen("rules")
    val ODDIN = Screen("oddingg")
    val CASINO = Screen("casino")
    val V_SPORTS = Screen("v_sports")
    val ALL_GAMES = Screen("all_games")
    val BET_GAMES = Screen("bet_games")
    val FAST_GAMES = Screen("fast_games")
    val FAN_BATTLE = Screen("fan_battle")
    val LIVE_GAMES = Screen("live_games")
    val TWAIN_SPORT = Screen("twain")
    val FANTASY_SPORT = Screen("scoutgg_fantasy")
    val VERIFICATION_PD = Screen("verify_personal_data")
    private val USER_EDIT_STEP_0 = Screen("user_edit_loading")
    private val USER_EDIT_STEP_1 = Screen("user_edit_step_1")
    private val USER_EDIT_STEP_2 = Screen("user_edit_step_2")
    val VERIFICATION_EMAIL = Screen("verify_email")
    val VERIFICATION_PHONE = Screen("verify_phone")
    val VERIFICATION_SUCCESS = Screen("verification_success")

    /**
     * The argument is never inspected, so the result is false for any screen.
     */
    fun isIdentificationScreen(screen: Screen): Boolean {
        return false
    }
}
