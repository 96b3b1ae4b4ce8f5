/*
 * Groups the code settings for recovery codes and registration codes, and can be serialized.
 */
package com.work.app.remote.model

import java.io.Serializable

data class CheckCodeSettings(
    val recoveryCodeDigitCount: CheckCodeSettingsItem,
    val registrationCodeDigitCount: CheckCodeSettingsItem,
) : Serializable
