/*
 * Formats a byte count in binary units. Counts under 1024 stay as "n B". Larger counts are shifted
 * ten bits per step while above a fixed threshold, moving through K, M, G, T, P and E. The result
 * is printed after one more division by 1024, with one decimal and the sign kept.
 */
package com.work.app.util

import java.text.StringCharacterIterator
import java.util.Locale
import kotlin.math.abs

fun Long.formatBytes(): String {
    val sign = if (this == Long.MIN_VALUE) Long.MAX_VALUE else abs(this)
    var value = sign

    val unit = 1024
    if (value < unit) return "$this B"
    val ci = StringCharacterIterator("KMGTPE")
    var i = 40
    while (i >= 0 && sign > 0xfffccccccccccccL shr i) {
        value = value shr 10
        ci.next()
        i -= 10
    }
    value *= java.lang.Long.signum(this).toLong()
    return String.format(Locale.getDefault(), "%.1f %cB", value / 1024.0, ci.current())
}
