/*
 * Exposes the web live chat's customer info as a StateFlow built from three upstream flows. The
 * class is itself the CoroutineScope passed to combineStateFlow3Default, so the combined flow runs
 * in the scope defined by coroutineContext.
 */
package com.work.app.repository.impl

import com.work.app.model.LivechatWebCustomerInfo
import com.work.app.model.User
import com.work.app.model.createChatGroup
import com.work.app.model.livechat.ChatType
import com.work.app.repository.LivechatWebRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.util.combineStateFlow3Default
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class LivechatWebRepositoryImpl(
    val techInfoRepository: TechInfoRepository,
    private val userRepository: UserRepository,
    val languageSettings: LanguageSettings
) : LivechatWebRepository, CoroutineScope {

    /**
     * Pairs the IO dispatcher with a SupervisorJob, so a failing child coroutine does not cancel
     * the scope or its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Rebuilt whenever tech info, user or language changes: the chat group of the user and
     * language, and the web chat's session fields.
     */
    @Suppress("UNCHECKED_CAST")
    override val customerInfo: StateFlow<LivechatWebCustomerInfo> = combineStateFlow3Default(
        this,
        techInfoRepository.techInfo,
        userRepository.userFlow,
        languageSettings.languageFlow
    ) { _, user, _ ->
        val sessionFields = techInfoRepository.getLiveChatSessionFields(ChatType.WEB)
        // Only the user value feeds into groupId. Tech info and language changes just trigger a
        // rebuild, and the session fields and language are read again from their repositories each
        // time.
        LivechatWebCustomerInfo(
            groupId = (user as User?).createChatGroup(languageSettings).toString(),
            visitorName = sessionFields.visitorName,
            visitorEmail = sessionFields.visitorEmail,
            customParams = sessionFields.fields
        )
    } as StateFlow<LivechatWebCustomerInfo>
}
