/*
 * Describes one game entry: id, display order, enabled flag, optional image URL or resource id,
 * and default favorite state. It is java.io.Serializable, and equals, hashCode and toString cover
 * all six fields by value, as a data class would.
 */
package com.work.app.remote.model

import java.io.Serializable

class RemoteAllGameModel(
    val id: String,
    val order: Int,
    val enabled: Boolean,
    val imageUrl: String?,
    val imageResId: Int?,
    val isFavoriteByDefault: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteAllGameModel) return false

        if (id != other.id) return false
        if (order != other.order) return false
        if (enabled != other.enabled) return false
        if (imageUrl != other.imageUrl) return false
        if (imageResId != other.imageResId) return false
        if (isFavoriteByDefault != other.isFavoriteByDefault) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // order is already an Int, so it is folded in directly without calling hashCode.
        result = 31 * result + order
        result = 31 * result + enabled.hashCode()
        // Null image fields add 0, keeping the hash consistent with equals, which treats two nulls
        // as equal.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (imageResId?.hashCode() ?: 0)
        result = 31 * result + isFavoriteByDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteAllGameModel(id=$id, order=$order, enabled=$enabled, imageUrl=$imageUrl, imageResId=$imageResId, isFavoriteByDefault=$isFavoriteByDefault)"
    }
}
