/*
 * Turns live chat data into list rows. convertAttachments maps attachments one to one, while
 * buildItems first uses the chat's state and activation to pick a loading placeholder, then either
 * an empty-chat row or a sequence of date headers and message rows ending with a spacer. Both
 * methods build fresh lists and keep no state between calls.
 */
package com.work.app.ui.livechatFlow.mapper

import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCFileType
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.LCUser
import com.work.app.model.logger
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.LoadMaxItem
import com.work.app.ui.livechatFlow.item.LCAgentNameItem
import com.work.app.ui.livechatFlow.item.LCAttachmentDocumentItem
import com.work.app.ui.livechatFlow.item.LCAttachmentImageItem
import com.work.app.ui.livechatFlow.item.LCChatTransferredItem
import com.work.app.ui.livechatFlow.item.LCDateItem
import com.work.app.ui.livechatFlow.item.LCEmptyChatItem
import com.work.app.ui.livechatFlow.item.LCMessageDocumentAgentItem
import com.work.app.ui.livechatFlow.item.LCMessageDocumentCustomerItem
import com.work.app.ui.livechatFlow.item.LCMessageImageAgentItem
import com.work.app.ui.livechatFlow.item.LCMessageImageCustomerItem
import com.work.app.ui.livechatFlow.item.LCMessageQueueItem
import com.work.app.ui.livechatFlow.item.LCMessageRichAgentItem
import com.work.app.ui.livechatFlow.item.LCMessageTextAgentItem
import com.work.app.ui.livechatFlow.item.LCMessageTextCustomerItem
import com.work.app.uiCore.listCore.FlexibleItem

class LivechatContentMapperImpl : LivechatContentMapper {

    /**
     * Order is kept and an empty input gives an empty list; each file type maps to exactly one row
     * class.
     */
    override fun convertAttachments(attachments: List<LCAttachment>): ArrayList<FlexibleItem<*>> {
        return arrayListOf<FlexibleItem<*>>().apply {
            attachments.forEach { attachment ->
                add(
                    when (attachment.type) {
                        LCFileType.DOCUMENT -> LCAttachmentDocumentItem(attachment)
                        LCFileType.IMAGE -> LCAttachmentImageItem(attachment)
                    }
                )
            }
        }
    }

    override fun buildItems(
        chat: LCChat,
        messages: List<LCMessage>
    ): List<FlexibleItem<*>> {
        // TODO: Построение списка сообщений можно вынести на фоновый поток.

        logger.logWithTag(
            "chat.state = ${chat.state} chat.activation = ${chat.activation}",
            "LIVE_CHAT_DEBUG_TAG"
        )

        // This only chooses a placeholder when there are no messages; with messages present every
        // state falls through to the full build below.
        when (chat.state) {
            LCChat.State.INITIAL,
            LCChat.State.CONNECTING,
            LCChat.State.RECONNECTING,
            LCChat.State.OFFLINE,
            -> {
                if (messages.isEmpty()) {
                    // The loading row replaces the whole list, so no date headers or spacer are
                    // produced.
                    return listOf(LoadMaxItem)
                }
            }
            LCChat.State.ONLINE -> {

                // An online chat shows loading only before activation starts; in the other listed
                // activations it falls through, so an empty list then shows the empty-chat row.
                when (chat.activation) {
                    LCChat.Activation.INITIAL -> {
                        if (messages.isEmpty()) {
                            return listOf(LoadMaxItem)
                        }
                    }
                    LCChat.Activation.ACTIVATING,
                    LCChat.Activation.ACTIVATED,
                    LCChat.Activation.DEACTIVATING,
                    LCChat.Activation.DEACTIVATED,
                    -> {

                    }
                }
            }
        }

        // Reached with no messages only when the chat is online and its activation is past
        // INITIAL.
        if (messages.isEmpty()) {
            return listOf(LCEmptyChatItem)
        }

        return arrayListOf<FlexibleItem<*>>().apply {
            messages.forEachIndexed { index, message ->
                if (messages.getOrNull(index - 1)?.localDate?.onlyDate != message.localDate.onlyDate) {
                    add(LCDateItem(message.localDate.onlyDate))
                }

                // Customer and agent messages use separate row classes, since each side has its
                // own layout.
                when (message.userType()) {
                    LCUser.Type.CUSTOMER -> {
                        addAll(
                            when (val type = message.type) {
                                is LCMessageType.Message -> {
                                    listOf(LCMessageTextCustomerItem(message))
                                }
                                is LCMessageType.Document -> {
                                    when (type.fileType) {
                                        LCFileType.DOCUMENT -> {
                                            listOf(LCMessageDocumentCustomerItem(message))
                                        }
                                        LCFileType.IMAGE -> {
                                            listOf(LCMessageImageCustomerItem(message))
                                        }
                                    }
                                }
                                is LCMessageType.Queue -> {
                                    // Queue rows appear only when needShow() allows it, on either
                                    // side.
                                    if (type.needShow()) {
                                        listOf(LCMessageQueueItem(message))
                                    } else emptyList()
                                }
                                is LCMessageType.RichMessage -> {
                                    emptyList() // TODO на текущий момент не имплементирован
                                }
                                is LCMessageType.ChatTransferredMessage -> emptyList() // Просто не показываем
                            }
                        )
                    }
                    LCUser.Type.AGENT -> {
                        // The agent name is only prepended to text and document messages
                        val nameItems = arrayListOf<FlexibleItem<*>>()

                        // The name row is built before the type check but used only by the text,
                        // document and image branches; queue, rich and transferred rows ignore it
                        // even for the first message of a group.
                        if (message.isItFirstInGroup) {
                            // The name may be null when the message has no user.
                            nameItems.add(LCAgentNameItem(message.user?.name))
                        }

                        addAll(when (val type = message.type) {
                            is LCMessageType.Message -> {
                                // plus returns a new list, so nameItems itself stays unchanged.
                                nameItems + LCMessageTextAgentItem(message)
                            }
                            is LCMessageType.Document -> {
                                when (type.fileType) {
                                    LCFileType.DOCUMENT -> {
                                        nameItems + LCMessageDocumentAgentItem(message)
                                    }
                                    LCFileType.IMAGE -> {
                                        nameItems + LCMessageImageAgentItem(message)
                                    }
                                }
                            }
                            is LCMessageType.Queue -> {
                                if (type.needShow()) {
                                    listOf(LCMessageQueueItem(message))
                                } else emptyList()
                            }
                            is LCMessageType.RichMessage -> {
                                listOf(LCMessageRichAgentItem(message))
                            }
                            is LCMessageType.ChatTransferredMessage -> {
                                listOf(LCChatTransferredItem(message))
                            }
                        })
                    }
                }
            }
            // The spacer appears only after real messages, never after a placeholder row.
            add(CrutchHorizontalItem) // спейсер для скрола
        }.toList()
    }
}
