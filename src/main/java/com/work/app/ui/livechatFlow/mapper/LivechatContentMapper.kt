/*
 * Contract for turning chat data into list rows: attachments into one row each, and a chat with
 * its messages into the whole conversation list.
 */
package com.work.app.ui.livechatFlow.mapper

import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCMessage
import com.work.app.uiCore.listCore.FlexibleItem

interface LivechatContentMapper {
    fun convertAttachments(attachments: List<LCAttachment>): ArrayList<FlexibleItem<*>>
    fun buildItems(chat: LCChat, messages: List<LCMessage>): List<FlexibleItem<*>>
}
