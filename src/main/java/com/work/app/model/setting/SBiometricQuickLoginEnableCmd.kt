/*
 * Turns on biometric quick login only after the user passes a biometric prompt shown on the
 * hosting activity. The prompt's callback stores a copy of the given quick-login record with the
 * biometric flag set to true on success and to false on error. Results arrive later, on the main
 * thread.
 */
package com.work.app.model.setting

import android.app.Activity
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.olimp.app.R
import com.work.app.model.KoinHelper
import com.work.app.model.QuickLogin

import java.io.Serializable

data class SBiometricQuickLoginEnableCmd(
    private val quickLogin: QuickLogin,
) : SNavCmd(), Serializable {
    override val uniqueLabel = "Setting. Enable \"Biometric quick login\""

    override fun execute(activity: Activity?) {
        // The prompt needs a FragmentActivity, so with null or any other activity the command does
        // nothing and storage is left unchanged.
        val fragmentActivity = activity as? FragmentActivity ?: return

        val biometricPrompt = BiometricPrompt(
            fragmentActivity,
            ContextCompat.getMainExecutor(fragmentActivity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Every error, including a user cancel, stores the flag as false before the
                    // code decides whether to show a message.
                    KoinHelper.quickLoginStorage.quickLogin = quickLogin.copy(isBiometricEnabled = false)

                    // No message when the user dismissed the prompt
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                    ) {
                        return
                    }

                    Toast.makeText(fragmentActivity, errString, Toast.LENGTH_LONG).show()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    KoinHelper.quickLoginStorage.quickLogin = quickLogin.copy(isBiometricEnabled = true)
                }
            }
        )

        // The negative button text is required when device credentials are not allowed, and
        // tapping that button reports ERROR_NEGATIVE_BUTTON.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.registration_of_biometrics))
            .setNegativeButtonText(fragmentActivity.getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
