/*
 * Holds the live chat screen's mutable state. It is seeded from a rating and environment, then
 * overwritten field by field by the view model's observers. buildBundle derives the subtitle and
 * visibility flags from the current fields on every call, so a bundle reflects only the writes
 * made before it.
 */
package com.work.app.ui.livechatFlow

import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCEnvironment
import com.work.app.model.livechat.LCRating
import com.work.app.ui.livechatFlow.mapper.LivechatContentMapper

/**
 * Represents state for [LivechatViewModel].
 */
class LivechatViewStateImpl(
	rating: LCRating?, environment: LCEnvironment,
	livechatContentMapper: LivechatContentMapper
) : LivechatViewState {

	val contentMapper = livechatContentMapper

	private val idleSubtitle by lazy {
		"TEST ONLINE"
	}
	private val typingTemplate by lazy {
		"Person [NAME]\n is typing..."
	}
	private val fallbackName by lazy {
		"living Person"
	}

	var chat = environment.chat
	/**
	 * A null rating reduces to seen=false and visible=false, the same reduction
	 * LivechatRatingObserver applies.
	 */
	var rating = if (rating == null) RatingState(false, false) else RatingState(rating.seen, true)
	var typing = environment.typing
	var messages = environment.messages
	var attachments = environment.attachments
	/**
	 * Built once from the initial values; afterwards only the environment observer rebuilds these
	 * items.
	 */
	var chatItems = contentMapper.buildItems(chat, messages)
	var attachmentItems = contentMapper.convertAttachments(attachments)
	var chatClosed = false
	/** Flipped by a tap on the title or subtitle. */
	@JvmField var unreadMessagesState = false

	override fun buildBundle(): LivechatViewState.Bundle {

		// When attachments exist, send shows only if all are Uploaded: with 3 attachments and 2
		// uploaded it stays hidden whatever text is typed. With no attachments, it follows
		// non-blank typed text.
		val totalAttachments = attachments.size
		val totalSuccessAttachments = attachments.count { it.state is LCAttachment.State.Uploaded }
		// The rate indicator shows only for a visible, unseen rating; a null or blank typer name
		// is replaced by fallbackName.
		return LivechatViewState.Bundle(
			subtitle = if (typing.isTyping)
				typingTemplate
					.replace("[NAME]", typing.user?.name?.takeIf { it.isNotBlank() } ?: fallbackName)
			else
				idleSubtitle,
			typedText = chat.typedMessage,
			rateContentVisible = rating.visible,
			isSendButtonVisible = if (totalAttachments > 0)
				totalAttachments == totalSuccessAttachments
			else
				chat.typedMessage.isNotBlank(),
			isVisibleAttachments = attachments.isNotEmpty(),
			isCloseButtonVisible = chat.state == LCChat.State.ONLINE
					&& chat.activation == LCChat.Activation.ACTIVATED
					&& chatClosed.not(),
			rateIndicatorVisible = rating.visible && rating.seen.not()
		)
	}

	data class RatingState(val seen: Boolean, val visible: Boolean)
}
