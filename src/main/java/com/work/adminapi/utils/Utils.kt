/*
 * Turns a hex color string into "#AARRGGBB" form, or returns null when the input is blank, invalid
 * or of the wrong length.
 */
package com.work.adminapi.utils

private val HEX_CHARS = setOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'A', 'B', 'C', 'D', 'E', 'F')

fun String?.normalizeHexColor(): String? {
    val givenChars = this
        ?.trim()
        ?.takeIf { it.isNotBlank() }
        ?.removePrefix("#")

    return givenChars
        ?.let { given ->
            if (HEX_CHARS.containsAll(given.toSet())) {
                given
            } else {
                null
            }
        }
        ?.let { hex ->
            when (hex.length) {
                // Six digits get full opacity: "ab12cd" becomes "#FFab12cd".
                6 -> "#FF$hex"
                8 -> "#$hex"
                else -> null
            }
        }
}
