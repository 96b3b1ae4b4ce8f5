/*
 * Parses a hex color with or without a leading #, so "FF0000" becomes "#FF0000". Null or
 * unparsable text gives null.
 */
package com.work.app.util

import androidx.compose.ui.graphics.Color

fun String?.parseHexColor(): Color? {
    if (this == null) return null
    val hexString = if (startsWith("#")) this else "#$this"

    return runCatching {
        Color(android.graphics.Color.parseColor(hexString))
    }.getOrNull()
}
