package com.work.app.ui.shareBetFlow

import com.work.app.model.FileBundle
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Encodes through fileBundles.value. The returned bundle, not either output passed in, is what
 * gets handled or shared.
 */
private inline fun ShareBetDialogViewModel.resolveTypeVideo(typeVideo: ShareBetDialogViewModel.Type.Video) {
    val (
        route: ComposeDialogRoute?,
        cmd: NavCmd?,
    ) = try {
        uiState.value = UIState.LOADING
        progress.value = 0
        var lastProgressUpdate = System.currentTimeMillis()
        // The callback feeds progress.value, which viewState clamps to 0..100.
        val bundle: FileBundle =
            fileBundles.value.encodeVideo(
                bitmapArray = typeVideo.bitmap,
                encodedByteBuffer = typeVideo.byteBuffer,
                outputGif =
                fileStorage.gifBundle(),
                outputVideo =
                fileStorage.run {
                    // Must match the MP4 name and MIME type that ShareBetFileStorage deletes at
                    // construction.
                    FileBundle(
                        file =
                        File(
                            application.filesDir,
                            mp4FileName.value,
                        ),
                        fileName = mp4FileName.value,
                        mimeType = "video/mp4",
                    )
                },
                progressCallback = { value ->
                    lastProgressUpdate = System.currentTimeMillis()
                    progress.value = value
                },
            )
        when (typeVideo.kind) {
            Kind.SAVE -> {
                bundleHandler.handle(fileBundle = bundle)
                // Set only after bundleHandler returns, so a failing handler ends in the error
                // path.
                uiState.value = UIState.LOADED_START
                Pair(
                    alertDialog {
                        title(
                            value = CommonStrings.ShareBetInstant.textAlertTitle,
                        )
                        msg(
                            value = CommonStrings.ShareBetInstant.textAlertMsg,
                        )
                        val msgRes: MsgRes =
                            createPosBtnAlertMsgRes(
                                shareText = shareData?.text,
                            )
                        posBtn(
                            buttonMsg = msgRes,
                        )
                        alertCallback(
                            alertCallback =
                            resetAlertCallback(),
                        )
                    }.toAlertCdr(),
                    null,
                )
            }

            Kind.SHARE -> {
                uiState.value = UIState.LOADED_START
                Pair(
                    null,
                    ShareFileNavCmd(
                        shareText = shareData?.text,
                        fileBundle = bundle,
                        requestCode = requestCode,
                        title = typeVideo.title,
                    ),
                )
            }
        }
    } catch (e: Throwable) {
        // A bare cancellation returns silently with nothing pending. Other failures show the error
        // and skip tracking.
        if (e is CancellationException && e.cause == null) {
            return
        } else {
            showError()
            return
        }
    }
    analytics.apply {
        trackEvent(
            event = typeVideo.trackingEvent,
        )
    }
    pendingRoute = route
    pendingCmd = cmd
}
