/*
 * Exposes the state of one captured HTTP exchange, selected by id, and turns user actions into
 * navigation commands. The state flow rebuilds the content through the mapper each time the
 * storage's traffic flow emits, and hands each build the currentUrl from the build before it. The
 * body and header actions open an explorer screen for the request or response side. Clear deletes
 * this entry from storage, and refresh writes the entry to a temporary file and asks to share it;
 * failures in both become error messages through the error handler.
 */
package com.work.app.ui.networkViewerFlow.httpData.impl

import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.navCmd.NetworkViewerExploreHttpDataNavCmd
import android.app.Application
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.toNetworkTrafficEntries
import com.work.app.model.writeToTempFile
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataContract
import com.work.app.ui.networkViewerFlow.httpData.model.ContentUiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.createDateFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class NVHttpDataViewModel(
    private val id: String,
    private val application: Application,
    private val errorMessageHandler: ErrorMessageHandler,
    private val networkTrafficStorage: NetworkTrafficStorage,
    private val nvHttpDataContentMapper: NVHttpDataContentMapper,
) : BaseComposeViewModel(), NVHttpDataContract {

    /**
     * This pretty-printing formatter is used only when refresh turns the entry into shareable
     * text.
     */
    private val json: Json = Json { prettyPrint = true }

    // Content of the last built state, handed back to the mapper on the next build
    private var lastContent: String = ""

    /**
     * This is the timestamp format for exported entries, day first and with milliseconds.
     */
    private val dateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss.SSS")
    /**
     * The initial value is built synchronously from the current snapshot while the view model is
     * being constructed. For that reason lastContent and the other fields above must stay declared
     * before this property, so they are initialized by then. The mapping upstream runs only while
     * something collects, and each build stores its currentUrl for the next one.
     */
    val uiState: StateFlow<ContentUiState> = networkTrafficStorage.trafficFlow
        .map { traffic ->
            nvHttpDataContentMapper.buildContentState(
                id = id,
                lastUrl = lastContent,
                networkTraffic = traffic
            ).also { written ->
                lastContent = written.currentUrl
            }
        }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = nvHttpDataContentMapper
                .buildContentState(
                    id = id,
                    lastUrl = lastContent,
                    networkTraffic = networkTrafficStorage.trafficFlow.value
                ).also { written ->
                    lastContent = written.currentUrl
                }
        )

    /**
     * The flag tells the request entry (true) from the response entry (false).
     */
    fun openBody(isRequest: Boolean) {
        // True selects REQUEST_BODY and false selects RESPONSE_BODY. The explorer gets the same
        // id, so it opens the same entry.
        val strategy = if (isRequest) ExploreHttpDataStrategy.REQUEST_BODY else ExploreHttpDataStrategy.RESPONSE_BODY
        navigate(navCmd = NetworkViewerExploreHttpDataNavCmd(id = id, strategy = strategy))
    }

    fun openHeaders(isRequest: Boolean) {
        // This mirrors openBody: true gives REQUEST_HEADERS and false gives RESPONSE_HEADERS.
        val strategy = if (isRequest) ExploreHttpDataStrategy.REQUEST_HEADERS else ExploreHttpDataStrategy.RESPONSE_HEADERS
        navigate(navCmd = NetworkViewerExploreHttpDataNavCmd(id = id, strategy = strategy))
    }

    override fun clear() {
        launch {
            runCatching {
                networkTrafficStorage.clearByIds(listOf(id))
            }.onSuccess {
                // A false result from storage shows a toast instead of an error. A true result
                // navigates nowhere.
                if (!it) navigate(navCmd = ToastNavCmd("Nothing to clear"))
            }.fold(
                onSuccess = {},
                onFailure = {
                    // A cancellation is only reported through its cause
                    if (it is CancellationException) {
                        it.cause?.let { cause ->
                            showError(errorMessageHandler.toErrorMessage(cause))
                        }
                    } else {
                        // Any failure other than a cancellation is mapped to a message directly.
                        showError(errorMessageHandler.toErrorMessage(it))
                    }
                }
            )
        }
    }

    override fun refresh() {
        val traffic = networkTrafficStorage.trafficFlow.value
        // The snapshot is read once, before launching, so the export reflects the traffic at the
        // moment of the call. If the id is no longer in the list, the method returns without any
        // feedback.
        val entity =
            traffic.httpDataList.firstOrNull { it.id == id } ?: return
        // This may be null, and it is passed to the conversion as-is.
        val throwable = traffic.throwableMap[id]
        launch {
            runCatching {
                entity.toNetworkTrafficEntries(
                    json = json,
                    dateFormat = dateFormat,
                    throwableAndTs = throwable,
                ).writeToTempFile(application = application)
            }.onSuccess {
                // A null result from writeToTempFile shows a toast. Otherwise the returned file
                // bundle goes into the share command.
                if (it == null) navigate(navCmd = ToastNavCmd("Nothing to share")) else {
                    navigate(
                        navCmd = ShareFileNavCmd(
                            titleText = "Network traffic",
                            fileBundle = it,
                        )
                    )
                }
            }.fold(
                onSuccess = {},
                onFailure = {
                    // A cancellation is only reported through its cause
                    if (it is CancellationException) {
                        it.cause?.let { cause ->
                            showError(errorMessageHandler.toErrorMessage(cause))
                        }
                    } else {
                        // This uses the same failure handling as clear.
                        showError(errorMessageHandler.toErrorMessage(it))
                    }
                }
            )
        }
    }
}
