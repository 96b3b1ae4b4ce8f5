/*
 * Describes a chat file attachment with its upload state and display size. createUploading builds
 * a new attachment in the Uploading state. It takes the type from the MIME type and, for images,
 * reads the pixel bounds from the file.
 */
package com.work.app.model.livechat

import android.graphics.BitmapFactory
import java.io.File
import java.io.Serializable

data class LCAttachment(
    // Имя
    val name: String,
    val file: File,
    val type: LCFileType,
    val state: State,
    val width: Int,
    val height: Int,
    val mimeType: String
): Serializable {

    /**
     * Upload progress of the attachment; only Uploaded carries the resulting URL.
     */
    sealed class State : Serializable {
        data class Uploaded(val url: String) : State()
        object Uploading : State()
        object Error : State()
    }

    companion object {
        fun createUploading(file: File, mimeType: String): LCAttachment {
            val type: LCFileType = LCFileType.fromMimeType(mimeType)
            val width: Int
            val height: Int
            when (type) {
                LCFileType.IMAGE -> {
                    val options = BitmapFactory.Options().also {
                        it.inJustDecodeBounds = true
                    }
                    // Only the bounds are decoded; the size is read from the options
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                    // A bound of zero or less means the file could not be decoded, so 222 by 166
                    // is used instead, the same size that documents get.
                    width = if (options.outWidth > 0) options.outWidth else 222
                    height = if (options.outHeight > 0) options.outHeight else 166
                    // With inJustDecodeBounds set, the decode returns null, so this recycle
                    // normally does nothing.
                    bitmap?.recycle()
                }
                LCFileType.DOCUMENT -> {
                    width = 222
                    height = 166
                }
            }
            return LCAttachment(
                name = file.name,
                file = file,
                type = type,
                state = State.Uploading,
                width = width,
                height = height,
                mimeType = mimeType
            )
        }
    }
}
