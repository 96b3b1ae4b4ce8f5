/*
 * Resizes a bitmap with filtering. The same instance is returned when either target dimension is
 * zero or negative, or when the size already matches.
 */
package com.work.app.util

import android.graphics.Bitmap

fun Bitmap.scaleBitmap(width: Int, height: Int): Bitmap {
    if (width <= 0) return this
    if (height <= 0) return this
    if (this.width == width && this.height == height) return this
    return Bitmap.createScaledBitmap(this, width, height, true)
}
