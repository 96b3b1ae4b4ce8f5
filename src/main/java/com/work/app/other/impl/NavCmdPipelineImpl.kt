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

internal class NavCmdPipelineImpl : NavCmdPipeline, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Dispatchers.IO
    /**
     * receiveAsFlow hands each command to only one collector. When the buffer is full, send
     * suspends the launched coroutine, not the caller.
     */
    private val channel = Channel<Pair<NavCmd, Map<String, Any>>>(
        capacity = Channel.BUFFERED
    )
    override val navCmds: Flow<Pair<NavCmd, Map<String, Any>>> = channel.receiveAsFlow()

    override fun sendNavCmd(navCmd: NavCmd, args: Map<String, Any>) {
        // Main.immediate sends without redispatching when the caller is already on the main
        // thread. The caller never waits.
        launch(Dispatchers.Main.immediate) {
            channel.send(navCmd to args)
        }
    }

    override fun sendNavCmdDelayed(args: Map<String, Any>, navCmd: NavCmd, delay: Long, function: (() -> Unit)?) {
        launch(Dispatchers.Main.immediate) {
            delay(delay)
            channel.send(navCmd to args)
            // Runs only after the command has been queued.
            function?.invoke()
        }
    }
}
