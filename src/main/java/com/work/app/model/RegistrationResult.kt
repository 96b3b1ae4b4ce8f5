/*
 * Data class holding password and credential strings, serializable through both kotlinx and Java.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResult(
    val password: String,
    val credential: String,
) : java.io.Serializable
