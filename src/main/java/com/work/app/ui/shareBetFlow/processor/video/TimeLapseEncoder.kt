/*
 * Turns a sequence of Bitmaps into an H.264 MP4 file by drawing each one with OpenGL ES 2.0 onto
 * the input Surface of a MediaCodec encoder, then copying the encoded output into a MediaMuxer.
 * The constructor picks a resolution the encoder supports, configures the codec, and makes an EGL
 * context bound to that Surface current on the calling thread, so renderFrame and release must run
 * on that same thread. Each renderFrame first drains pending encoder output, then draws and swaps
 * a frame stamped with the running presentationTimeUs that drainEncoder advances. Calling
 * drainEncoder with endOfStream true flushes the remaining output before release tears everything
 * down.
 */
package com.work.app.ui.shareBetFlow.processor.video

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import android.util.Size
import android.view.Surface
import com.work.app.model.logger
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

/**
 * Throws IOException when the codec or muxer cannot be created, and RuntimeException when no
 * resolution fits or an EGL step fails; in either case init first releases whatever it had already
 * created.
 */
class TimeLapseEncoder @Throws(IOException::class)
constructor(file: File, realSize: Size) {
    private val encoder: MediaCodec
    private val videoSize: Size

    /**
     * Running timestamp in microseconds, advanced per output buffer by drainEncoder, read by
     * renderFrame to stamp the next frame, and reset to 0 by release.
     */
    private var presentationTimeUs = 0L

    private val inputSurface: Surface

    /**
     * Stays -1 until drainEncoder sees INFO_OUTPUT_FORMAT_CHANGED and adds the track.
     */
    private var trackIndex = -1
    private val muxer: MediaMuxer

    // OpenGL
    private val eglDisplay: EGLDisplay
    private val eglContext: EGLContext
    private val eglSurface: EGLSurface

    /**
     * Created lazily on the first renderFrame, once the EGL context from init is current.
     */
    private var textureRenderer: TextureRenderer? = null

    /**
     * Reused for every dequeueOutputBuffer call; its presentationTimeUs is overwritten before each
     * write.
     */
    private val bufferInfo = MediaCodec.BufferInfo()

    companion object {
        // Searches for the nearest encoder-supported size, first by changing the height, then the width
        fun findSupportedSize(realSize: Size, offset: Int, info: MediaCodecInfo.VideoCapabilities): Size? {
            // At each distance i the larger size is tried before the smaller, and every height
            // within offset is tried before any width change. For example, with 1080x1917
            // unsupported but 1080x1918 supported, the result is 1080x1918 at i = 1. At i = 0 both
            // checks test the unchanged size.
            for (i in 0 until offset) {
                logger.log("check height offset = $i")
                val h1 = realSize.height + i
                val h2 = realSize.height - i

                if (info.isSizeSupported(realSize.width, h1)) {
                    return Size(realSize.width, h1)
                } else if (info.isSizeSupported(realSize.width, h2)) {
                    return Size(realSize.width, h2)
                }
            }

            for (i in 0 until offset) {
                logger.log("check width offset = $i")
                val w1 = realSize.width + i
                val w2 = realSize.width - i

                if (info.isSizeSupported(w1, realSize.height)) {
                    return Size(w1, realSize.height)
                } else if (info.isSizeSupported(w2, realSize.height)) {
                    return Size(w2, realSize.height)
                }
            }

            // Reached when no size within offset - 1 pixels of either dimension is supported; the
            // caller then tries a scaled-up size.
            return null
        }
    }

    init {
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        // These nullable copies are set as soon as each resource exists, so the catch block
        // releases only what was created before a failure, since the vals may still be unassigned
        // there.
        var createdSurface: Surface? = null
        var createdDisplay: EGLDisplay? = null
        var createdContext: EGLContext? = null
        var createdEglSurface: EGLSurface? = null
        try {

        // Find size that is supported by encoder
        val info = encoder.codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities
        val isSupported = info.isSizeSupported(realSize.width, realSize.height)
        videoSize = if (isSupported) {
            // Size use 1:1
            logger.log("realSize are supported")
            realSize
        } else {
            logger.log("realSize are not supported, try find another one (nearest)")
            // The search widens with the scale: 100 pixels around the real size, then 200 around
            // double, then 300 around triple. For example, 500x301 is searched from 1000x602 in
            // the second step.
            val size1 = findSupportedSize(realSize, 100, info)
            if (size1 != null) {
                logger.log("size1 = $size1")
                size1
            } else {
                // try use x2 image size
                val size2 = findSupportedSize(Size(realSize.width * 2, realSize.height * 2), 200, info)
                if (size2 != null) {
                    logger.log("size2 = $size2")
                    size2
                } else {
                    // try use x3 image size
                    val size3 = findSupportedSize(Size(realSize.width * 3, realSize.height * 3), 300, info)
                    size3
                        ?.also { logger.log("size3 = $it") }
                        ?: throw RuntimeException("Couldn't find supported resolution")
                }
            }
        }

        // COLOR_FormatSurface means frames arrive through the input Surface rather than byte
        // buffers. The result is 2 Mbit/s with a key frame every 15 seconds. Actual frame timing
        // comes from the timestamps set in drainEncoder, not from the frame-rate key.
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoSize.width, videoSize.height).apply {
            setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
            )
            setInteger(MediaFormat.KEY_BIT_RATE, 2000000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 60)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 15)
        }

        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // createInputSurface is only valid after configure and before start, which is why start
        // comes after the EGL setup.
        inputSurface = encoder.createInputSurface()
        createdSurface = inputSurface

        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        createdDisplay = eglDisplay
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("eglDisplay == EGL14.EGL_NO_DISPLAY: " + GLUtils.getEGLErrorString(EGL14.eglGetError()))
        }

        val version = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw RuntimeException("eglInitialize(): " + GLUtils.getEGLErrorString(EGL14.eglGetError()))
        }

        // EGL_RECORDABLE_ANDROID requests a config whose window surface can feed a MediaCodec
        // input Surface.
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.size, numConfigs, 0)

        var error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(GLUtils.getEGLErrorString(error))
        }

        val ctxAttribList = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE
        )
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, ctxAttribList, 0)
        createdContext = eglContext

        error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(GLUtils.getEGLErrorString(error))
        }

        // Create a window surface, and attach it to the encoder's input Surface.
        val surfaceAttribs = intArrayOf(
            EGL14.EGL_NONE
        )
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], inputSurface, surfaceAttribs, 0)
        createdEglSurface = eglSurface
        error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(GLUtils.getEGLErrorString(error))
        }

        // Making the context current binds it to this thread; every later GL call in renderFrame
        // depends on that.
        if (!EGL14.eglMakeCurrent(
                eglDisplay,
                eglSurface,
                eglSurface,
                eglContext
            )
        ) {
            throw RuntimeException("eglMakeCurrent(): " + GLUtils.getEGLErrorString(EGL14.eglGetError()))
        }

        encoder.start()
        // Opened last; the muxer is started later in drainEncoder, once the output format is
        // known.
        muxer = MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Throwable) {
            // EGL surface and context are destroyed before the display is terminated, then the
            // codec Surface is released and the same exception is rethrown.
            encoder.release()
            createdDisplay?.let { display ->
                if (display != EGL14.EGL_NO_DISPLAY) {
                    createdEglSurface?.let { EGL14.eglDestroySurface(display, it) }
                    createdContext?.let { EGL14.eglDestroyContext(display, it) }
                    EGL14.eglReleaseThread()
                    EGL14.eglTerminate(display)
                }
            }
            createdSurface?.release()
            throw e
        }
    }

    /**
     * With endOfStream false, it returns as soon as the codec reports no output within 10 ms, so
     * rendering is not blocked. With true, it signals end of input and keeps looping until the
     * buffer flagged END_OF_STREAM has been written.
     */
    internal fun drainEncoder(speedFactor: Float?, endOfStream: Boolean) {
        if (endOfStream) {
            encoder.signalEndOfInputStream()
        }
        while (true) {
            val bufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000)
            if (bufferIndex >= 0) {
                val outputBuffer = encoder.getOutputBuffer(bufferIndex)!!
                // A null speedFactor leaves the timestamp unchanged. Otherwise fps = 900 /
                // speedFactor: a factor of 30 gives 30 fps and 33333 us per frame, 15 gives 60 fps
                // and 16667 us, and any negative factor uses 33333 us.
                if (speedFactor != null) {
                    // Frame rate after applying the speed factor
                    val fps = 30f / speedFactor * 30f
                    // Duration of one frame; negative rates fall back to 30 fps
                    val frameDurationUs = if (fps < 0f) 33333.332f.roundToInt() else (1000000f / fps).roundToInt()
                    presentationTimeUs += frameDurationUs
                }

                // The codec's own timestamp is replaced by the running counter, so frame spacing
                // in the file depends only on the speed factors passed in.
                bufferInfo.presentationTimeUs = presentationTimeUs
                muxer.writeSampleData(trackIndex, outputBuffer, bufferInfo)

                encoder.releaseOutputBuffer(bufferIndex, false)
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    break
                }
            } else if (bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No output available yet
                if (!endOfStream) {
                    break // out of while
                }
            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer may only start after its track is added, and this status arrives
                // before the first data buffer.
                trackIndex = muxer.addTrack(encoder.outputFormat)
                muxer.start()
            }
        }
    }

    /**
     * Output already queued is drained first, so frameSpeed sets the timing of buffers from
     * earlier frames, not of this one. The bitmap is then drawn as an indexed quad and submitted
     * to the encoder.
     */
    fun renderFrame(image: Bitmap, frameSpeed: Int?) {
        val renderer = textureRenderer ?: TextureRenderer().also { textureRenderer = it }

        drainEncoder(frameSpeed?.toFloat(), false)

        val w = videoSize.getWidth()
        val h = videoSize.getHeight()

        // Flip the picture vertical (upside down to correct orientation)
        val mvpMatrix = FloatArray(16)
        Matrix.setIdentityM(mvpMatrix, 0)
        // A Y scale of -1 mirrors the quad vertically, and that is the only transform applied.
        Matrix.scaleM(mvpMatrix, 0, 1f, -1f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glViewport(0, 0, w, h)
        GLES20.glUseProgram(renderer.program)
        GLES20.glUniformMatrix4fv(renderer.mvpMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureIds[0])

        // Bitmap rows are not guaranteed to be 4-byte aligned
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
        // Uploads the whole bitmap into the bound texture again on every call.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0)

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, renderer.bufferIds[0])
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, renderer.bufferIds[1])
        GLES20.glEnableVertexAttribArray(renderer.positionHandle)
        // Vertices are interleaved as 5 floats (20 bytes): 3 position floats at byte 0 and 2
        // texture coordinates at byte 12.
        GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, 0)
        GLES20.glEnableVertexAttribArray(renderer.texCoordHandle)
        GLES20.glVertexAttribPointer(renderer.texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, 3 * 4)
        // 6 unsigned-int indices from the bound element buffer, i.e. two triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0)

        // EGL expects nanoseconds, so 33333 us becomes 33,333,000 ns.
        val timestampNs = presentationTimeUs * 1000
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, timestampNs)

        // Swapping submits the drawn frame to the encoder's input Surface.
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    /**
     * Stops the codec before destroying the EGL surface that feeds it, then closes the muxer and
     * resets the per-recording counters.
     */
    fun release() {
        encoder.stop()
        encoder.release()

        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }

        inputSurface.release()

        muxer.stop()
        muxer.release()

        trackIndex = -1
        textureRenderer = null
        presentationTimeUs = 0L
    }
}
