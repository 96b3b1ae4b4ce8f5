/*
 * Draws a QR code for a URL onto a capturing Canvas and decodes the captured pixels with ZXing,
 * expecting the original text back. The options set solid black modules on a white background so
 * the luminance source sees full contrast.
 */
package com.github.bririria.customqrgenerator.vector

import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.bririria.customqrgenerator.QrData
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The drawn code reads back as its content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrCodeDrawableTest {

    @Test
    fun drawnCodeDecodesToItsUrl() {
        val url = "https://example.com/ref?code=A1B2C3"
        val options = createQrVectorOptions {
            colors { dark(QrVectorColor.Solid(Color.BLACK)) }
            background { color(QrVectorColor.Solid(Color.WHITE)) }
        }
        val side = 400
        val pixels = IntArray(side * side)
        // The canvas keeps what is drawn as pixels, whatever the graphics mode
        val canvas = object : Canvas() {
            // Only drawRect is captured, so only what the drawable paints as rectangles reaches
            // the array; edges are rounded to whole pixels, each covered pixel takes the paint's
            // colour, and later rectangles overwrite earlier ones.
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                for (y in top.roundToInt() until bottom.roundToInt()) {
                    for (x in left.roundToInt() until right.roundToInt()) pixels[y * side + x] = paint.color
                }
            }
        }
        // Bounds of 0..400 on both axes make the drawable fill the whole captured square.
        QrCodeDrawable(QrData.Url(url), options).apply { setBounds(0, 0, side, side) }.draw(canvas)

        // HybridBinarizer turns the ARGB array into black and white before QRCodeReader decodes
        // it.
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, side, pixels)))
        assertEquals(url, QRCodeReader().decode(bitmap).text)
    }
}
