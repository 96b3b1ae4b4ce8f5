/*
 * Drives the live-videos screen. It combines the repository's matches, the card-type setting and
 * the favourites into `viewItemsFlow` through the content mapper. It also reacts to user input: a
 * retry action, a championship tap, and a match tap. A match tap needs a logged-in user. It looks
 * up the match's video info while global loading is blocked and held for at least 250 ms, then
 * navigates by video format or shows an error. Stake callbacks do nothing here.
 */
package com.work.app.ui.liveVideosFlow.impl

import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.ErrorMessage
import com.work.app.model.FavouritesObserver
import com.work.app.model.WebContent
import com.work.app.model.WebViewBundle
import com.work.app.model.textWrapper
import com.work.app.model.logger
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.PlayVideoNavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.GlobalBlockLoading
import com.work.app.report.event.ClickMatchEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.LiveVideosRepositoryImpl
import com.work.app.storage.UISettings
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.liveVideosFlow.LiveVideosConstants
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import com.work.app.util.isCancellation
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoUIFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class LiveVideosViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettings,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    currenciesRepository: CurrenciesRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    private val idsRepository: IdsRepositoryImpl,
    private val globalBlockLoading: GlobalBlockLoading,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    internal val liveVideosRepository: LiveVideosRepositoryImpl,
    private val liveVideosContentMapper: LiveVideosContentMapperImpl
) : ProceedStakeViewModel(
    screen = LiveVideosConstants.LIVE_VIDEOS,
    userRepository = userRepository,
    observer = FavouritesObserver.createRarely(),
    favouriteMatchesRepository = favouriteMatchesRepository,
    appReport = appReport,
    couponRepository = couponRepository,
    currenciesRepository = currenciesRepository
), ChampEvents, MatchItemContract, ActionListener, FlexibleCallback {

    /**
     * Recomputes the items whenever any of the three sources changes. The initial value is mapped
     * synchronously from the sources' current values, so collectors see real items at once. Eager
     * sharing starts collection when the view model is created.
     */
    val viewItemsFlow: StateFlow<List<FlexibleComposeItem>> = combine(
        liveVideosRepository.matchesFlow,
        uiSettings.matchCardTypeFlow,
        favouriteMatchesRepository.favouritesFlow
    ) { resource, cardType, favourites ->
        liveVideosContentMapper.mapToItems(resource, cardType, favourites)
    }.stateIn(
        scope = this,
        started = SharingStarted.Eagerly,
        initialValue = liveVideosContentMapper.mapToItems(
            liveVideosRepository.matchesFlow.value,
            uiSettings.matchCardType,
            favouriteMatchesRepository.favouritesFlow.value
        )
    )

    /**
     * Retries the repository load when `dispatchById` matches the action against id 4100.
     */
    override fun onActionSelected(action: Action) {
        action.dispatchById(4100, this) { liveVideosRepository.retry() }
    }

    /**
     * Opens the championship's matches with the live-videos statistics filter, using parameters
     * built for both line and live.
     */
    override fun onChampionshipClick(sport: Sport, championship: Championship) {
        ChampMatchesParameters.forLineAndLive(sport, championship).apply {
            navigate(
                navCmd = ChampMatchesNavCmd(
                    champMatchesParameters = this,
                    champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS
                )
            )
        }
    }

    /**
     * Stake selection and amount changes are ignored on this screen.
     */
    override fun onStakeSelected(key: Int) =
        Unit

    override fun onStakeAmountChanged(amount: Float) =
        Unit

    override fun onMatchClick(
        match: Match,
        from: ClickMatchEvent.From
    ) {
        // Unauthorized users are sent to login and no video lookup is started.
        if (!userRepository.isAuthorized()) {
            navigate(navCmd = LoginNavCmd())
            return
        }

        // Runs in this view model's own coroutine scope, the same scope that `stateIn` uses above.
        launch {
            // `runCatching` also catches cancellation, which is why the failure handler below
            // checks for CancellationException separately.
            val result = runCatching {
                // Loading is blocked before timing starts. Every failure path below unblocks it
                // again.
                globalBlockLoading.block()

                // Keeps the loading visible for at least this long
                val minExecutionTime = 250L
                // Timing starts after the block, so the minimum covers the whole time the loading
                // is visible.
                val startTime = System.currentTimeMillis()
                try {
                    val videoInfo = idsRepository.getMatchVideoInfo(match.id)
                    // success case
                    val passedTime = System.currentTimeMillis() - startTime
                    // Pads fast results: a lookup that took 90 ms waits another 160 ms, so the
                    // total is 250 ms. One that took 300 ms returns at once.
                    if (passedTime < minExecutionTime) {
                        logger.logWithTag(
                            "delay ${minExecutionTime - passedTime}ms, then return",
                            "minExecutionTime"
                        )
                        delay(minExecutionTime - passedTime)
                    }
                    videoInfo
                } catch (throwable: Throwable) {
                    // error case
                    if (throwable.isCancellation()) throw throwable
                    val passedTime = System.currentTimeMillis() - startTime
                    // Failures get the same padding as successes, so an error does not flash the
                    // loader for just a few milliseconds.
                    if (passedTime < minExecutionTime) {
                        logger.logWithTag(
                            "delay ${minExecutionTime - passedTime}ms, then throw",
                            "minExecutionTime"
                        )
                        delay(minExecutionTime - passedTime)
                    }
                    // Rethrowing lets `runCatching` record the failure for the `onFailure` handler
                    // below.
                    throw throwable
                }
            }
            result.onSuccess {
                // Loading is unblocked before navigating, so the next screen is not opened while
                // the block is active.
                globalBlockLoading.unblock()
                handleVideoInfo(it, match)
            }
            result.onFailure { throwable ->
                globalBlockLoading.unblock()
                // A CancellationException shows an error only if it carries a cause. A bare
                // cancellation ends silently.
                if (throwable is CancellationException) {
                    throwable.cause?.let {
                        showError(errorMessageHandler.toErrorMessage(it))
                    }
                } else {
                    showError(errorMessageHandler.toErrorMessage(throwable))
                }
            }
        }
    }

    private fun handleVideoInfo(
        videoInfo: MatchVideoInfo,
        match: Match
    ) {
        // An Error result shows its text as a message. A Success result picks the destination from
        // its UI format, and that `when` must cover every format so that `navCmd` is always
        // assigned.
        when (videoInfo) {
            is MatchVideoInfo.Error -> showError(
                ErrorMessage(message = videoInfo.textWrapper)
            )
            is MatchVideoInfo.Success -> {
                val navCmd: AbstractNavCmd = when (val uiFormat = videoInfo.uiFormat) {
                    is MatchVideoUIFormat.WebUrl -> ExternalLinkNavCmd(
                        url = uiFormat.url
                    )
                    is MatchVideoUIFormat.WebFrame -> WebViewNavCmd(
                        WebViewBundle(
                            title = match.name.toTextWrapper(),
                            webContent = WebContent.Html(uiFormat.html),
                        )
                    )
                    is MatchVideoUIFormat.NativeUrl -> PlayVideoNavCmd(
                        match.name,
                        false,
                        videoInfo
                    )
                }
                navigate(navCmd = navCmd)
            }
        }
    }
}
