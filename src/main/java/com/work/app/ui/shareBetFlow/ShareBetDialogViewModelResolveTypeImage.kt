package com.work.app.ui.shareBetFlow

import com.work.app.model.Event
import com.work.app.model.FileBundle
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Unlike the GIF and video paths, this sets no LOADING state or progress. It also dispatches its
 * own result right after storing it.
 */
private inline fun ShareBetDialogViewModel.resolveTypeImage(typeImage: ShareBetDialogViewModel.Type.Image) {
    val (
        route: ComposeDialogRoute?,
        cmd: NavCmd?,
    ) = try {
        // Uses the same name and MIME type that ShareBetFileStorage cleans up at construction, so
        // both places must stay in step.
        val fileBundle: FileBundle =
            fileStorage.run {
                FileBundle(
                    file =
                    File(
                        application.filesDir,
                        pngFileName.value,
                    ),
                    fileName = pngFileName.value,
                    mimeType = "image/png",
                )
            }
        imageProcessor.saveAsPng(
            bitmap = typeImage.bitmap,
            outputPngBundle = fileBundle,
        )
        when (typeImage.kind) {
            Kind.SAVE -> {
                bundleHandler.handle(
                    fileBundle = fileBundle,
                )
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
                Pair(
                    null,
                    ShareFileNavCmd(
                        shareText = shareData?.text,
                        fileBundle = fileBundle,
                        requestCode = requestCode,
                        title = typeImage.title,
                    ),
                )
            }
        }
    } catch (e: Throwable) {
        // A bare cancellation returns without an error or any dispatch. Every other failure shows
        // the error, and nothing is tracked.
        if (e is CancellationException && e.cause == null) {
            return
        } else {
            showError()
            return
        }
    }
    analytics.apply {
        trackEvent(
            event = typeImage.trackingEvent,
        )
    }
    pendingRoute = route
    pendingCmd = cmd
    // The event is posted before the dialog is shown or the command dispatched.
    showEvent.postValue(Event)
    // The route is shown before the command goes out, and each pending value is cleared after use
    // so it is delivered once.
    pendingRoute?.let {
        ComposeDialogRoutingBridge.instance.showDialogOnLastHost(
            route = it,
        )
    }
    pendingRoute = null
    pendingCmd?.let {
        navCmdPipeline.dispatch(
            navCmd = it,
        )
    }
    pendingCmd = null
}
