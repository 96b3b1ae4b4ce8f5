/*
 * Serializable secret and platform pair; isValid is true only when neither field is blank.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiSign(
    val secret: String,
    val platform: String,
): java.io.Serializable
{
    fun isValid(): Boolean { return secret.isNotBlank() && platform.isNotBlank()

    }
}
