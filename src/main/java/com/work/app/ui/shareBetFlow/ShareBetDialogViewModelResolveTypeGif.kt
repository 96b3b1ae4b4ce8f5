/*
 * Runs the GIF branch of the share flow. It puts the dialog into LOADING, encodes the bet bitmap
 * and raw GIF into the fixed GIF file while feeding progress, then either copies that file to
 * Downloads with a confirmation alert or builds a share command for it. Only on success does it
 * log the shared GIF model and store the route and command in composeRoute and navCmd, without
 * showing or dispatching them here.
 */
package com.work.app.ui.shareBetFlow

import com.work.app.model.FileBundle
import com.work.app.model.navCmd.NavCmd
import app.callbacks.ShareBetAlertBuilder
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.util.concurrent.CancellationException

internal inline fun ShareBetDialogViewModel.resolveTypeGif(typeGif: ShareBetDialogViewModel.Type.Gif) {
    val (
        route: ComposeDialogRoute?,
        cmd: NavCmd?,
    ) = try {
        // LOADING makes viewState show the progress bar, and progress is reset to 0 so no value
        // from an earlier encode shows.
        mutableUiState.value = UIState.LOADING
        progress.value = 0
        var lastProgressUpdate = System.currentTimeMillis()
        val bundle: FileBundle = fileStorage.gifBundle()
        gifProcessor.encodeGif(
            bitmap = typeGif.bitmap,
            rawGif = typeGif.byteBuffer,
            fileBundleGif = bundle,
            progressListener = { value ->
                lastProgressUpdate = System.currentTimeMillis()
                progress.value = value
            },
        )
        // SAVE yields only an alert route and SHARE yields only a nav command.
        when (typeGif.kind) {
            ShareBetDialogViewModel.Action.SAVE -> {
                bundleHandler.saveToDownloads(fileBundle = bundle)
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
                        directPackage = typeGif.directPackage,
                        titleResId = typeGif.title,
                    ),
                )
            }
        }
    } catch (e: Throwable) {
        // A cancellation with no cause exits quietly, and any other throwable shows the error.
        // Both paths return, so nothing is logged or stored.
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
