/*
 * Gives repositories a shared way to show any error to the user as an error dialog.
 */
package com.work.app.repository.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.other.NavCmdPipeline

abstract class BaseRepository(
    val navCmdPipeline: NavCmdPipeline,
    val errorMessageHandler: ErrorMessageHandler
) {
    /**
     * Nothing is rethrown; the error surfaces only as the dispatched dialog.
     */
    fun reportError(throwable: Throwable) {
        val navCmd = ErrorDialogCmd(errorMessageHandler.toErrorMessage(throwable))
        navCmdPipeline.dispatch(navCmd)
    }
}
