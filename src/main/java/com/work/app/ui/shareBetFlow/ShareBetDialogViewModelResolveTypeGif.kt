package com.work.app.ui.shareBetFlow

import com.work.app.model.FileBundle
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.util.concurrent.CancellationException

/**
 * Encodes the GIF and stores the result as pending. SAVE yields an alert route and SHARE yields a
 * share command, so exactly one of the pair is non-null.
 */
private inline fun ShareBetDialogViewModel.resolveTypeGif(typeGif: ShareBetDialogViewModel.Type.Gif) {
    val (
        route: ComposeDialogRoute?,
        cmd: NavCmd?,
    ) = try {
        uiState.value = UIState.LOADING
        progress.value = 0
        var lastProgressUpdate = System.currentTimeMillis()
        val bundle: FileBundle = fileStorage.gifBundle()
        gifProcessor.encodeGif(
            bitmapArray = typeGif.bitmap,
            encodedByteBuffer = typeGif.byteBuffer,
            outputGifBundle = bundle,
            progressCallback = { value ->
                lastProgressUpdate = System.currentTimeMillis()
                progress.value = value
            },
        )
        when (typeGif.kind) {
            Kind.SAVE -> {
                // The file is handed to bundleHandler before LOADED_START is set. A failing
                // handler therefore ends in showError instead of a completed state.
                bundleHandler.handle(fileBundle = bundle)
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
                        title = typeGif.title,
                    ),
                )
            }
        }
    } catch (e: Throwable) {
        // A bare cancellation with no cause returns silently, with no error state and nothing
        // pending. Any other failure, including a cancellation that wraps a cause, shows the
        // error.
        if (e is CancellationException && e.cause == null) {
            return
        } else {
            showError()
            return
        }
    }
    // Tracked only after encoding and handling finished without throwing.
    analytics.apply {
        trackEvent(
            event = typeGif.trackingEvent,
        )
    }
    pendingRoute = route
    pendingCmd = cmd
}
