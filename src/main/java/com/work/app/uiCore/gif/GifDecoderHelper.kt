/*
 * Decodes GIF bytes from a ByteBuffer into a StandardGifDecoder that already sits on its first
 * frame, with frame bitmaps drawn from Glide's bitmap pool. decode borrows a header parser from a
 * small synchronized pool, reads the header, and builds a decoder only when the header has frames
 * and status 0. The parser goes back to the pool in every case. The bitmap pool, bitmap provider
 * and parser pool are created lazily on the first decode.
 */
package com.work.app.uiCore.gif

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.util.Queue

class GifDecoderHelper(
    val context: Context,
     ) {

    private val bitmapPool by lazy { Glide.get(context).bitmapPool }
    private val bitmapProvider by lazy { GifBitmapProvider(bitmapPool) }

    private val headerParserPool by lazy { GifHeaderParserPool() }

    fun decode(byteBuffer: ByteBuffer, bitmapConfig: Bitmap.Config): StandardGifDecoder? {
        val headerParser =
            headerParserPool.obtain(
                byteBuffer
            )
        try {
            val header = headerParser.parseHeader()

            val frameCount = header.numFrames
            // A header with no frames or a nonzero status gives null rather than a decoder that
            // would fail on its first frame.
            return if (frameCount <= 0 || header.status != 0) {
                null // Possible from a zero byte gif image.
            } else {
                StandardGifDecoder(
                    bitmapProvider,
                    header,
                    byteBuffer,
                    1
                ).apply {
                    setDefaultBitmapConfig(bitmapConfig)
                    // The decoder is built with sample size 1, so frames are not downsampled.
                    // advance() moves it onto frame 0 before it is returned, so the caller can
                    // read a bitmap right away.
                    advance()
                }
            }
        } finally {
            // The parser is cleared and queued for reuse even when parseHeader throws.
            headerParserPool.release(headerParser)
        }
    }

    class GifHeaderParserPool {

        private val parsers: Queue<GifHeaderParser> = Util.createQueue(0)

        /**
         * obtain and release are synchronized on the pool, so concurrent decode calls never get
         * the same parser. A queued parser is reused when there is one; otherwise a new one is
         * made. The buffer is bound in either case.
         */
        @Synchronized
        fun obtain(buffer: ByteBuffer): GifHeaderParser {
            val result =
                if (parsers.isEmpty()) {
                    GifHeaderParser()
                } else {
                    parsers.poll()
                }
            return result.apply {
                setData(buffer)
            }
        }

        @Synchronized
        fun release(parser: GifHeaderParser) {
            parser.clear()
            parsers.offer(parser)
        }
    }
}
