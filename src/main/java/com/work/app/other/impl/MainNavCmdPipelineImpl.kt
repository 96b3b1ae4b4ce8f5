/*
 * Queues navigation commands with their parameters on a buffered channel and exposes them as a
 * flow. dispatch never suspends its caller: a coroutine on the main dispatcher sends, and only it
 * waits when the buffer is full. receiveAsFlow gives each command to just one collector.
 */
package com.work.app.other.impl

import com.work.app.model.navCmd.NavCmd
import com.work.app.other.MainNavCmdPipeline
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class MainNavCmdPipelineImpl: MainNavCmdPipeline {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val navCmdChannel = Channel<Pair<NavCmd, Map<String, Any?>>>(capacity = Channel.BUFFERED)
    override val navCmds = navCmdChannel.receiveAsFlow()
    override fun dispatch(cmd: NavCmd, params: Map<String, Any?>) {
        launch(Dispatchers.Main.immediate) {
            navCmdChannel.send(cmd to params)
        }
    }
}
