/*
 * Exposes navigation commands as a StateFlow fed from a private state of command-and-delay pairs.
 * The mapping step is shared eagerly in this object's own IO scope, so it starts at construction
 * and keeps only its latest result.
 */
package com.work.app.other.navigation

import com.work.app.model.navCmd.NavCmd
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class NavCmdPipelineNewImpl: NavCmdPipelineNew, CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Job() + Dispatchers.IO

    data class NavCmdWithDelay constructor(
        val navCmd: NavCmd?,
        val delayMs: kotlin.Long
    )
    /**
     * Null means no pending command and maps straight to null without waiting.
     */
    private val cmdState: MutableStateFlow<NavCmdWithDelay?> = MutableStateFlow(null)

    // Each command is emitted only after its delay has elapsed
    val navCmdFlow: StateFlow<NavCmd?> = cmdState.map {
        /**
         * Values set while this delay runs are conflated, so only the newest pending pair is
         * delayed and emitted next.
         */
        it?.let { delay(it.delayMs) }
        it?.navCmd
    }.stateIn(this, SharingStarted.Eagerly, null)

    init {
        val blockedCmdQueue = BlockedQueue<NavCmdWithDelay>()
    }
}
