/*
 * Handles a video share. With the dialog in LOADING and progress reset, it hands videoProcessor
 * the bitmap, the raw GIF, a GIF bundle and an MP4 bundle, then saves or shares the bundle the
 * encoder returns. A throttled listener drives progress during encoding. On success it logs the
 * shared GIF model and stores the alert route or share command in composeRoute and navCmd without
 * showing or dispatching them. On failure it returns before either happens.
 */
package com.work.app.ui.shareBetFlow

import com.work.app.model.FileBundle
import com.work.app.model.navCmd.NavCmd
import app.callbacks.ShareBetAlertBuilder
import app.callbacks.ThrottledValueSetter
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Encodes through videoProcessor. The returned bundle, not either output passed in, is what
 * gets handled or shared.
 */
internal inline fun ShareBetDialogViewModel.resolveTypeVideo(typeVideo: ShareBetDialogViewModel.Type.Video) {
    val (
        route: ComposeDialogRoute?,
        cmd: NavCmd?,
    ) = try {
        mutableUiState.value = UIState.LOADING
        progress.value = 0
        // A mutable long holder, starting at 0, handed to ThrottledValueSetter together with this
        // view model.
        val lastProgressUpdate = Ref.LongRef()
        // The listener feeds progress.value at most every 80 ms; viewState clamps it to 0..100.
        val bundle: FileBundle =
            videoProcessor.encodeVideo(
                bitmap = typeVideo.bitmap,
                rawGif = typeVideo.byteBuffer,
                fileBundleGif =
                fileStorage.gifBundle(),
                fileBundleMp4 =
                fileStorage.run {
                    // Uses mp4FileName under filesDir, the same MP4 path that ShareBetFileStorage
                    // deletes in its init.
                    FileBundle(
                        file =
                        File(
                            application.filesDir,
                            mp4FileName.value,
                        ),
                        name = mp4FileName.value,
                        mimeType = "video/mp4",
                    )
                },
                progressListener = ThrottledValueSetter(lastProgressUpdate, this, 0),
            )
        when (typeVideo.kind) {
            ShareBetDialogViewModel.Action.SAVE -> {
                bundleHandler.saveToDownloads(fileBundle = bundle)
                // The copy to Downloads comes first, so LOADED_START is set only once that copy
                // has returned.
                mutableUiState.value = UIState.LOADED_START
                Pair(
                    alertDialog(ShareBetAlertBuilder(this, 0)).toAlertCdr(),
                    null,
                )
            }

            ShareBetDialogViewModel.Action.SHARE -> {
                mutableUiState.value = UIState.LOADED_START
                Pair(
                    null,
                    ShareFileNavCmd(
                        extraText = shareData?.text,
                        fileBundle = bundle,
                        directPackage = typeVideo.directPackage,
                        titleResId = typeVideo.title,
                    ),
                )
            }
        }
    } catch (e: Throwable) {
        // A cancellation without a cause returns quietly, and anything else, including a
        // cancellation with a cause, shows the error.
        if (e is CancellationException && e.cause == null) {
            return
        } else {
            showError()
            return
        }
    }
    gifRepository.apply {
        logSharedGif(
            gif = shareData?.gifModel,
        )
    }
    composeRoute = route
    navCmd = cmd
}
