/*
 * Holds the screen identifier used for the quick-login PIN code screen.
 */
package com.work.app.ui.qlFlow.quickLogin.model

import com.work.app.model.Screen

object QuickLoginConstants {
    val pinCodeScreen = Screen("login_pin_code")
}
