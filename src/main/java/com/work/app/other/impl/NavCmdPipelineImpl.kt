/*
 * Queues navigation commands with their parameters in a buffered channel and exposes them as a
 * flow, so whoever collects navCmds receives them in send order; dispatch sends at once,
 * dispatchDelayed after a pause.
 */
package com.work.app.other.impl

import com.work.app.model.navCmd.NavCmd
import com.work.app.other.NavCmdPipeline
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NavCmdPipelineImpl : NavCmdPipeline, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    private val channel = Channel<Pair<NavCmd, Map<String, Any?>>>(
        capacity = Channel.BUFFERED
    )
    override val navCmds: Flow<Pair<NavCmd, Map<String, Any?>>> = channel.receiveAsFlow()

    override fun dispatch(cmd: NavCmd, params: Map<String, Any?>) {
        // Main.immediate runs the send straight away when already on the main thread, and send
        // suspends only while the buffer is full.
        launch(Dispatchers.Main.immediate) {
            channel.send(cmd to params)
        }
    }

    override fun dispatchDelayed(params: Map<String, Any?>, cmd: NavCmd, delayMs: Long, block: (() -> Unit)?) {
        launch(Dispatchers.Main.immediate) {
            // The block runs only after the delayed command has been sent.
            delay(delayMs)
            channel.send(cmd to params)
            block?.invoke()
        }
    }
}
