package com.work.app.repository.impl

import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCUsingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Reconnects after a pause while the chat is in use; otherwise goes offline. Failures are swallowed.
internal suspend fun CoroutineScope.tryReconnecting(repository: LivechatRepositoryImpl) {
    runCatching {
        val time = when (repository.usingState) {
            LCUsingState.USING -> {
                // Waits 8 seconds before reconnecting.
                8000L
            }
            LCUsingState.NOT_USING -> {
                // Sets the chat offline before cancelling the job. The early return skips both the
                // delay and the reconnect.
                repository.setChatState(LCChat.State.OFFLINE)
                repository.cancelJob()
                return@runCatching
            }
        }
        delay(time)

        repository.socket.reconnect()
    }
}
