/*
 * Saved quick-login profile, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class QuickLogin(
    val name: String,
    val login: String,
    val pinCode: String,
    val isBiometricEnabled: Boolean
) : java.io.Serializable
