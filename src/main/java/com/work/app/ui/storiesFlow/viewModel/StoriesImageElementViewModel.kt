/*
 * Holds the display state of one image story element. On construction it uses the image from
 * StoriesCache when one is present; otherwise it starts a load through StoriesElementLoader, whose
 * callbacks move the state from Loading to Success or FullError. The state is written only through
 * mutableState and read through state. When the view model is cleared, expired images are removed
 * from the cache.
 */
package com.work.app.ui.storiesFlow.viewModel

import com.work.app.util.buildErrorUiState
import coil3.Image
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.AllStories
import com.work.app.model.Status
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesElementLoader
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.ui.storiesFlow.model.StoryImageViewState
import com.work.app.ui.storiesFlow.utils.withLoadingStatus
import com.work.app.ui.storiesFlow.utils.withStatus
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class StoriesImageElementViewModel(
    deepLinkAnalyzer: DeepLinkAnalyzer,
    errorMessageHandler: NetworkErrorMessageHandler,
    element: AllStories.Element,
    val storiesCache: StoriesCache,
    val elementLoader: StoriesElementLoader,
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
     * Declared above init so it already exists when init updates it, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    internal val mutableState = MutableStateFlow<StoryImageViewState>(
        StoryImageViewState.Loading(element.withLoadingStatus())
    )

    val state: StateFlow<StoryImageViewState> = mutableState

    init {
        val cachedImage = storiesCache.getImage(element.source)
        if (cachedImage == null) {
            mutableState.update { StoryImageViewState.Loading(element.withLoadingStatus()) }
            load()
        } else {
            mutableState.update { StoryImageViewState.Success(cachedImage, element.withStatus(Status.SUCCESS)) }
        }
    }

    /**
     * The callbacks, in order, count a retry, publish Success with the loaded image, or publish
     * FullError built from the throwable with id 4100.
     */
    override fun load() {
        elementLoader.loadImageWithCoil(
            element.source,
            { retryCount++ },
            { image: Image ->
                mutableState.update { StoryImageViewState.Success(image, element.withStatus(Status.SUCCESS)) }
            },
            { throwable: Throwable ->
                val errorUiState = buildErrorUiState(4100, throwable, errorMessageHandler)
                mutableState.update { StoryImageViewState.FullError(errorUiState, element.withStatus(Status.ERROR)) }
            },
            this,
            )
    }

    /**
     * Expired images are removed after the base class cleanup, once this view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        storiesCache.removeExpiredImages()
    }
}
