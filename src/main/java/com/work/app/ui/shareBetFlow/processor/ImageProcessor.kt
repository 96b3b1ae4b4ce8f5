/*
 * Writes a bitmap to the bundle's file as a PNG, replacing any earlier content.
 */
package com.work.app.ui.shareBetFlow.processor

import android.graphics.Bitmap
import com.work.app.model.FileBundle
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException

object ImageProcessor {
    @Throws(IOException::class)
    fun saveAsPng(result: Bitmap, fileBundlePng: FileBundle) {
        // append is false, so an existing file is truncated.
        val image = FileOutputStream(fileBundlePng.file, false)
        image.use {
            val bos = ByteArrayOutputStream()
            // The bitmap is first compressed in memory, then written to the file in a single call.
            result.compress(Bitmap.CompressFormat.PNG, 100, bos)
            image.apply {
                write(bos.toByteArray())
                flush()
                close()
            }
        }
    }
}
