/*
 * Turns a BlurHash string into a width × height bitmap. decode first checks the length against the
 * size flag. It then turns each base-83 group into a linear-RGB colour, with decodeDc for the
 * first and decodeAc for the rest. For each pixel it sums the cosine-weighted colours and converts
 * the sum back to sRGB. The object keeps no state between calls.
 */
package com.work.app.other.blurHash

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Decodes a BlurHash string (the open BlurHash format: base-83 size flag, maximum AC value, DC
 * colour and AC components) into a small bitmap of the given size.
 */
object BlurHashDecoder {

    /**
     * A character's index in this string is its base-83 digit, so decode83 rejects any character
     * that is not in it.
     */
    private const val CHARS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    /** Null for a null, short or malformed hash, or a size that is not positive. */
    fun decode(blurHash: String?, width: Int, height: Int, punch: Float = 1f): Bitmap? {
        if (blurHash == null || blurHash.length < 6 || width <= 0 || height <= 0) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        // An index of 21 gives numX = 21 % 9 + 1 = 4 and numY = 21 / 9 + 1 = 3.
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        // The hash holds one size character, one max-AC character, four DC characters and two per
        // remaining component, so 4 × 3 components require exactly 28 characters.
        if (blurHash.length != 4 + 2 * numX * numY) return null
        val maxAcEnc = decode83(blurHash, 1, 2) ?: return null
        // An encoded 0 gives 1/166, and the largest digit, 82, gives 0.5.
        val maxAc = (maxAcEnc + 1) / 166f
        // Array's constructor is inline, so return null inside this lambda leaves decode itself.
        val colors = Array(numX * numY) { i ->
            if (i == 0) {
                decodeDc(decode83(blurHash, 2, 6) ?: return null)
            } else {
                val from = 4 + i * 2
                decodeAc(decode83(blurHash, from, from + 2) ?: return null, maxAc * punch)
            }
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        // Each pixel costs numX × numY cosine pairs.
                        val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                        val color = colors[j * numX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                // Alpha is always 0xFF, and linearToSrgb keeps each channel within 0..255.
                pixels[x + width * y] = (0xFF shl 24) or (linearToSrgb(r) shl 16) or
                    (linearToSrgb(g) shl 8) or linearToSrgb(b)
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(str: String, from: Int, to: Int): Int? {
        var result = 0
        for (i in from until to) {
            val index = CHARS.indexOf(str[i])
            if (index < 0) return null
            result = result * 83 + index
        }
        return result
    }

    private fun decodeDc(colorEnc: Int): FloatArray = floatArrayOf(
        srgbToLinear(colorEnc shr 16),
        srgbToLinear((colorEnc shr 8) and 255),
        srgbToLinear(colorEnc and 255),
    )

    /**
     * The value holds three base-19 digits. 3429 gives 0 in every channel, 0 gives -maxAc and 6858
     * gives +maxAc.
     */
    private fun decodeAc(value: Int, maxAc: Float): FloatArray = floatArrayOf(
        signedPow2((value / (19 * 19) - 9) / 9f) * maxAc,
        signedPow2(((value / 19) % 19 - 9) / 9f) * maxAc,
        signedPow2((value % 19 - 9) / 9f) * maxAc,
    )

    private fun signedPow2(value: Float): Float = value.pow(2f).withSign(value)

    private fun srgbToLinear(colorEnc: Int): Float {
        val v = colorEnc / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun linearToSrgb(value: Float): Int {
        // Out-of-range sums are clamped first, so v = 1 gives (1.055 − 0.055) × 255 + 0.5, which
        // truncates to 255.
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) {
            (v * 12.92f * 255f + 0.5f).toInt()
        } else {
            ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
        }
    }
}
