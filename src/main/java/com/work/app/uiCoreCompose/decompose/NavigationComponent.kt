/*
 * Contract for publishing navigation commands that collectors observe as a shared flow.
 */
package com.work.app.uiCoreCompose.decompose

import kotlinx.coroutines.flow.SharedFlow

interface NavigationComponent {
    val commands: SharedFlow<ComposeNavCmd>


    suspend fun emitCommand(command: ComposeNavCmd)
}
