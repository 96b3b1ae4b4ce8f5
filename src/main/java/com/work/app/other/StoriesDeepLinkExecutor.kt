/*
 * Opens stories from a deep link. On the IO dispatcher it shows a blocking loader, loads promo
 * media for the given ids, and keeps the loader up for at least 500 ms. It then either logs a
 * click event for the first id and dispatches navigation to the stories screen, or shows an error
 * dialog. The loader is released on each path that leaves runCatching.
 */
package com.work.app.other

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.logger
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.StoriesNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.stories.ClickStoryEvent
import com.work.app.report.event.stories.StorySeenType
import com.work.app.repository.PromoMediaRepository
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.util.isCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The scope's context holds only Dispatchers.IO with no Job, so launched coroutines have no shared
 * parent that could cancel them together.
 */
class StoriesDeepLinkExecutor(
    private val appReport: AppReport,
    private val navCmdPipeline: NavCmdPipeline,
    private val globalBlockLoading: GlobalBlockLoading,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    private val promoMediaRepository: PromoMediaRepository,
    private val storiesStatisticsStorage: StoriesStatisticsStorageImpl
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Empty ids return before the loader is shown. Only the first id drives analytics, while all
     * ids are loaded.
     */
    fun execute(ids: List<String>, analyticsBundle: DeeplinkAnalyticsBundle) {

        if (ids.isEmpty()) return

        launch {
            val result = runCatching {
                globalBlockLoading.block()
                val executionTime = System.currentTimeMillis()
                val minExecutionTime = 500L
                // the loading stays visible for at least minExecutionTime, on success and on error
                try {
                    val mediaList = promoMediaRepository.loadPromoMediaList(ids)
                    val elapsed = System.currentTimeMillis() - executionTime
                    // For example, a load that takes 120 ms is followed by a 380 ms delay, and a
                    // load that takes 700 ms has no delay.
                    if (elapsed < minExecutionTime) {
                        val delayTime = minExecutionTime - elapsed
                        logger.logWithTag("delay ${delayTime}ms, then return", "minExecutionTime")
                        delay(delayTime)
                    }
                    mediaList
                } catch (e: Throwable) {
                    // Cancellation is rethrown at once, without waiting for the minimum time.
                    if (e.isCancellation()) throw e
                    val elapsed = System.currentTimeMillis() - executionTime
                    if (elapsed < minExecutionTime) {
                        val delayTime = minExecutionTime - elapsed
                        logger.logWithTag("delay ${delayTime}ms, then throw", "minExecutionTime")
                        delay(delayTime)
                    }
                    throw e
                }
            }

            result
                .onSuccess { mediaList ->
                    globalBlockLoading.unblock()
                    // An empty result only removes the loader: no event is logged and nothing is
                    // navigated to.
                    if (mediaList.isNotEmpty()) {
                        val storyId = ids.first()
                        // No seen record in statistics storage for the first id means the click is
                        // logged as UNWATCHED, and any record means WATCHED.
                        val type = if (storiesStatisticsStorage.getSeenStories(ids.first()) == null) {
                            StorySeenType.UNWATCHED
                        } else {
                            StorySeenType.WATCHED
                        }
                        appReport.logEvent(
                            ClickStoryEvent(
                                id = storyId,
                                index = 0,
                                type = type,
                                screen = Screen.WEB_VIEW,
                                storiesName = mediaList.first().name,
                                deeplinkAnalyticsBundle = analyticsBundle
                            )
                        )

                        globalBlockLoading.unblock()
                        navCmdPipeline.dispatch(
                            StoriesNavCmd(
                                stories = mediaList,
                                fromScreen = Screen.DEEPLINK,
                                analyticsBundle = analyticsBundle,
                                initialStoriesId = null
                            )
                        )
                    }
                }
                .onFailure {
                    globalBlockLoading.unblock()
                    // The thrown error is turned into a user message by the network error handler
                    // before the dialog is dispatched.
                    navCmdPipeline.dispatch(ErrorDialogCmd(errorMessageHandler.toErrorMessage(it)))
                }
        }
    }

}
