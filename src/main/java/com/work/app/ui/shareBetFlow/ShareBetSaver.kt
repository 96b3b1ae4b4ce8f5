/*
 * Copies a bundle's file into the public Downloads folder. On Android 10 and later it goes through
 * MediaStore; on older versions it writes the file directly. Each failure to get a resolver, row,
 * stream or folder reaches the caller as IOException.
 */
package com.work.app.ui.shareBetFlow

import android.app.Application
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.work.app.model.FileBundle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareBetSaver(
    val application: Application
) {

    @Throws(IOException::class)
    fun saveToDownloads(fileBundle: FileBundle) {

        // Q is API 29, the first level with MediaStore.Downloads and RELATIVE_PATH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val contentResolver = application.contentResolver
                ?: throw IOException(
                    "Cannot get contentResolver"
                )

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileBundle.name)
                put(MediaStore.MediaColumns.MIME_TYPE, fileBundle.mimeType)
                // RELATIVE_PATH places the new row under Downloads; the name and MIME type come
                // from the bundle.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            val uri = contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues
            ) ?: throw IOException(
                "Cannot insert onto contentResolver"
            )

            val outputStream = contentResolver.openOutputStream(uri) ?: throw IOException(
                "Cannot open outputStream"
            )

            outputStream.use {
                // readBytes loads the whole source file into memory first; use closes the stream
                // even if write throws.
                it.write(fileBundle.file.readBytes())
                it.flush()
            }
        } else {
            val outputDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    ?: throw IOException(
                        "Cannot get DOWNLOADS directory"
                    )

            // The mkdirs result is ignored; if the folder is still missing, FileOutputStream
            // throws an IOException.
            outputDir.mkdirs()

            // A file of the same name is overwritten.
            val outputFile = File(outputDir, fileBundle.name)
            val outputStream = FileOutputStream(outputFile)

            outputStream.use {
                it.write(fileBundle.file.readBytes())
                it.flush()
            }
        }

    }

}
