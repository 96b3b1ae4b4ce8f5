/*
 * Holds the like or dislike choice for the first feedback step and turns it into a UiState stream
 * for the screen. Each tap sets one flag, clears the other, and schedules navigation to step 2
 * with that choice after 400 ms.
 */
package com.work.app.ui.feedback.step1.impl

import com.work.app.model.navCmd.FeedbackStep2NavCmd
import com.work.app.ui.feedback.step1.Step1ContentMapper
import com.work.app.ui.feedback.step1.model.UiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class Step1ViewModel(
    step1ContentMapper: Step1ContentMapper,
) : BaseComposeViewModel() {

    private val likeState = MutableStateFlow(false)
    private val dislikeState = MutableStateFlow(false)

    /**
     * Pending navigation, cancelled and replaced on every tap so only the latest choice navigates;
     * for example, like at 0 ms then dislike at 300 ms navigates once, with false, near 700 ms.
     */
    private var job2: Job? = null

    /**
     * WhileSubscribed stops combining once the screen stops collecting; the initial value is built
     * from the current flags, which are both false at construction.
     */
    val uiState: StateFlow<UiState> = combine(likeState, dislikeState) { isLiked, isDisliked ->
        step1ContentMapper.map(liked = isLiked, disliked = isDisliked)
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = step1ContentMapper.map(
            liked = likeState.value,
            disliked = dislikeState.value
        ),
    )

    fun dislike() {
        dislikeState.update { true }
        likeState.update { false }
        job2?.cancel()
        job2 = launch {
            // Navigate to step 2 after a short delay
            runCatching {
                delay(400)
                navigate(navCmd = FeedbackStep2NavCmd(false))
            }
        }
    }

    fun like() {
        likeState.update { true }
        dislikeState.update { false }
        job2?.cancel()
        job2 = launch {
            // Navigate to step 2 after a short delay
            runCatching {
                delay(400)
                navigate(navCmd = FeedbackStep2NavCmd(true))
            }
        }
    }
}
