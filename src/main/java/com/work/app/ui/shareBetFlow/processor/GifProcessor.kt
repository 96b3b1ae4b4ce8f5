/*
 * Builds a shareable animation by stacking a still image above each frame of a decoded GIF, on a
 * canvas 480 pixels wide. prepareBundle decodes the GIF, scales the still to width 480 and
 * allocates one RGB_565 target bitmap whose canvas already holds the still. encodeGif then redraws
 * only the lower GIF area and the watermark for every frame, and feeds that same target bitmap to
 * the encoder. The Bundle groups these shared objects and releases the canvas, decoder and bitmaps
 * once encoding ends.
 */
package com.work.app.ui.shareBetFlow.processor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bilibili.burstlinker.BurstLinker
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.olimp.app.R
import com.work.app.model.FileBundle
import com.work.app.uiCore.gif.GifDecoderHelper
import com.work.app.util.scaleBitmap
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.roundToInt

open class GifProcessor(
    private val context: Context,
    private val gifDecoderHelper: GifDecoderHelper,
) {
    fun prepareBundle(
        sharingBitmap: Bitmap,
        rawGif: ByteBuffer,
    ): Bundle {

        // The watermark is optional. A missing drawable or one with no intrinsic size yields null,
        // and frames are then drawn without it.
        val watermarkBitmap =
            context.getDrawable(R.drawable.ic_gif_watermark)?.takeIf { drawable ->
                drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
            }?.let { drawable ->
                Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                ).let { bitmap ->
                    Canvas(bitmap).let { canvas ->
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        bitmap
                    }
                }.let { bitmap ->
                    val watermarkHeight =
                        context.resources.getInteger(R.integer.share_watermark_height)
                    val watermarkWidth =
                        context.resources.getInteger(R.integer.share_watermark_width)
                    // This reduces to 1.2 times the configured height, for instance 60 for a value
                    // of 50. The width then keeps the configured aspect ratio, so 60 * width / 50.
                    val height = (480 * 1.2 * (watermarkHeight / 480f)).roundToInt()
                    bitmap.scaleBitmap(height * watermarkWidth / watermarkHeight, height)
                }
            }
        // A null decoder becomes an IOException, so callers get an exception rather than a null
        // bundle.
        val decoder = gifDecoderHelper.decode(rawGif, Bitmap.Config.RGB_565)
            ?: throw IOException("Couldn't create decoder")
        // Height keeps the still's aspect ratio at width 480. For example, 1080x1920 gives 480 /
        // 0.5625 = 853.33, which rounds to 853.
        val bitmapHeight = (480 / (sharingBitmap.width / sharingBitmap.height.toFloat())).roundToInt()
        val scaledImage = sharingBitmap.let { bitmap -> bitmap.scaleBitmap(480, bitmapHeight) }
        // The same scaling is applied to the GIF, so 200x100 gives 240, and the total height in
        // that example is 1093.
        val gifHeight =
            (480 / (decoder.width / decoder.height.toFloat())).roundToInt()
        val totalHeight = bitmapHeight + gifHeight


        val final = Bitmap.createBitmap(480, totalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(final)
        // The still is drawn once at the top. Frame drawing never covers rows above bitmapHeight.
        canvas.drawBitmap(scaledImage, 0f, 0f, null)
        return Bundle(
            totalHeight,
            canvas,
            gifHeight,
            watermarkBitmap,
            decoder,
            bitmapHeight,
            scaledImage,
            final
        )
    }

    fun encodeGif(
        bitmap: Bitmap,
        rawGif: ByteBuffer,
        fileBundleGif: FileBundle,
        progressListener: (progress: Int) -> Unit
    ) {
        // Progress starts at 0 before any decoding work begins.
        progressListener(0)
        val (
            totalHeight,
            canvas,
            gifHeight,
            watermarkBitmap,
            decoder,
            bitmapHeight,
            scaledImage,
            final
        ) = prepareBundle(
            bitmap,
            rawGif
        )
        val encoder = BurstLinker()
        try {
            encoder.init(480, totalHeight, fileBundleGif.file.absolutePath)
            for (frame in 0 until decoder.frameCount) {
                // A frame the decoder cannot produce is skipped, but progress still advances and
                // the decoder still steps on.
                decoder.nextFrame?.let { gifFrame ->
                    val scaledBitmap = gifFrame.scaleBitmap(
                        480, gifHeight
                    )
                    // Each scaled frame is drawn directly below the still and overwrites the
                    // previous frame's pixels.
                    canvas.drawBitmap(scaledBitmap, 0f, bitmapHeight.toFloat(), null)
                    watermarkBitmap?.let {
                        // The watermark sits 8 pixels from the left and bottom edges, over the GIF
                        // area.
                        canvas.drawBitmap(
                            it, 8f,
                            totalHeight.toFloat() - it.height - 8f, null
                        )
                    }
                    gifFrame.recycle()
                    scaledBitmap.recycle()
                    encoder.connect(final, 0, 0, 0, 0, decoder.nextDelay)
                }
                // Progress counts frames already handled. Frame 0 of 4 reports 25, and the last
                // frame reports 100.
                progressListener((((frame + 1).toFloat() / decoder.frameCount) * 100).roundToInt())
                decoder.advance()
            }
        } finally {
            // The bundle is rebuilt from the destructured values only to call release. This runs
            // whether the loop finishes or throws.
            Bundle(
                totalHeight,
                canvas,
                gifHeight,
                watermarkBitmap,
                decoder,
                bitmapHeight,
                scaledImage,
                final
            ).release()
            encoder.release()
        }
    }
    data class Bundle(
        val totalHeight: Int,
        val canvas: Canvas,
        val gifHeight: Int,
        val watermarkBitmap: Bitmap?,
        val decoder: StandardGifDecoder,
        val bitmapHeight: Int,
        val scaledImage: Bitmap,
        val final: Bitmap
    ) {
        /**
         * Detaching the bitmap from the canvas first lets both bitmaps be recycled. No drawing on
         * these objects may happen after this.
         */
        fun release() {
            canvas.setBitmap(null)
            decoder.clear()
            scaledImage.recycle()
            final.recycle()
        }
    }
}
