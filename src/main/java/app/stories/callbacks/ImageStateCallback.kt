/*
 * Turns the outcome of loading a story image into the next view state of the owning view model. A
 * loaded Image becomes a Success state. A failure becomes a light SimpleError, or a FullError with
 * a built error screen state once the view model's retry count reaches three. Each path tags the
 * story element with a matching status, and the new state is published through the view model's
 * mutable state flow.
 */
package app.stories.callbacks

import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import coil3.Image
import com.work.app.model.Status
import com.work.app.ui.storiesFlow.model.StoryImageViewState
import com.work.app.ui.storiesFlow.utils.withStatus
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.util.buildErrorUiState
import kotlinx.coroutines.flow.update

/**
 * Case 0 handles a loaded image, any other case handles a loading failure.
 */
internal class ImageStateCallback(
    val viewModel: StoriesImageElementViewModel,
    val case: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            0 -> {
                val image = value as Image
                // update swaps the value atomically, and the previous state is ignored because the
                // new one is built from scratch.
                viewModel.mutableState.update {
                    StoryImageViewState.Success(image, viewModel.element.withStatus(Status.SUCCESS))
                }
            }

            else -> {
                val throwable = value as Throwable
                // This callback reads retryCount but never changes it. At a count of 2 the user
                // sees the simple error, and at 3 or more the full error screen.
                if (viewModel.retryCount < 3) {
                    viewModel.mutableState.update {
                        StoryImageViewState.SimpleError(viewModel.element.withStatus(Status.ERROR))
                    }
                } else {
                    val state: ErrorUiState = if (throwable == null) {
                        buildErrorUiState {
                            title = R.string.err_network_title.toTextWrapper()
                            subtitle = MultiTextWrapper(textWrappers = listOf(R.string.err_network_message.toTextWrapper(), " (-1)".toTextWrapper()))
                            lottieProvider = WarningLottieProvider
                            quaternaryButtonText = R.string.refresh.toTextWrapper()
                            quaternaryButtonAction = Action.ById(4100)
                            isQuaternaryButtonVisible = true
                        }
                    } else {
                        // Error code 4100 is the same as the refresh action id in the other
                        // branch, so both error states share one action id.
                        buildErrorUiState(4100, throwable, viewModel.errorMessageHandler)
                    }
                    viewModel.mutableState.update {
                        StoryImageViewState.FullError(state, viewModel.element.withStatus(Status.ERROR))
                    }
                }
            }
        }
    }
}
