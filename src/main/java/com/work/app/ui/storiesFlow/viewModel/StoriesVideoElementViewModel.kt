/*
 * Holds the display state of one video story element and merges it with a playback position. Init
 * seeds mutableViewState with Success from the cached video file, or with Loading when there is
 * none. It then builds viewState by combining position with that state, and it loads only on a
 * cache miss. Loader callbacks count retries, publish FullError through showFullError, or publish
 * Success with the downloaded file.
 */
package com.work.app.ui.storiesFlow.viewModel

import com.work.app.util.buildErrorUiState
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.AllStories
import com.work.app.model.Status
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesElementLoader
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import com.work.app.ui.storiesFlow.utils.withLoadingStatus
import com.work.app.ui.storiesFlow.utils.withStatus
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class StoriesVideoElementViewModel(
    deepLinkAnalyzer: DeepLinkAnalyzer,
    errorMessageHandler: NetworkErrorMessageHandler,
    element: AllStories.Element,
    storiesCache: StoriesCache,
    private val elementLoader: StoriesElementLoader,
    appReport: AppReport,
    userRepository: UserRepository,
) : AbstractStoriesElementViewModel(
    appReport = appReport,
    userRepository = userRepository,
    deepLinkAnalyzer = deepLinkAnalyzer,
    errorMessageHandler = errorMessageHandler,
    element = element,
) {
    /**
     * Playback position, starting at 0; only values above 0 are copied into a Success element's
     * lastSeenPosition.
     */
    val position = MutableStateFlow(0L)
    internal val mutableViewState: MutableStateFlow<StoryVideoViewState>
    val viewState: StateFlow<StoryVideoViewState>

    init {
        val cachedVideo = storiesCache.getVideoFile(element.source)
        val state = if (cachedVideo != null) {
            StoryVideoViewState.Success(cachedVideo, element.withStatus(Status.SUCCESS))
        } else {
            StoryVideoViewState.Loading(element.withLoadingStatus())
        }
        // Must be assigned before combine reads it below, since both vals are first set in this
        // init block.
        mutableViewState = MutableStateFlow(state)
        // Collected eagerly in the view model's own scope, with the current mutableViewState value
        // as the initial value, so readers get a state before combine first emits.
        viewState = combine(position, mutableViewState) { position, state ->
            when (state) {
                is StoryVideoViewState.Loading,
                is StoryVideoViewState.FullError,
                is StoryVideoViewState.SimpleError,
                -> state

                is StoryVideoViewState.Success -> {
                    // Built from the constructor's element, not from state.element. For a position
                    // of 1500, the source gets lastSeenPosition 1500 and status SUCCESS. At 0, the
                    // element gets LOADING status but still keeps the file.
                    val element = if (position > 0) {
                        element.copy(
                            source = element.source.copy(lastSeenPosition = position),
                            status = Status.SUCCESS,
                        )
                    } else {
                        element.withLoadingStatus()
                    }
                    StoryVideoViewState.Success(state.file, element)
                }
            }
        }.stateIn(
            scope = this,
            started = SharingStarted.Eagerly,
            initialValue = mutableViewState.value
        )
        if (storiesCache.getVideoFile(element.source) == null) {
            load()
        }
    }

    override fun load() {
        elementLoader.loadVideo(
            element.source,
            { retryCount++ },
            { throwable: Throwable -> showFullError(buildErrorUiState(4100, throwable, errorMessageHandler)) },
            { file: File ->
                mutableViewState.update { StoryVideoViewState.Success(file, element.withStatus(Status.SUCCESS)) }
            },
            this,
        )
    }

    /**
     * Public entry that replaces any current state with FullError carrying ERROR status; the error
     * path of load also goes through here.
     */
    fun showFullError(errorUiState: ErrorUiState) {
        mutableViewState.update {
            StoryVideoViewState.FullError(errorUiState, element.withStatus(Status.ERROR))
        }
    }
}
