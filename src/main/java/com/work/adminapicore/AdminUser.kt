/*
 * Admin login, auth token and session hash, serializable by both kotlinx and Java.
 */
package com.work.adminapicore

import kotlinx.serialization.Serializable

@Serializable
data class AdminUser(
    val login: String,
    val authToken: String,
    val sessionHash: String,
) : java.io.Serializable
