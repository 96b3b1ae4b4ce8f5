/*
 * Turns off biometric quick login by storing a copy of the given quick-login record with only
 * isBiometricEnabled set to false.
 */
package com.work.app.model.setting

import android.app.Activity

import com.work.app.model.KoinHelper
import com.work.app.model.QuickLogin

import java.io.Serializable

data class SBiometricQuickLoginDisableCmd(
    private val quickLogin: QuickLogin
) : SNavCmd(), Serializable {
    override val uniqueLabel = "Setting. Disable \"Biometric quick login\""

    override fun execute(activity: Activity?) {
        KoinHelper.quickLoginStorage.quickLogin = quickLogin.copy(isBiometricEnabled = false)
    }
}
