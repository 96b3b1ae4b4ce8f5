/*
 * Turns the outcome of loading a story video into the owning view model's state. The case order is
 * the reverse of the image callback: case 0 is the failure path and any other case is the success
 * path. Success and the simple error both reset the playback position to 0 before they publish a
 * state. The full error, shown once the retry count reaches three, goes through showFullError and
 * leaves the position unchanged.
 */
package app.stories.callbacks

import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.model.Status
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import com.work.app.ui.storiesFlow.utils.withStatus
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.util.buildErrorUiState
import java.io.File
import kotlinx.coroutines.flow.update

/**
 * Case 0 handles a loading failure, any other case handles a loaded video file.
 */
internal class VideoStateCallback(
    val viewModel: StoriesVideoElementViewModel,
    val case: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            0 -> {
                val throwable = value as Throwable
                // The retry count is only read here. At 2 the position resets and a SimpleError is
                // shown, and at 3 the full error screen appears instead.
                if (viewModel.retryCount < 3) {
                    viewModel.position.update { 0L }
                    viewModel.mutableViewState.update {
                        StoryVideoViewState.SimpleError(viewModel.element.withStatus(Status.ERROR))
                    }
                } else {
                    viewModel.showFullError(
                        if (throwable == null) {
                            buildErrorUiState {
                                title = R.string.err_network_title.toTextWrapper()
                                subtitle = MultiTextWrapper(textWrappers = listOf(R.string.err_network_message.toTextWrapper(), " (-1)".toTextWrapper()))
                                lottieProvider = WarningLottieProvider
                                quaternaryButtonText = R.string.refresh.toTextWrapper()
                                quaternaryButtonAction = Action.ById(4100)
                                isQuaternaryButtonVisible = true
                            }
                        } else {
                            // Uses the same error code 4100 as the refresh action id in the other
                            // branch and as the image callback.
                            buildErrorUiState(4100, throwable, viewModel.errorMessageHandler)
                        }
                    )
                }
            }

            else -> {
                val file = value as File
                // The position is reset before the Success state is published, the same order as
                // in the simple error path.
                viewModel.position.update { 0L }
                viewModel.mutableViewState.update {
                    StoryVideoViewState.Success(file, viewModel.element.withStatus(Status.SUCCESS))
                }
            }
        }
    }
}
