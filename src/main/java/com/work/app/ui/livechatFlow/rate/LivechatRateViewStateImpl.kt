/*
 * Derives the rendered rating state from a mutable rating and sending flag, recomputing each value
 * on every read.
 */
package com.work.app.ui.livechatFlow.rate

import com.olimp.app.R
import com.work.app.model.livechat.LCRating
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCore.widget.LoadingButtonModel
import com.work.app.util.isOneOf

class LivechatRateViewStateImpl : LivechatRateViewState {

    /**
     * Must be set before any getter is read, or the read throws; the view model sets it at
     * construction.
     */
    lateinit var rating : LCRating

    var sending : Boolean = false

    /**
     * A LIKED score with sending false gives enabled and clickable true and isLoading false; once
     * sending is true both turn false and isLoading is true; any other score keeps the button
     * disabled.
     */
    override val sendButtonModel : LoadingButtonModel get() = LoadingButtonModel(
        enabled = !sending && rating.score.isOneOf(arrayOf(LCRating.Score.LIKED, LCRating.Score.DISLIKED)),
        isLoading = sending,
        textWrapper = R.string.send.toTextWrapper(),
        viewClickable = !sending && rating.score.isOneOf(arrayOf(LCRating.Score.LIKED, LCRating.Score.DISLIKED))
    )

    override val isLiked: Boolean get() = rating.score == LCRating.Score.LIKED

    override val isDisliked: Boolean get() = rating.score == LCRating.Score.DISLIKED

    override val isSending: Boolean get() = sending

}
