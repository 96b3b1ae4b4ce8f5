/*
 * Serializable model with an optional name that defaults to null. Equality and hashing depend on
 * the name alone, so two Authors with null names are equal and both hash to 0.
 */
package com.sellanor.chatsdk.src.domain.models

import kotlinx.serialization.Serializable

@Serializable
internal class Author(val name: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Author{name='$name'}"
    }
}
