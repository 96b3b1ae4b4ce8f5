/*
 * Connects the live chat repository to the screen through one mutable LivechatViewStateImpl, which
 * is seeded from the repository's current rating and environment. Two forever-observers keep that
 * state in sync: they are registered in init and removed in onCleared. Environment updates are
 * compared field by field. Changed history or attachments are rebuilt by the content mapper and
 * posted to their own item LiveData. A visible change reposts the same state object.
 */
package com.work.app.ui.livechatFlow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.NonNullObserver
import com.work.app.model.livechat.LCEnvironment
import com.work.app.model.livechat.LCRating
import com.work.app.model.livechat.LCUsingState
import com.work.app.model.logger
import com.work.app.repository.LivechatRepository
import com.work.app.ui.livechatFlow.mapper.LivechatContentMapper
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.listCore.FlexibleItem

class LivechatViewModel(
	livechatContentMapper: LivechatContentMapper,
	val livechatRepository: LivechatRepository,
	val errorMessageHandler: ErrorMessageHandler
) : BaseViewModel() {

	private val chatItems = MutableLiveData<List<FlexibleItem<*>>>()

	val chatItemsView: MutableLiveData<List<FlexibleItem<*>>> = chatItems

	private val attachmentItems = MutableLiveData<List<FlexibleItem<*>>>()

	val attachmentItemsView: MutableLiveData<List<FlexibleItem<*>>> = attachmentItems

	/**
	 * Shared by both observers, and every post to stateLiveData sends this same instance.
	 */
	@JvmField internal val viewState = LivechatViewStateImpl(
		livechatRepository.getRatingLiveData().value,
		livechatRepository.getEnvironment(),
		livechatContentMapper
	)

	@JvmField internal val stateLiveData = MutableLiveData<LivechatViewState>()

	val stateView: MutableLiveData<LivechatViewState> = stateLiveData

	val currentState: LivechatViewStateImpl = viewState

	private val ratingObserver: Observer<LCRating?> = LivechatRatingObserver(this)

	private val environmentObserver: Observer<LCEnvironment> = object : NonNullObserver<LCEnvironment>() {

		override fun onChangedNonNull(value: LCEnvironment) {
			viewState.apply {
				var isChanged = false

				// set when the chat's state or activation differs, which requires rebuilding the history
				var isChatChanged = false

				if (chat != value.chat) {
					isChanged = true
					// Only state or activation differences force a history rebuild; other chat
					// field changes, such as typedMessage, just mark the state changed.
					if (chat.state != value.chat.state || chat.activation != value.chat.activation) {
						isChatChanged = true
					}
					chat = value.chat
				}
				if (typing != value.typing) {
					typing = value.typing
					isChanged = true
				}

				// A chat state change rebuilds the items even when the messages are equal. A
				// messages-only change does not set isChanged, so it posts chatItems but not the
				// state.
				val isHistoryChanged = messages != value.messages || isChatChanged

				if (isHistoryChanged) {
					messages = value.messages
					typing = value.typing
					chatItems = contentMapper.buildItems(chat, messages)
				}
				val isAttachmentsChanged = attachments != value.attachments

				if (isAttachmentsChanged) {
					isChanged = true
					attachments = value.attachments
					attachmentItems = contentMapper.convertAttachments(attachments)
				}
				val applyResult = LivechatCacheApplyResult(isHistoryChanged, isChanged, isAttachmentsChanged)

				logger.debug("applyResult= $applyResult", "LIVE_CHAT_DEBUG_TAG")

				// postValue is asynchronous, so observers receive these values later on the main
				// thread, and only the latest value if several land first.
				if (isHistoryChanged) {
					this@LivechatViewModel.chatItems.postValue(chatItems)
				}
				if (isChanged) {
					stateLiveData.postValue(viewState)
				}
				if (isAttachmentsChanged) {
					this@LivechatViewModel.attachmentItems.postValue(attachmentItems)
				}
			}
		}
	}

	/**
	 * The initial values are posted before the observers are attached, so the screen starts from
	 * the snapshot taken at construction.
	 */
	init {
		stateView.postValue(viewState)
		chatItems.postValue(viewState.chatItems)
		attachmentItems.postValue(viewState.attachmentItems)

		livechatRepository.setUsingState(LCUsingState.USING)
		livechatRepository.getRatingLiveData().observeForever(ratingObserver)
		livechatRepository.getEnvironmentLiveData().observeForever(environmentObserver)
	}

	override fun onCleared() {
		super.onCleared()

		// Mirrors init: observeForever is not tied to a lifecycle, so without removeObserver the
		// repository's LiveData would keep this view model referenced.
		livechatRepository.setUsingState(LCUsingState.NOT_USING)
		livechatRepository.getRatingLiveData().removeObserver(ratingObserver)
		livechatRepository.getEnvironmentLiveData().removeObserver(environmentObserver)

		viewState.attachmentItems = arrayListOf()
		viewState.attachments = emptyList()
	}
}
