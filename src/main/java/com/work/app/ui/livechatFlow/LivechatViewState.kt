package com.work.app.ui.livechatFlow

/**
 * Represents the state of the live chat.
 */
interface LivechatViewState {

	/**
	 * Builds [Bundle] based on the current state.
	 */
	fun buildBundle(): Bundle

	/**
	 * Holds the values derived from the current state.
	 */
	data class Bundle(
		val subtitle: String,
		val typedText: String,
		val rateContentVisible: Boolean,
		val isSendButtonVisible: Boolean,
		val isVisibleAttachments: Boolean,
		val isCloseButtonVisible: Boolean,
		val rateIndicatorVisible: Boolean,
	)
}
