/*
 * Java-serializable timeline competitor with an id, a name and a home or away side.
 */
package com.work.api.model

import java.io.Serializable

data class TimelineCompetitor(
    val id: String,
    val name: String,
    val type: Type
) : Serializable {

    /**
     * Tells which side the competitor is on.
     */
    enum class Type {
        HOME,
        AWAY
    }

    override fun toString(): String {
        return "TimelineCompetitor(id=$id, name=$name, type=$type)"
    }
}
