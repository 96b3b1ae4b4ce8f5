package com.work.app.repository

import androidx.lifecycle.LiveData
import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCEnvironment
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCRating
import com.work.app.model.livechat.LCUsingState
import kotlinx.coroutines.flow.StateFlow

interface LivechatRepository {
    /**
     * Mixes LiveData getters with a StateFlow unread flag; rating LiveData may hold null.
     */
    fun getEnvironmentLiveData(): LiveData<LCEnvironment>
    fun getRatingLiveData(): LiveData<LCRating?>
    fun getEnvironment(): LCEnvironment
    /** True while agent messages have arrived that the user has not opened the chat for. */
    fun getUnreadFlow(): StateFlow<Boolean>

    fun startChat(pageId: String)
    fun closeChat()
    fun resetChat()

    fun setUsingState(state: LCUsingState)
    fun sendMessage(message: LCMessage)
    /** Sends the typed text and the uploaded attachments. */
    fun sendMessage()
    fun editMessage(msg: LCMessage, text: String)
    fun removeAttachment(attachment: LCAttachment)
    fun sendAttachment(attachment: LCAttachment)
    fun setRating(rating: LCRating)
    /**
     * setRating returns nothing, while submitRating suspends and takes the rating explicitly.
     */
    suspend fun submitRating(rating: LCRating): Any?
}
