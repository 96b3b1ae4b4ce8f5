/*
 * Drives the promotions screen. It loads promo media, exposes it as UI state through the content
 * mapper, and applies promo codes typed into a text field. Raw load results are held in
 * mediaResource, and the uiState flow maps each new value. Refresh progress and apply progress are
 * separate boolean flows. Every authorization value restarts a full reload, while a retry reloads
 * without going back to Loading and shows the refresh indicator. Both the media load and the code
 * request are padded to a minimum duration, and their outcomes update the flows, log report events
 * and show a dialog or an error.
 */
package com.work.app.ui.promotionsFlow.impl

import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.report.event.promo.PromoScreen
import com.work.adminapi.model.media.DisplayIn
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.PromoMedia
import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.other.LinkResolver
import com.work.app.report.AppReport
import com.work.app.report.event.ClickBannerEvent
import com.work.app.report.event.promo.PromoAttemptEvent
import com.work.app.report.event.promo.PromoFailureEvent
import com.work.app.report.event.promo.PromoSuccessEvent
import com.work.app.repository.PromoCodeApplierRepository
import com.work.app.repository.PromoMediaRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.promotionsFlow.PromotionsContentMapper
import com.work.app.ui.promotionsFlow.PromotionsContract
import com.work.app.ui.promotionsFlow.model.PromotionsConstants
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Top-level value passed as the screen to the promo attempt, success and failure events.
 */
val promotionsScreen = PromoScreen.Promotions


