package com.work.app.ui.livechatFlow.rate

import com.work.app.uiCore.widget.LoadingButtonModel

/**
 * The read-only state the dialog renders. Changes are made on LivechatRateViewStateImpl.
 */
interface LivechatRateViewState {

    val sendButtonModel: LoadingButtonModel

    val isLiked: Boolean

    val isDisliked: Boolean

    val isSending: Boolean
}
