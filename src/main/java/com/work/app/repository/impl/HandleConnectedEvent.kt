/*
 * Reacts to a socket connection by building a chat group from the user and language settings,
 * sending an authorize-client payload with the stored token, then starting the ping loop as the
 * repository's chatJob.
 */
package com.work.app.repository.impl

import com.work.app.model.createChatGroup
import com.work.app.model.livechat.payloads.LCAuthorizeClientPayload
import com.work.app.model.logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

        internal suspend fun CoroutineScope.handleConnectedEvent(repository: LivechatRepositoryImpl) {
        try {
            val groupId =
                repository.userRepository.getUser().createChatGroup(repository.languageSettings)
            logger.log("groupId = $groupId")
            // Without a stored token, nothing is sent and no ping loop starts.
            val token = repository.livechatTokenStorage.getToken() ?: return
            val payload = LCAuthorizeClientPayload(
                groupId = groupId,
                livechatBearerToken = token,
            )
            repository.socket.send(payload.formMessage())
            repository.chatJob = repository.launch {
                startPingLoop(repository)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log("handleConnectedEvent failed: $e")
        }
    }
