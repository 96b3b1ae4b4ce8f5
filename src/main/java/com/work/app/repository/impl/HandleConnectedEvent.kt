package com.work.app.repository.impl

import com.work.app.model.createChatGroup
import com.work.app.model.livechat.payloads.LCAuthorizeClientPayload
import com.work.app.model.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

        internal suspend fun CoroutineScope.handleConnectedEvent(repository: LivechatRepositoryImpl) {
        try {
            val groupId =
                createChatGroup(repository.userRepository.getUser(), repository.languageSettings)
            logger.log("groupId = $groupId")
            // Without a stored token nothing is sent and no ping job starts.
            val token = repository.tokenStorage.token ?: return
            val payload = LCAuthorizeClientPayload(
                groupId = groupId,
                token = token,
            )
            repository.socket.send(payload.formMessage())
            // The ping job is kept in chatJob and starts only after the authorize message is sent.
            repository.chatJob = repository.launch {
                repository.startPingJob()
            }
        } catch (_: Throwable) {
            // ignore
        }
    }
