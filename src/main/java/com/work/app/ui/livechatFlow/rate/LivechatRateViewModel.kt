/*
 * Keeps the rating dialog's mutable state, seeded with the given rating, publishes it through
 * LiveData and submits the rating through the repository. The same state object is posted on every
 * change, and one event signals a successful send.
 */
package com.work.app.ui.livechatFlow.rate

import androidx.lifecycle.MutableLiveData
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Event
import com.work.app.model.livechat.LCRating
import com.work.app.repository.LivechatRepository
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.LiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class LivechatRateViewModel(
    lcRating: LCRating,
    val livechatRepository : LivechatRepository,
    val errorMessageHandler: ErrorMessageHandler
) : BaseViewModel() {

    val viewState: LivechatRateViewStateImpl =
        LivechatRateViewStateImpl().apply { this.rating = lcRating }

    val viewStateLiveData = MutableLiveData<LivechatRateViewState>(viewState)

    val stateLiveData = viewStateLiveData

    val event = LiveEvent<Event>()

    fun postState() = viewStateLiveData.postValue(viewState)

    fun wannaSend() {
        // Sending is set and posted before the 300 ms pause and the submit, so the button shows
        // loading and the comment field is disabled during the call; on success the flag is
        // cleared before the event is posted.
        launch {
            runCatching {
                viewState.sending = true
                postState()
                delay(300)
                livechatRepository.submitRating(viewState.rating)
            }.onSuccess {
                viewState.sending = false
                postState()
                event.postValue(Event)
            }.onFailure { error ->
                // A cancellation is only reported when it carries a real cause
                if (error is CancellationException) {
                    error.cause?.let { cause ->
                        viewState.sending = false
                        postState()
                        showError(errorMessageHandler.toErrorMessage(cause))
                    }
                } else {
                    viewState.sending = false
                    postState()
                    showError(errorMessageHandler.toErrorMessage(error))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Whatever rating is current when the model is cleared, sent or not and with any typed
        // comment, is handed to the repository.
        livechatRepository.setRating(viewState.rating)
    }

}
