/*
 * Holds nullable tech info in a StateFlow, with a suspending fetch and a reset, and builds live
 * chat session fields for a given chat type.
 */
package com.work.app.repository

import com.work.app.model.TechInfo
import com.work.app.model.livechat.ChatType
import com.work.app.model.livechat.LCSessionFields

import kotlinx.coroutines.flow.StateFlow

interface TechInfoRepository {

    val techInfo: StateFlow<TechInfo?>

    fun resetTechInfo()

    fun getLiveChatSessionFields(chatType: ChatType): LCSessionFields

    suspend fun fetchTechInfo(): Any
}
