/*
 * Handles a still-image share by writing the bitmap as a PNG to the fixed file under filesDir. It
 * then either copies that file to Downloads with a confirmation alert or wraps it in a share
 * command. Unlike the GIF and video paths, it sets no LOADING state or progress, and after logging
 * it acts on the result itself. It posts closeEvent, shows any alert on the last dialog host,
 * dispatches any share command, and clears composeRoute and navCmd.
 */
package com.work.app.ui.shareBetFlow

import com.work.app.model.Event
import com.work.app.model.FileBundle
import com.work.app.model.navCmd.NavCmd
import app.callbacks.ShareBetAlertBuilder
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.ui.shareBetFlow.processor.ImageProcessor
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.io.File
import java.util.concurrent.CancellationException

internal inline fun ShareBetDialogViewModel.resolveTypeImage(typeImage: ShareBetDialogViewModel.Type.Image) {
    val (
        route: ComposeDialogRoute?,
        cmd: NavCmd?,
    ) = try {
        // Built inline from filesDir and pngFileName, so it is the same path that
        // ShareBetFileStorage deletes in its init.
        val fileBundle: FileBundle =
            fileStorage.run {
                FileBundle(
                    file =
                    File(
                        application.filesDir,
                        pngFileName.value,
                    ),
                    name = pngFileName.value,
                    mimeType = "image/png",
                )
            }
        ImageProcessor.saveAsPng(
            result = typeImage.bitmap,
            fileBundlePng = fileBundle,
        )
        when (typeImage.kind) {
            ShareBetDialogViewModel.Action.SAVE -> {
                bundleHandler.saveToDownloads(
                    fileBundle = fileBundle,
                )
                Pair(
                    alertDialog(ShareBetAlertBuilder(this, 0)).toAlertCdr(),
                    null,
                )
            }

            ShareBetDialogViewModel.Action.SHARE -> {
                Pair(
                    null,
                    ShareFileNavCmd(
                        extraText = shareData?.text,
                        fileBundle = fileBundle,
                        directPackage = typeImage.directPackage,
                        titleResId = typeImage.title,
                    ),
                )
            }
        }
    } catch (e: Throwable) {
        // A cancellation without a cause returns quietly, and other throwables show the error. In
        // both cases nothing below runs.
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
    // Close is posted before the route or command is used. Each field is reset to null right after
    // use so a later call cannot replay it.
    closeEvent.postValue(Event)
    composeRoute?.let {
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            route = it,
        )
    }
    composeRoute = null
    navCmd?.let {
        navCmdPipeline.dispatch(
            cmd = it,
        )
    }
    navCmd = null
}
