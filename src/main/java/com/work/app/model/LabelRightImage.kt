/*
 * Holds a width, a height and three nullable string-to-string URL maps. equals, hashCode and
 * toString are written out by hand, so instances compare, hash and print by content, and
 * Serializable lets them pass through Java serialization.
 */
package com.work.app.model

import java.io.Serializable

public class LabelRightImage(
    public val width: Int,
    public val height: Int,
    public val burgerMenuUrl: Map<String, String>?,
    public val bottomMenuDarkUrl: Map<String, String>?,
    public val bottomMenuLightUrl: Map<String, String>?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelRightImage) return false

        if (width != other.width) return false
        if (height != other.height) return false
        // Map equality compares entries, not identity, and a null map equals only null.
        if (burgerMenuUrl != other.burgerMenuUrl) return false
        if (bottomMenuDarkUrl != other.bottomMenuDarkUrl) return false
        if (bottomMenuLightUrl != other.bottomMenuLightUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are mixed in declaration order with multiplier 31, and a null map adds 0, so
        // objects that are equal here always hash alike.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (burgerMenuUrl?.hashCode() ?: 0)
        result = 31 * result + (bottomMenuDarkUrl?.hashCode() ?: 0)
        result = 31 * result + (bottomMenuLightUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LabelRightImage(width=$width, height=$height, burgerMenuUrl=$burgerMenuUrl, bottomMenuDarkUrl=$bottomMenuDarkUrl, bottomMenuLightUrl=$bottomMenuLightUrl)"
    }
}
