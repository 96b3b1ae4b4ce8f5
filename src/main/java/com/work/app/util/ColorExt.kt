/*
 * Darkens an ARGB colour by scaling red, green and blue to 70% with rounding, while keeping alpha
 * unchanged.
 */
package com.work.app.util

import android.graphics.Color
import kotlin.math.roundToInt

fun darkenColor(color: Int): Int {
    val alpha = Color.alpha(color)
    var red = Color.red(color)
    var green = Color.green(color)
    var blue = Color.blue(color)
    val factor = 0.7 // 0.7 - это коэффициент затемнения

    red = (red * factor).roundToInt()
    green = (green * factor).roundToInt()
    blue = (blue * factor).roundToInt()

    // Убедимся, что значения находятся в пределах диапазона [0, 255]
    red = if (red > 255) 255 else red
    green = if (green > 255) 255 else green
    blue = if (blue > 255) 255 else blue

    // Each channel is masked to 8 bits and shifted into place. For example, 0xFF808080 becomes
    // 0xFF5A5A5A, because 128 × 0.7 = 89.6, which rounds to 90.
    return (alpha and 0xFF shl 24) or (red and 0xFF shl 16) or (green and 0xFF shl 8) or (blue and 0xFF)
}
