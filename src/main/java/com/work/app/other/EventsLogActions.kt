/*
 * Runs two actions on the local events log in the background: delete removes the stored file
 * bundle, and execute passes it to the navigation pipeline for sharing. Each action reports its
 * outcome as a navigation command. Both launch on Dispatchers.IO in this object's own scope.
 */
package com.work.app.other

import com.olimp.app.R
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.report.impl.LocalEventsReport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EventsLogActions(
    private val navCmdPipeline: NavCmdPipeline,
    private val localEventsReport: LocalEventsReport,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    fun delete() {
        launch {
            runCatching {
                // A false result shows the error toast, but an exception shows nothing, because
                // runCatching discards it.
                if (localEventsReport.deleteFileBundle()) {
                    navCmdPipeline.dispatch(ToastNavCmd(R.string.done))
                } else {
                    navCmdPipeline.dispatch(ToastNavCmd(R.string.error))
                }
            }
        }
    }

    fun execute() {
        launch {
            runCatching {
                val fileBundle = localEventsReport.getFileBundle()
                // A null bundle means there is nothing to share, so a text toast is shown in its
                // place.
                if (fileBundle != null) {
                    navCmdPipeline.dispatch(ShareFileNavCmd(fileBundle = fileBundle))
                } else {
                    navCmdPipeline.dispatch(ToastNavCmd("Can't share empty file"))
                }
            }
        }
    }
}
