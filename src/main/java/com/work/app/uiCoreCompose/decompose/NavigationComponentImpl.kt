/*
 * Backs navigation with a shared flow that has no replay or buffer, so emitting suspends until
 * every current collector takes the command, and a command sent while nothing collects is lost.
 */
package com.work.app.uiCoreCompose.decompose

import kotlinx.coroutines.flow.MutableSharedFlow

class NavigationComponentImpl: NavigationComponent {
    private val commandFlow = MutableSharedFlow<ComposeNavCmd>()
    override val commands = commandFlow

    override suspend fun emitCommand(command: ComposeNavCmd) {
        commandFlow.emit(command)
    }
}
