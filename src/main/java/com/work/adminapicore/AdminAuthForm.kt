package com.work.adminapicore

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx.serialization encoding and java.io serialization.
 */
@Serializable
data class AdminAuthForm (
    /**
     * User login
     */
    val login: String,

    /**
     * Whether the user is new
     */
    val isNew: Boolean,

    /**
     * Session hash
     */
    val session: String
) : java.io.Serializable
