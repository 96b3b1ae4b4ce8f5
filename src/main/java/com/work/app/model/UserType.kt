/*
 * Timestamped user status (new, not new, unknown), serializable for kotlinx and Java.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class UserType(
    val status: Status,
    val timestamp: Long
) : java.io.Serializable {

    enum class Status {
        NEW,
        NOT_NEW,
        UNKNOWN
    }
}