class PromotionsViewModel(
    userRepository: UserRepository,
    initialPromoCode: String?,
    appReport: AppReport,
    private val linkResolver: LinkResolver,
    private val errorMessageHandler: ErrorMessageHandler,
    private val promoMediaRepository: PromoMediaRepository,
    private val promotionsContentMapper: PromotionsContentMapper,
    private val promoCodeApplierRepository: PromoCodeApplierRepository,
) : BaseComposeViewModel(), PromotionsContract {

    private val report: AppReport = appReport

    /**
     * Set by onRetry and cleared whenever any reload ends with data or with an error.
     */
    private val isRefreshing = MutableStateFlow(false)

    /**
     * Starts as Loading, so uiState shows the loading state until the first request finishes.
     */
    private val mediaResource =
        MutableStateFlow<Resource2<List<PromoMedia>>>(Resource2.Loading())

    /**
     * initialValue maps the current resource right away, so collectors get a mapped state at once.
     * With WhileSubscribed, the mapping runs only while someone collects.
     */
    override val uiState: StateFlow<UiState<List<FlexibleComposeItem>>> = mediaResource
        .map { promotionsContentMapper.mapToUiState(it) }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = promotionsContentMapper.mapToUiState(mediaResource.value),
        )

    override val refreshing: StateFlow<Boolean> = isRefreshing.asStateFlow()

    override val unauthorizedContract =
        UnauthorizedContractImpl(
            PromotionsConstants.screen,
            report,
            this
        )

    /**
     * True from the start of a promo code request until its outcome is handled. While true, the
     * text field is disabled and banner taps are ignored.
     */
    private val isApplying = MutableStateFlow(false)

    override val applying: StateFlow<Boolean> = isApplying.asStateFlow()

    override val textFieldContract = TextFieldContractImpl(
        initialPromoCode,
        this,
        { null },
    )

    init {
        val authorizedState = userRepository.authorizedFlow

        // Local holder for the running reload, so that each new authorization value can cancel it.
        var authorizedReloadJob: Job? = null

        authorizedState.onEach {
            // Every value of the authorization flow, the first one included, starts a new reload
            // that shows Loading from scratch and cancels the previous one.
            authorizedReloadJob?.cancel()
            authorizedReloadJob = launch { reloadPromoMediaList(true) }
        }
            .launchIn(this)

        // Keeps the text field's enabled state the opposite of applying.
        applying.onEach {
            textFieldContract.setEnabled(!it)
        }
            .launchIn(this)
    }

    override fun onApplyPromoCodeClick() {
        launch {
            // The code is read only after the clear focus call returns.
            textFieldContract.sendClearFocusEventSync(0L)

            val promoCode = textFieldContract.text

            // runCatching also catches cancellation, so success, failure and cancellation are
            // sorted out below instead of escaping the coroutine.
            val result = runCatching {
                report.logEvent(PromoAttemptEvent(promotionsScreen, promoCode))

                isApplying.value = true

                // Measured after isApplying is set, so the minimum time covers the whole visible
                // progress.
                val startLoadingAt = System.currentTimeMillis()

                // The request takes at least this long, so the progress is not just a flicker
                val minExecutionTime = 750L

                // A failure still waits out the remaining minimum time before it is rethrown. For
                // example, a failure after 300 ms waits 450 ms. An error that counts as a
                // cancellation is rethrown at once.
                val promo = try {
                    promoCodeApplierRepository.applyPromoCodeAsync(promoCode)
                } catch (error: Throwable) {
                    if (error.isCancellation()) throw error
                    val elapsed = System.currentTimeMillis() - startLoadingAt
                    if (elapsed < minExecutionTime) {
                        val remaining = minExecutionTime - elapsed
                        logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                        delay(remaining)
                    }
                    throw error
                }

                val elapsed = System.currentTimeMillis() - startLoadingAt
                // A success after 100 ms waits 650 ms more, and one after 900 ms returns at once.
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                    delay(remaining)
                }

                promo
            }

            // The returned promo builds its own dialog model, which is shown on the last dialog
            // host.
            result.onSuccess { promo ->

                report.logEvent(PromoSuccessEvent(promotionsScreen, promoCode))

                isApplying.value = false

                ComposeDialogRoutingBridge
                    .showDialogOnLastHost(promo.createDialogModel())

            }

            // A cancellation is reported by its cause; one without a cause is ignored
            result.exceptionOrNull()?.let { throwable ->
                val error = if (throwable is CancellationException) throwable.cause else throwable
                // Only a real error is handled here: it is logged with the code, applying ends,
                // and the handler's message is shown.
                if (error != null) {

                    report.logEvent(
                        PromoFailureEvent(
                            promotionsScreen,
                            promoCode,
                            error,
                        )
                    )

                    isApplying.value = false

                    showError(errorMessageHandler.toErrorMessage(error))
                }
            }
        }
    }

    override fun onBannerSelected(banner: PromoMedia.Banner) {
        // Taps on banners are ignored while a code is being applied.
        if (applying.value) return

        report.logEvent(ClickBannerEvent(banner, PromotionsConstants.screen))

        // The click is always reported, but navigation happens only when the resolver returns a
        // command.
        linkResolver.resolveBanner(banner)?.let { navigate(navCmd = it) }
    }

    override fun onActionSelected(action: Action) {
        // Uses the same 4100 that the content mapper puts on its error state, with onRetry as the
        // block.
        action.dispatchById(4100, this) { onRetry() }
    }

    override fun onRetry() {
        // The indicator is raised before the reload starts, and the reload passes false, so the
        // current content stays visible instead of switching to Loading.
        isRefreshing.value = true
        launch { reloadPromoMediaList(false) }
    }

    /**
     * Back leaves the screen as the system back button does.
     */
    override fun onNavigateBack() = navigate(navCmd = PopupNavCmd())

    override fun register() {
        unauthorizedContract.register()
    }

    override fun logIn() {
        unauthorizedContract.logIn()
    }

    /**
     * When forceLoadingAsBegin is true, Loading is published before the request. When it is false,
     * the previous state stays. Each outcome that reaches the handlers below clears isRefreshing
     * and replaces mediaResource.
     */
    private suspend fun reloadPromoMediaList(forceLoadingAsBegin: Boolean) {
        val result = runCatching {
            if (forceLoadingAsBegin) {
                mediaResource.value = Resource2.Loading()
            }

            val startLoadingAt = System.currentTimeMillis()

            // The request takes at least this long, so the progress is not just a flicker
            val minExecutionTime = 250L

            // Uses the same padding as promo codes, but with 250 ms. A load that finishes in 50
            // ms, with data or with an error, waits 200 ms more.
            val banners = try {
                promoMediaRepository.loadPromoMediaByDisplay(DisplayIn.PROMO)
            } catch (error: Throwable) {
                if (error.isCancellation()) throw error
                val elapsed = System.currentTimeMillis() - startLoadingAt
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw error
            }

            val elapsed = System.currentTimeMillis() - startLoadingAt
            if (elapsed < minExecutionTime) {
                val remaining = minExecutionTime - elapsed
                logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                delay(remaining)
            }

            banners
        }

        // isRefreshing is cleared before the data is published.
        result.onSuccess { banners ->
            isRefreshing.value = false

            mediaResource.value = Resource2.Success(banners)
        }

        // A cancellation is reported by its cause; one without a cause is ignored
        result.exceptionOrNull()?.let { throwable ->
            val error = if (throwable is CancellationException) throwable.cause else throwable
            // A reload cancelled by a newer authorization value usually carries no cause, so it
            // leaves mediaResource and isRefreshing to the newer reload.
            if (error != null) {
                isRefreshing.value = false

                // Stores the cause, not the cancellation wrapper.
                mediaResource.value = Resource2.Error(throwable = error)
            }
        }
    }
}
