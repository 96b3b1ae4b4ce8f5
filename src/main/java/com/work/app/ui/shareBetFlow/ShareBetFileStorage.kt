/*
 * Names the fixed GIF, PNG and MP4 files that the share flow writes under the app's filesDir and
 * builds bundles for them. Because the names never change, every share targets the same three
 * paths. Construction deletes whichever of those files already exist.
 */
package com.work.app.ui.shareBetFlow

import android.app.Application
import com.work.app.model.FileBundle
import java.io.File

class ShareBetFileStorage(
    val application: Application,
) {
    val gifFileName: Lazy<String> =
        lazy {
            "share_bet_instant.gif"
        }
    val pngFileName: Lazy<String> =
        lazy {
            "share_bet_instant.png"
        }
    val mp4FileName: Lazy<String> =
        lazy {
            "share_bet_instant.mp4"
        }

    /**
     * Returns a new bundle on each call, but always for the same path, so the GIF and video flows
     * both point at one GIF file.
     */
    fun gifBundle(): FileBundle =
        FileBundle(
            file =
            File(
                application.filesDir,
                gifFileName.value,
            ),
            name = gifFileName.value,
            mimeType = "image/gif",
        )

    // Removes files left over from a previous share
    init {
        gifBundle().run {
            // The exists check skips the delete when no earlier file is present.
            if (file.exists()) {
                file.delete()
            }
        }
        FileBundle(
            file =
            File(
                application.filesDir,
                pngFileName.value,
            ),
            name = pngFileName.value,
            mimeType = "image/png",
        ).run {
            if (file.exists()) {
                file.delete()
            }
        }
        FileBundle(
            file =
            File(
                application.filesDir,
                mp4FileName.value,
            ),
            name = mp4FileName.value,
            mimeType = "video/mp4",
        ).run {
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
