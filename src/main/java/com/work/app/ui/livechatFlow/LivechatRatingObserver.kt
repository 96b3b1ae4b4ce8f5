/*
 * Reduces each rating value from the repository to a RatingState and, only when that result
 * differs from the stored one, writes it into the view model's shared state and reposts it.
 */
package com.work.app.ui.livechatFlow

import androidx.lifecycle.Observer
import com.work.app.model.livechat.LCRating

class LivechatRatingObserver(private val viewModel: LivechatViewModel) : Observer<LCRating?> {

	/**
	 * Observes changes in rating data interracting with [viewModel] state.
	 */
	override fun onChanged(newRating: LCRating?) {
		val state = viewModel.viewState
		val reductedRating = if (newRating == null) {
			LivechatViewStateImpl.RatingState(false, false)
		} else {
			LivechatViewStateImpl.RatingState(newRating.seen, true)
		}

		// RatingState is a data class, so this compares field by field, and an update that reduces
		// to the same flags posts nothing.
		if (state.rating != reductedRating) {

			state.rating = reductedRating
			viewModel.stateLiveData.postValue(viewModel.viewState)
		}
	}
}
