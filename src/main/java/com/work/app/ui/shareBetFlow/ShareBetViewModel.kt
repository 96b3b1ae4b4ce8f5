/*
 * Backs a share-bet screen: it keeps one paged gif list and one chosen gif for each emotion (win,
 * fail, wait) and derives a view state and list items from the current emotion. The emotion flow
 * decides which of the three resource and model flows feed viewState and contentItems, so a change
 * of emotion switches both outputs without reloading. loadEmotion fetches the next page for the
 * current emotion only, and handleResourceResult decides whether that call is needed. shareBet
 * captures the card, builds the bet text and stores everything in ShareBetDataMediator before
 * running the dialog command. onCleared cancels whatever loads are still running.
 */
package com.work.app.ui.shareBetFlow

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.olimp.app.R
import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel
import com.work.adminapi.model.GifPaginationWithModels
import com.work.api.model.PlacedBet
import com.work.app.model.Resource
import com.work.app.model.Screen
import com.work.app.model.Status
import com.work.app.model.gifEmotion
import com.work.app.model.navCmd.ShareBetDialogCmd
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.uiValue
import com.work.app.report.AppReport
import com.work.app.report.event.ShareHistoryBetOpenEvent
import com.work.app.repository.GifRepository
import com.work.app.ui.shareBetFlow.mapper.ShareBetContentMapper
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.listCore.FlexibleItem
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ShareBetViewModel(
    appReport: AppReport,
    private val fromScreen: Screen,
    private val placedBet: PlacedBet,
    private val gifRepository: GifRepository,
    private val shareBetContentMapper: ShareBetContentMapper,
) : BaseViewModel() {

    /**
     * Writes the title, a separator and then each event as an arrowed match name followed by a
     * coefficient line. Events are separated by a blank line, and the last one gets a single
     * newline, so two events give "A\nk1: x\n\nB\nk2: y\n".
     */
    fun buildShareText(events: List<PlacedBet.Event>, title: MultiTextWrapper) = buildString {
        // The coefficient label is resolved once, outside the loop, and reused for every event.
        val coeffShrtText = R.string.coefficient_short.toTextWrapper().unwrap()
        append(title.unwrap())
        // From shareBet the title carries a "\n" postfix, so the separator starts on its own line.
        append("-----------\n")
        append("\n")
        events.forEachIndexed { index, event ->
            append("➡ ")
            append(event.match.name)
            append("\n")
            append(coeffShrtText)
            append(event.coefficient.uiValue)
            append(": ")
            append(event.name)
            append(if (index == events.lastIndex) "\n" else "\n\n")
        }
    }

    private val viewStateCreator = ShareBetViewStateCreator()

    // Данные о ставке
    internal val emotion = MutableStateFlow(placedBet.betResult.gifEmotion)
    /**
     * All three resources start as loading, so contentItems shows loading items until a first page
     * arrives.
     */
    internal val winResource = MutableStateFlow<Resource<GifPaginationWithModels>>(Resource.loading())
    internal val failResource = MutableStateFlow<Resource<GifPaginationWithModels>>(Resource.loading())
    internal val waitResource = MutableStateFlow<Resource<GifPaginationWithModels>>(Resource.loading())
    /**
     * Set when a load coroutine for that emotion starts and cleared when it stores a success or an
     * error.
     */
    internal var isWinLoading = false
    internal var isFailLoading = false
    internal var isWaitLoading = false
    /**
     * Holds the in-flight load for each emotion, so a new loadEmotion call or onCleared can cancel
     * it.
     */
    private var loadWinJob: Job? = null
    private var loadFailJob: Job? = null
    private var loadWaitJob: Job? = null
    /**
     * The chosen gif for each emotion; it stays null until something outside this class sets it.
     */
    internal val winModel = MutableStateFlow<GifModel?>(null)
    internal val failModel = MutableStateFlow<GifModel?>(null)
    internal val waitModel = MutableStateFlow<GifModel?>(null)
    /**
     * Bytes of the chosen gif. viewState sees them only after a 250 ms debounce.
     */
    internal val imageBuffer = MutableStateFlow<ByteBuffer?>(null)
    internal val shareEnabled = MutableStateFlow(true)

    // Интерфейсные данные
    val viewState: StateFlow<ShareBetViewState> = combine(
        imageBuffer.debounce(250),
        shareEnabled,
        emotion,
        winModel,
        failModel,
        waitModel,
    ) { result ->
        val emotion = result[2] as GifEmotion
        // With more than five flows, combine hands over an Array<Any?>, and the indices follow the
        // argument order above.
        val buffer = result[0] as? ByteBuffer
        val shareEnabled = result[1] as Boolean

        // Only the model for the current emotion matters, so a choice made under another emotion
        // is kept but not shown.
        val model = when (emotion) {
            GifEmotion.WIN -> result[3] as? GifModel
            GifEmotion.FAIL -> result[4] as? GifModel
            GifEmotion.WAIT -> result[5] as? GifModel
        }

        // The view counts as loading only when a gif is chosen but its bytes are missing; a set
        // model with a null buffer gives true, and a null model gives false.
        ShareBetViewState(model, isLoading = model != null && buffer == null, emotion, shareEnabled)
    }.stateIn(this, SharingStarted.Eagerly, ShareBetViewState(null, isLoading = false, emotion.value, shareEnabled.value))

    val contentItems: StateFlow<List<FlexibleItem<*>>> = combine(
        emotion,
        winResource,
        failResource,
        waitResource,
        winModel,
        failModel,
        waitModel,
    ) { result ->
        val emotion = result[0] as GifEmotion

        // Same argument-order indexing: resources sit at 1 to 3 and models at 4 to 6, both in win,
        // fail, wait order.
        val resource: Resource<GifPaginationWithModels>
        val model: GifModel?
        when (emotion) {
            GifEmotion.WIN -> {
                resource = result[1] as Resource<GifPaginationWithModels>
                model = result[4] as? GifModel
            }

            GifEmotion.FAIL -> {
                resource = result[2] as Resource<GifPaginationWithModels>
                model = result[5] as? GifModel
            }

            GifEmotion.WAIT -> {
                resource = result[3] as Resource<GifPaginationWithModels>
                model = result[6] as? GifModel
            }
        }

        // Error, loading and success each map to their own item list, and only success passes the
        // selected model to the mapper.
        when (resource.status) {
            Status.ERROR -> shareBetContentMapper.mapError(resource.error)
            Status.LOADING -> shareBetContentMapper.loadingItems()
            Status.SUCCESS -> shareBetContentMapper.buildItems(resource.requireData(), model)
        }
    }.stateIn(this, SharingStarted.Eagerly, shareBetContentMapper.loadingItems())

    /**
     * Runs after the property initializers above, so every flow loadEmotion writes to already
     * exists.
     */
    init {
        appReport.logEvent(ShareHistoryBetOpenEvent(fromScreen))
        loadEmotion()
    }

    /**
     * Only the branch for the current emotion runs; the three branches differ only in which
     * resource, flag and job they use.
     */
    fun loadEmotion() {
        when (emotion.value) {
            GifEmotion.WIN -> {
                // Cancels an earlier load for the same emotion, so at most one request per emotion
                // is in flight and stale pages can't overwrite newer state.
                loadWinJob?.cancel()
                loadWinJob = null
                loadWinJob = launch {
                    runCatching {
                        isWinLoading = true
                        // A loading or error state restarts at page 1 and resets the resource to
                        // loading, which also clears a shown error.
                        val page = when (winResource.value.status) {
                            Status.LOADING, Status.ERROR -> {
                                winResource.value = Resource.loading()
                                1
                            }

                            // Continues from the held pagination, so currentPage 2 requests page
                            // 3.
                            Status.SUCCESS -> winResource.value.requireData().pagination.currentPage + 1
                        }

                        gifRepository.loadGifs(page, GifEmotion.WIN)
                    }.onSuccess { gifs ->
                        // TODO улучшить
                        isWinLoading = false
                        // After a first page this page's models not already held are appended
                        // to the stored ones.
                        when (winResource.value.status) {
                            // A first page, or a retry after an error, replaces the resource
                            // outright.
                            Status.LOADING, Status.ERROR -> winResource.value = Resource.success(gifs)

                            // TODO придумать лудше
                            Status.SUCCESS -> winResource.value = Resource.success(
                                GifPaginationWithModels.withModels(
                                    gifs,
                                    winResource.value.requireData().models + (gifs.models - winResource.value.requireData().models)
                                )
                            )
                        }
                    }.onFailure { e ->
                        // TODO избавиться
                        if (e is CancellationException) {
                            // A cancellation that wraps a real cause is stored as an error. A
                            // plain cancellation, such as the one from the cancel calls in this
                            // class, leaves the resource alone.
                            val ex = e.cause
                            if (ex != null) {
                                isWinLoading = false
                                winResource.value = Resource.error(ex)
                            }
                        } else {
                            isWinLoading = false
                            winResource.value = Resource.error(e)
                        }
                    }
                }
            }

            // Same flow as the win branch, working on failResource, isFailLoading and loadFailJob.
            GifEmotion.FAIL -> {
                loadFailJob?.cancel()
                loadFailJob = null
                loadFailJob = launch {
                    runCatching {
                        isFailLoading = true
                        val page = when (failResource.value.status) {
                            Status.LOADING, Status.ERROR -> {
                                failResource.value = Resource.loading()
                                1
                            }

                            Status.SUCCESS -> failResource.value.requireData().pagination.currentPage + 1
                        }

                        gifRepository.loadGifs(page, GifEmotion.FAIL)
                    }.onSuccess { gifs ->
                        // TODO улучшить
                        isFailLoading = false
                        when (failResource.value.status) {
                            // First page or retry replaces the resource; later pages append models
                            // not already held.
                            Status.LOADING, Status.ERROR -> failResource.value = Resource.success(gifs)

                            Status.SUCCESS -> failResource.value = Resource.success(
                                GifPaginationWithModels.withModels(
                                    gifs,
                                    failResource.value.requireData().models + (gifs.models - failResource.value.requireData().models)
                                )
                            )
                        }
                    }.onFailure { e ->
                        // TODO избавиться
                        if (e is CancellationException) {
                            // A cancellation with a cause becomes an error state; one without a
                            // cause leaves failResource unchanged.
                            val ex = e.cause
                            if (ex != null) {
                                isFailLoading = false
                                failResource.value = Resource.error(ex)
                            }
                        } else {
                            isFailLoading = false
                            failResource.value = Resource.error(e)
                        }
                    }
                }
            }

            // Same flow as the win branch, working on waitResource, isWaitLoading and loadWaitJob.
            GifEmotion.WAIT -> {
                loadWaitJob?.cancel()
                loadWaitJob = null
                loadWaitJob = launch {
                    runCatching {
                        isWaitLoading = true
                        val page = when (waitResource.value.status) {
                            Status.LOADING, Status.ERROR -> {
                                waitResource.value = Resource.loading()
                                1
                            }

                            Status.SUCCESS -> waitResource.value.requireData().pagination.currentPage + 1
                        }

                        gifRepository.loadGifs(page, GifEmotion.WAIT)
                    }.onSuccess { gifs ->
                        // TODO улучшить
                        isWaitLoading = false
                        when (waitResource.value.status) {
                            // First page or retry replaces the resource; later pages append models
                            // not already held.
                            Status.LOADING, Status.ERROR -> waitResource.value = Resource.success(gifs)

                            Status.SUCCESS -> waitResource.value = Resource.success(
                                GifPaginationWithModels.withModels(
                                    gifs,
                                    waitResource.value.requireData().models + (gifs.models - waitResource.value.requireData().models)
                                )
                            )
                        }
                    }.onFailure { e ->
                        // TODO избавиться
                        if (e is CancellationException) {
                            // A cancellation with a cause becomes an error state; one without a
                            // cause leaves waitResource unchanged.
                            val ex = e.cause
                            if (ex != null) {
                                isWaitLoading = false
                                waitResource.value = Resource.error(ex)
                            }
                        } else {
                            isWaitLoading = false
                            waitResource.value = Resource.error(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * The paging trigger. skipLoad wins over everything, an error triggers nothing, loading
     * restarts the load from page 1 through loadEmotion, and success asks for the next page.
     */
    fun handleResourceResult(resource: Resource<GifPaginationWithModels>, skipLoad: Boolean) {
        if (skipLoad) return
        when (resource.status) {
            Status.ERROR -> {
                // TODO что тут сделать?
            }

            Status.LOADING -> loadEmotion()

            Status.SUCCESS -> {
                // After the last page a success triggers no further request.
                if (resource.requireData().pagination.isLastPage) return

                loadEmotion()
            }
        }
    }

    /**
     * The share button: the bet card as it stands on screen, the chosen gif with its bytes and the
     * bet as text go to ShareBetDataMediator, then the share dialog opens over [activity] and
     * writes them out (as the decompiled click does: the card drawn into a bitmap, handed on).
     */
    fun shareBet(activity: Activity, view: View) {
        // Bitmap.createBitmap throws on a zero width or height, so the view must already be laid
        // out.
        val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(snapshot))
        // The title parts depend on the bet type: an express adds its event count, and a system
        // with k = 2 and n = 3 gives "(2", the name part, then "3)".
        val (events, title) = when (placedBet) {
            is PlacedBet.Ordinar -> listOf(placedBet.event) to listOf(R.string.ordinar.toTextWrapper())
            is PlacedBet.Express -> placedBet.events to
                listOf(R.string.express.toTextWrapper(), "(${placedBet.events.size})".toTextWrapper())
            is PlacedBet.System -> placedBet.events to listOf(
                R.string.system.toTextWrapper(),
                "(${placedBet.variant.k}".toTextWrapper(),
                R.string.history_system_event_name_part.toTextWrapper(),
                "${placedBet.variant.n})".toTextWrapper(),
            )
        }
        // The data is stored before the dialog command runs, so the data is in place when the
        // dialog opens.
        ShareBetDataMediator.pendingData = ShareBetDataMediator.Data(
            snapshot = snapshot,
            gifModel = viewState.value.gifModel,
            text = buildShareText(events, MultiTextWrapper(postfix = "\n".toTextWrapper(), textWrappers = title)),
            byteBuffer = imageBuffer.value,
        )
        ShareBetDialogCmd(fromScreen).execute(activity)
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels each emotion's load and clears its job reference, so no coroutine keeps writing
        // once the model is gone.
        loadWinJob?.cancel()
        loadWinJob = null
        loadFailJob?.cancel()
        loadFailJob = null
        loadWaitJob?.cancel()
        loadWaitJob = null
    }
}
