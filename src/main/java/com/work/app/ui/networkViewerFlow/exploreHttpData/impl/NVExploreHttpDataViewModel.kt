/*
 * Keeps the HTTP entry viewer's screen state and actions. A loading flag, the stored traffic flow
 * and the search text are combined, and each combination is passed through the content mapper to
 * produce ContentUiState. The currentUrl from each mapping result is kept in contentKey and passed
 * back as lastUrl on the next mapping. share() finds the entry whose id matches in the current
 * traffic snapshot, writes it and its throwable to a temp file, then navigates to a share sheet or
 * shows a toast. startSearch and stopSearch toggle the search field and clear its text.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.impl

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.FileBundle
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.toNetworkTrafficEntries
import com.work.app.model.writeToTempFile
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.createDateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class NVExploreHttpDataViewModel(
    id: String,
    strategy: ExploreHttpDataStrategy,
    application: Application,
    errorMessageHandler: ErrorMessageHandler,
    networkTrafficStorage: NetworkTrafficStorage,
    private val contentMapper: NVExploreHttpDataContentMapper,
) : BaseComposeViewModel(), NVExploreHttpDataContract {
    /**
     * Used only by share() to format timestamps in the exported entries.
     */
    private val dateFormat: SimpleDateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss.SSS")
    /**
     * Pretty-printed so the shared file is readable.
     */
    private val json = Json { prettyPrint = true }

    private val httpDataId = id
    private val strategy = strategy
    private val application = application
    private val errorMessageHandler = errorMessageHandler
    private val trafficStorage = networkTrafficStorage
    /**
     * This must be declared before uiState. The initialValue mapping runs during construction,
     * reads this as "", and then overwrites it.
     */
    private var contentKey = ""

    /**
     * Starts as true, so the mapper's first results are in the mapping state until the init delay
     * ends.
     */
    private val isLoading = MutableStateFlow(true)

    init {
        // Leaves the loading state after a short delay
        launch {
            try {
                delay(400)
                isLoading.emit(false)
            } catch (ignore: Throwable) { }
        }
    }

    // ---- searchVisible
    private val isSearchVisible = mutableStateOf(false)

    /**
     * The view model itself is passed as the coroutine scope, as it is for launch and stateIn.
     */
    private val searchTextField = TextFieldContractImpl(this)

    override val searchVisible: State<Boolean> = isSearchVisible

    // ---- uiState
    override val uiState: StateFlow<ContentUiState> = combine(
        isLoading,
        trafficStorage.trafficFlow,
        searchTextField.textValue
    ) { isLoading, networkTrafficState, searchText ->
        contentMapper
            .map(
                id = httpDataId,
                isMapping = isLoading,
                query = searchText,
                lastUrl = contentKey,
                strategy = strategy,
                networkTraffic = networkTrafficState
            )
            .also {
                // combine emits only after all three sources have a value. They are state flows,
                // so this happens on the first collection.
                contentKey = it.currentUrl
            }
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = contentMapper
            .map(
                id = httpDataId,
                isMapping = true,
                query = "",
                lastUrl = contentKey,
                strategy = strategy,
                networkTraffic = trafficStorage.trafficFlow.value
            )
            .also { contentKey = it.currentUrl }
    )

    // ---- TextFieldContract / SearchField
    override val textFieldContract: TextFieldContractImpl = searchTextField

    // ---- Interaction
    override fun share() {
        // Reads one snapshot, so later traffic updates do not affect this export.
        val trafficState = trafficStorage.trafficFlow.value
        val httpData = trafficState.httpDataList.firstOrNull { it.id == httpDataId }

        // If the id is no longer in the list, the call ends with no toast or error.
        if (httpData == null) {
            return
        }

        // Looked up by the same id. It can be null, and it is passed on as given.
        val throwable = trafficState.throwableMap[httpDataId]

        launch {
            // runCatching also catches cancellation, so the failure branch below has to tell the
            // two cases apart.
            runCatching {
                httpData.toNetworkTrafficEntries(
                    json = json,
                    dateFormat = dateFormat,
                    throwableAndTs = throwable
                ).writeToTempFile(application = application)
            }.onSuccess { fileBundle: FileBundle? ->
                if (fileBundle == null) {
                    // A null bundle from writeToTempFile is shown as a toast, not as an error.
                    navigate(navCmd = ToastNavCmd("Nothing to share"))
                } else {
                    navigate(
                        navCmd = ShareFileNavCmd(
                            titleText = "Network traffic",
                            fileBundle = fileBundle,
                        )
                    )
                }
            }.onFailure { throwable ->
                when (throwable) {
                    is CancellationException -> throwable.cause?.also {
                        // Only the cause of a cancellation is reported. A cancellation with no
                        // cause shows nothing.
                        showError(errorMessageHandler.toErrorMessage(it))
                    }
                    else -> showError(errorMessageHandler.toErrorMessage(throwable))
                }
            }
        }
    }

    override fun onRetry() {
        // The same 400 ms loading pass as at creation: the mapper shows Idle, then maps again.
        launch {
            isLoading.emit(true)
            delay(400)
            isLoading.emit(false)
        }
    }

    override fun stopSearch() {
        // Returns early when search is already hidden, so repeated calls do not clear the text
        // again.
        if (!isSearchVisible.value) {
            return
        }
        isSearchVisible.value = false
        // Clearing the text sends an empty query through combine, so the full content is mapped
        // again.
        searchTextField.setText("")
    }

    override fun startSearch() {
        // Returns early when search is already open, so the current query is kept.
        if (isSearchVisible.value) {
            return
        }
        searchTextField.setText("")
        isSearchVisible.value = true
    }
}
