/*
 * Produces an MP4 version of the stacked still-plus-GIF animation, reusing GifProcessor's bundle
 * preparation and per-frame drawing. If the video encoder cannot be created, it falls back to GIF
 * output. The returned FileBundle tells the caller which of the two files was written.
 */
package com.work.app.ui.shareBetFlow.processor

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import app.callbacks.ThrottledValueSetter
import com.work.app.model.FileBundle
import com.work.app.model.logger
import com.work.app.ui.shareBetFlow.processor.video.TimeLapseEncoder
import com.work.app.uiCore.gif.GifDecoderHelper
import com.work.app.util.scaleBitmap
import java.nio.ByteBuffer
import kotlin.math.roundToInt

class VideoProcessor(
    context: Context,
    gifDecoderHelper: GifDecoderHelper,
) : GifProcessor(context, gifDecoderHelper) {

    fun encodeVideo(
        bitmap: Bitmap,
        rawGif: ByteBuffer,
        fileBundleGif: FileBundle,
        fileBundleMp4: FileBundle,
        progressListener: ThrottledValueSetter,
    ): FileBundle {
        // The same progress setter is also passed on to encodeGif in the fallback path.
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
        ) = prepareBundle(bitmap, rawGif)
        // Encoder creation runs after prepareBundle, so a failure here must release the prepared
        // bundle before falling back.
        val encoder = try {
            TimeLapseEncoder(fileBundleMp4.file, Size(480, totalHeight))
        } catch (t: Throwable) {
            logger.logException(t)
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
            // The fallback decodes the GIF again through its own prepareBundle call, since the
            // resources above are already released.
            encodeGif(bitmap, rawGif, fileBundleGif, progressListener)
            return fileBundleGif
        }
        // each frame is rendered with the delay of the frame before it
        var lastDelay: Int? = null
        try {
            for (frame in 0 until decoder.frameCount) {
                // Frame drawing matches encodeGif. Only the hand-off to the encoder and the delay
                // bookkeeping differ.
                decoder.nextFrame?.let { gifFrame ->
                    val scaledBitmap = gifFrame.scaleBitmap(
                        480, gifHeight
                    )
                    canvas.drawBitmap(scaledBitmap, 0f, bitmapHeight.toFloat(), null)
                    watermarkBitmap?.let {
                        canvas.drawBitmap(
                            it, 8f,
                            totalHeight.toFloat() - it.height - 8f, null
                        )
                    }
                    gifFrame.recycle()
                    scaledBitmap.recycle()
                    // The first frame gets a null delay because lastDelay is only set after
                    // rendering.
                    encoder.renderFrame(final, lastDelay)
                    lastDelay = decoder.nextDelay
                }
                progressListener((((frame + 1).toFloat() / decoder.frameCount) * 100).roundToInt())
                decoder.advance()
            }
            // The final frame's delay is passed when draining. If no frame was decoded, it stays
            // null.
            encoder.drainEncoder(lastDelay?.toFloat(), true)
        } finally {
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
            // Bitmaps are recycled before the encoder is released, on both success and failure.
            encoder.release()
        }
        return fileBundleMp4
    }
}
