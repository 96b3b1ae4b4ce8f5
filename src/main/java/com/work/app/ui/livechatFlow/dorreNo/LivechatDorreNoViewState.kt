package com.work.app.ui.livechatFlow.dorreNo

import com.work.app.uiCore.widget.LoadingButtonModel

/**
 * The read-only state the dialog renders. Changes are made on LivechatDorreNoViewStateImpl.
 */
interface LivechatDorreNoViewState {

    val sendButtonModel: LoadingButtonModel

    val isLiked: Boolean

    val isDisliked: Boolean

    val isSending: Boolean
}
