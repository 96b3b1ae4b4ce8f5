/*
 * Navigation command stream that is also a CoroutineScope. dispatch takes a command with an
 * optional parameter map, empty by default, and navCmds exposes commands paired with their
 * parameters.
 */
package com.work.app.other

import com.work.app.model.navCmd.NavCmd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface MainNavCmdPipeline: CoroutineScope {
    val navCmds: Flow<Pair<NavCmd, Map<String, Any?>>>
    fun dispatch(cmd: NavCmd, params: Map<String, Any?> = emptyMap())
}
