/*
 * Declares the callbacks a live chat screen raises for opened links, attachment preview and
 * deletion, message button clicks, message retry and text copy, on top of NavCmdEvents.
 */
package com.work.app.ui.livechatFlow.event

import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCButton
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.common.event.NavCmdEvents

interface LivechatEvents: NavCmdEvents {

    fun onLinkOpened(url: String)
    fun onAttachmentPreview(attachment: LCAttachment)
    fun onMessageButtonClicked(lcMessage: LCMessage, lcButton: LCButton)
    fun onMessageRetry(lcMessage: LCMessage)
    fun onAttachmentDelete(attachment: LCAttachment)
    fun onTextCopy(text: String)

}
