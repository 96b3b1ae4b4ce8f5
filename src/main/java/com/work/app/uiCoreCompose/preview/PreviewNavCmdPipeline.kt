/*
 * Navigation pipeline for previews whose dispatch calls drop their commands, and the delayed
 * dispatch never runs its callback.
 */
package com.work.app.uiCoreCompose.preview

import com.work.app.model.navCmd.NavCmd
import com.work.app.other.NavCmdPipeline
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal object PreviewNavCmdPipeline : NavCmdPipeline {

    /**
     * Collectors get a flow that completes at once without emitting any command.
     */
    override val navCmds: Flow<Pair<NavCmd, Map<String, Any?>>>
        get() = emptyFlow

    override fun dispatch(navCmd: NavCmd, args: Map<String, Any?>) = Unit

    override fun dispatchDelayed(
        args: Map<String, Any?>,
        navCmd: NavCmd,
        delay: Long,
        callback: (() -> Unit)?
    ) = Unit

    private val emptyFlow: Flow<Pair<NavCmd, Map<String, Any?>>> = emptyFlow()

}
