/*
 * Backs a screen that lists captured network traffic for one host, which is given as domain. The
 * selection lives in a MutableStateFlow that starts Disabled. select, unselect, resetSelection and
 * onRefreshRequested rewrite it, and contentUiState combines it with the storage's traffic flow
 * through the mapper. onClearRequested and clear read the current selection once: Enabled targets
 * the chosen ids, and Disabled targets every entry for domain. Both run in launched coroutines,
 * report failures through showError via the error handler, and reach the UI only as navigation
 * commands.
 */
package com.work.app.ui.networkViewerFlow.domain.impl

import android.app.Application
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.FileBundle
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.toNetworkTrafficEntriesByHosts
import com.work.app.model.toNetworkTrafficEntriesByIds
import com.work.app.model.writeToTempFile
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.ui.networkViewerFlow.domain.NVDomainContentMapper
import com.work.app.ui.networkViewerFlow.domain.NVDomainContract
import com.work.app.ui.networkViewerFlow.domain.model.ContentUiState
import com.work.app.ui.networkViewerFlow.domain.model.SelectionState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.model.navCmd.NetworkViewerHttpDataNavCmd
import com.work.app.util.combineStateFlow2
import com.work.app.util.createDateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class NVDomainViewModel(
    private val domain: String,
    private val application: Application,
    private val errorMessageHandler: ErrorMessageHandler,
    private val networkTrafficStorage: NetworkTrafficStorage,
    private val nvDomainContentMapper: NVDomainContentMapper,
) : BaseComposeViewModel(), NVDomainContract {

    /**
     * Passed to the entry conversion in onClearRequested; isLenient relaxes the JSON parsing
     * rules, and encodeDefaults keeps properties that hold their default values in the output.
     */
    private val json = Json {
        isLenient = true
        encodeDefaults = true
    }
    /**
     * Used only in the export path, where it formats timestamps as day, month, year and time down
     * to milliseconds.
     */
    private val dateFormat: SimpleDateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss.SSS")

    /**
     * Disabled means nothing is chosen and actions apply to the whole domain; Enabled carries the
     * chosen ids.
     */
    private val selectionState = MutableStateFlow<SelectionState>(SelectionState.Disabled)

    /**
     * Recomputed whenever the selection or the stored traffic changes.
     */
    val contentUiState: StateFlow<ContentUiState> = combineStateFlow2(
        selectionState,
        networkTrafficStorage.trafficFlow,
    ) { selectionState, traffic ->
        nvDomainContentMapper.createUiState(domain, traffic, selectionState)
    }

    fun see(id: String) {
        navigate(navCmd = NetworkViewerHttpDataNavCmd(id))
    }

    // Selecting starts selection mode; unselecting the last entry keeps it on with an empty set.
    fun select(id: String) {
        // For example, from Disabled, select("a") gives Enabled with a, and a later select("b")
        // adds b to the existing elements instead of replacing them.
        selectionState.update { SelectionState.Enabled((it as? SelectionState.Enabled)?.elements.orEmpty() + id) }
    }

    fun unselect(id: String) {
        // Calling it while Disabled returns the state unchanged, so unselect never turns selection
        // mode on.
        selectionState.update { if (it is SelectionState.Enabled) SelectionState.Enabled(it.elements - id) else it }
    }

    override fun onClearRequested() {
        launch {
            val fileBundle: FileBundle? = try {
                // Both flows are read once as snapshots, so traffic or selection changes made
                // while the file is written are not reflected in it.
                val traffic = networkTrafficStorage.trafficFlow.value
                val state = selectionState.value
                val entries = when (state) {
                    is SelectionState.Enabled -> traffic.toNetworkTrafficEntriesByIds(state.elements.toList(), json, dateFormat)
                    SelectionState.Disabled -> traffic.toNetworkTrafficEntriesByHosts(json, listOf(domain), dateFormat)
                }
                // A null bundle is treated below as nothing to share and only produces a toast.
                entries.writeToTempFile(application)
            } catch (e: CancellationException) {
                // A cancellation that has a cause is shown as an error, and one without a cause
                // ends the coroutine quietly; in both cases no navigation happens.
                e.cause?.let { showError(errorMessageHandler.toErrorMessage(it)) }
                return@launch
            } catch (t: Throwable) {
                showError(errorMessageHandler.toErrorMessage(t))
                return@launch
            }
            if (fileBundle == null) {
                navigate(navCmd = ToastNavCmd("Nothing to share"))
            } else {
                navigate(
                    navCmd = ShareFileNavCmd(
                        fileBundle = fileBundle,
                        titleText = "Network traffic",
                    )
                )
            }
        }
    }

    override fun clear() {
        launch {
            // Holds the Boolean returned by the storage call; false leads to the toast below.
            val isSuccess = try {
                when (val selectionState = selectionState.value) {
                    is SelectionState.Enabled -> {
                        networkTrafficStorage.clearByIds(selectionState.elements.toList())
                    }

                    SelectionState.Disabled -> {
                        networkTrafficStorage.clearByHosts(listOf(domain))
                    }
                }
            } catch (e: CancellationException) {
                e.cause?.let { showError(errorMessageHandler.toErrorMessage(it)) }
                return@launch
            } catch (t: Throwable) {
                showError(errorMessageHandler.toErrorMessage(t))
                return@launch
            }
            // Reached only when the storage call returned normally, so a clear that throws leaves
            // the user's selection in place.
            resetSelection()
            if (!isSuccess) {
                navigate(navCmd = ToastNavCmd("Nothing to clear"))
            }
        }
    }

    fun resetSelection() {
        selectionState.update { SelectionState.Disabled }
    }

    // While selection is on, selects every entry whose request targets this domain
    override fun onRefreshRequested() {
        // Disabled is ignored, so a refresh never enters selection mode by itself.
        when (val state = selectionState.value) {
            SelectionState.Disabled -> Unit
            is SelectionState.Enabled -> {
                val traffic = networkTrafficStorage.trafficFlow.value
                val trafficData = traffic.httpDataList.filter { it.request.host == domain }
                val newIds = trafficData.map { it.id }.toSet()
                // The new set replaces the old selection outright, so previously chosen ids that
                // are no longer stored for this domain drop out.
                selectionState.update { SelectionState.Enabled(newIds) }
            }
        }
    }
}
