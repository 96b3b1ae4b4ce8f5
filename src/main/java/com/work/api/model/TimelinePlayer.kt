/*
 * A player in a timeline event; a null type means no known role.
 */
package com.work.api.model

import java.io.Serializable

data class TimelinePlayer(
    val id: String,
    val name: String,
    val type: Type?
) : Serializable {
    enum class Type {
        SCORER,
        SUBSTITUTED_IN,
        SUBSTITUTED_OUT,
    }
}
