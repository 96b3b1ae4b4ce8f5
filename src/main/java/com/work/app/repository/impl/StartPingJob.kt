package com.work.app.repository.impl

import com.work.app.model.livechat.payloads.LCPingPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Pings the socket periodically; any failure silently ends the loop.
internal suspend fun CoroutineScope.startPingLoop(repo: LivechatRepositoryImpl) {
    runCatching {
        // The first ping goes out one interval after start, not immediately. After that it repeats
        // every 14 seconds.
        delay(14000L)
        while (true) {
            val pingRequest = LCPingPayload()
            repo.socket.send(pingRequest.formMessage())
            delay(14000L)
        }
    }
}
