/*
 * Declares a navigation command channel: navCmds exposes commands with their parameter maps,
 * dispatch takes a command with parameters defaulting to empty, and dispatchDelayed also takes a
 * delay in milliseconds and an optional callback.
 */
package com.work.app.other

import com.work.app.model.navCmd.NavCmd
import kotlinx.coroutines.flow.Flow

interface NavCmdPipeline {

    val navCmds: Flow<Pair<NavCmd, Map<String, Any?>>>

    fun dispatch(
        cmd: NavCmd,
        params: Map<String, Any?> = emptyMap<String, Any?>()
    )

    /**
     * params comes first and has a default, so callers that omit it must pass cmd, delayMs and
     * block as named arguments.
     */
    fun dispatchDelayed(
        params: Map<String, Any?> = emptyMap<String, Any?>(),
        cmd: NavCmd,
        delayMs: Long,
        block: (() -> Unit)?,
    )
}
