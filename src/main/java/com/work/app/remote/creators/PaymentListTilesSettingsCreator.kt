/*
 * Converts a loosely typed config value into an ArrayList of trimmed, non-empty strings. It
 * accepts lists, map values, comma-separated text, null and single scalars.
 */
package com.work.app.remote.creators

import java.util.ArrayList

object PaymentListTilesSettingsCreator {
    /**
     * For example, "a, b,,c" becomes [a, b, c], and the list [3.0, 2.5, null] becomes [3, 2.5]. A
     * map contributes only its values. Any other single value such as 42 becomes [42].
     */
    fun toStringList(value: Any?): ArrayList<String> {
        return when (value) {
            is List<*> -> value

            is Map<*, *> -> value.values.toList()

            is String -> value.split(",") // поддержка строк "a,b,c"

            // Null input yields an empty list, never null.
            null -> emptyList()

            else -> listOf(value)
        }.mapNotNullTo(ArrayList()) { element ->
            // whole-valued floating numbers are written without a fractional part
            when (element) {
                // Null elements are dropped, as are elements that are blank after trimming.
                null -> null
                is Double -> if (element % 1.0 == 0.0) element.toLong().toString() else element.toString()
                is Float -> if (element % 1.0f == 0.0f) element.toLong().toString() else element.toString()
                else -> element.toString()
            }?.trim()?.takeIf { it.isNotEmpty() }
        }
    }
}
