/*
 * Holds a story's button: a link, a label, and text and background colours as hex strings. It is a
 * plain class rather than a data class, so without the overrides below equality would fall back to
 * identity.
 */
package com.work.adminapi.model.media

import kotlinx.serialization.Serializable

@Serializable
class StoriesButton(
    val link: Link,
    val label: String,
    val textColorHex: String,
    val backgroundColorHex: String,
) : java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesButton) return false

        if (link != other.link) return false
        if (label != other.label) return false
        // Colours are compared as raw strings, so the same colour written with different case or
        // length is unequal.
        if (textColorHex != other.textColorHex) return false
        if (backgroundColorHex != other.backgroundColorHex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = link.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + textColorHex.hashCode()
        result = 31 * result + backgroundColorHex.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoriesButton(link=$link, label=$label, textColorHex=$textColorHex, backgroundColorHex=$backgroundColorHex)"
    }

}
