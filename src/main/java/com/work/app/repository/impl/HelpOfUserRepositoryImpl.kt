/*
 * Decides whether a reported error should lead to a one-time help screen. reportError stops if
 * storage already marks the error's key as shown, or if the remote help settings are not available
 * for the current check params. Otherwise it scans the configured report keys and, on the first
 * match, asks the navigation pipeline to dispatch a help command after a short delay. It hands the
 * pipeline a block that marks the key as shown in storage.
 */
package com.work.app.repository.impl

import com.work.app.model.exception.ReportThrowable
import com.work.app.model.navCmd.HelpOfUserNavCmd
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.HelpOfUserRepository
import com.work.app.storage.HelpOfUserStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class HelpOfUserRepositoryImpl(
    private val storage: HelpOfUserStorage,
    private val navCmdPipeline: NavCmdPipeline,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,

    ) : HelpOfUserRepository, CoroutineScope {
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    override fun reportError(reportThrowable: ReportThrowable) {
        val key = reportThrowable.key
        if (storage.isHelpShown(key)) return

        val helpOfUserSettings = remoteSettingsGetter.infoSettingsState.value.helpOfUserSettings

        if (!helpOfUserSettings.isAvailable(acCheckParamsProvider.checkParams)) {
            return
        }

        helpOfUserSettings.reportKeys.forEach {
            // Matching is a case-insensitive prefix test, so a report key "net" matches an error
            // key "NETWORK_TIMEOUT". The return after dispatching means one error schedules at
            // most one command, even if several report keys match.
            if (reportThrowable.key.startsWith(it, true)) {
                navCmdPipeline.dispatchDelayed(
                    cmd = HelpOfUserNavCmd(reportThrowable.key),
                    delayMs = DELAY_BEFORE_SHOW_HELP,
                    block = { storage.markHelpShown(reportThrowable.key) })
                return
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds passed to the pipeline before the help command is dispatched.
         */
        private const val DELAY_BEFORE_SHOW_HELP = 200L
    }
}
