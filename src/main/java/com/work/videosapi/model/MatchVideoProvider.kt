/*
 * Describes a video provider by numeric id and name, for use with kotlinx and Java serialization.
 */
package com.work.videosapi.model

import kotlinx.serialization.Serializable

@Serializable
class MatchVideoProvider(val id: Int, val name: String) : java.io.Serializable {
    /**
     * Two providers are equal only when both id and name match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchVideoProvider) return false

        if (id != other.id) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Shows the name, then the id in brackets, such as "OKKO (4)".
     */
    override fun toString(): String {
        return "$name ($id)"
    }
}
