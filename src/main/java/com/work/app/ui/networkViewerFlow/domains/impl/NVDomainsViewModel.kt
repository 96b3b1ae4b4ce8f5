/*
 * Drives a screen of captured network traffic whose rows are hosts while the search text is empty
 * and single requests, by id, while it holds text. The selection, the storage's traffic flow and
 * the search text are combined through the content mapper into one ui state, so a change to any of
 * the three rebuilds the screen. Selection starts disabled, and selecting a row switches it on.
 * Clear and share then act on the selected hosts or ids, or on all traffic when nothing is
 * selected. Both run in coroutines and report through navigation commands or error messages.
 */
package com.work.app.ui.networkViewerFlow.domains.impl

import android.app.Application
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.navCmd.NetworkViewerDomainNavCmd
import com.work.app.model.navCmd.NetworkViewerHttpDataNavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.toNetworkTrafficEntries
import com.work.app.model.toNetworkTrafficEntriesByHosts
import com.work.app.model.toNetworkTrafficEntriesByIds
import com.work.app.model.writeToTempFile
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.ui.networkViewerFlow.domains.NVDomainsContentMapper
import com.work.app.ui.networkViewerFlow.domains.NVDomainsContract
import com.work.app.ui.networkViewerFlow.domains.model.ContentUiState
import com.work.app.ui.networkViewerFlow.domains.model.SelectionState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow3
import com.work.app.util.createDateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class NVDomainsViewModel(
    private val application: Application,
    private val errorMessageHandler: ErrorMessageHandler,
    private val networkTrafficStorage: NetworkTrafficStorage,
    private val contentMapper: NVDomainsContentMapper,
) : BaseComposeViewModel(), NVDomainsContract {

    /**
     * Pretty-printed, keeps default values and drops explicit nulls; within this class it is
     * passed only to the share entry builders.
     */
    private val json = Json {
        prettyPrint = true
        encodeDefaults = true
        explicitNulls = false
    }
    /**
     * Renders timestamps in shared entries down to milliseconds.
     */
    private val dateFormat: SimpleDateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss.SSS")
    /**
     * Disabled means selection mode is off; Enabled holds hosts or request ids, depending on
     * whether the search text is empty.
     */
    private val selectionState = MutableStateFlow<SelectionState>(SelectionState.Disabled)
    private val searchField = TextFieldContractImpl(coroutineScope = this)
    /**
     * With WhileSubscribed and no timeout, upstream collection stops as soon as the last collector
     * leaves and restarts on the next one.
     */
    val uiState: StateFlow<ContentUiState> =
        combineStateFlow3(
            this,
            SharingStarted.WhileSubscribed(),
            selectionState,
            networkTrafficStorage.trafficFlow,
            searchField.textValue,
        ) { selectionState, networkTraffic, filterText ->
            contentMapper.buildUiState(
                filterText,
                networkTraffic,
                selectionState,
            )
        }
    /**
     * The same instance as searchField, so text and enabled state seen through it match the
     * internal field.
     */
    val searchFieldAlias: TextFieldContractImpl = searchField

    init {
        // The search field is only editable while nothing is selected.
        selectionState.onEach { selection ->
            when (selection) {
                SelectionState.Disabled -> searchField.setEnabled(true)
                is SelectionState.Enabled -> searchField.setEnabled(false)
            }
        }.launchIn(this)
    }

    fun clearSelection() {
        selectionState.value = SelectionState.Disabled
    }

    fun cancelQuery() {
        searchField.setText("")
    }

    /**
     * With an empty search the value is a host and opens its domain; otherwise it is a request
     * data id and opens that request, as in selectAll.
     */
    fun see(value: String) {
        // The search text is read at call time, so the value must match the list mode currently
        // shown.
        navigate(navCmd = if (searchField.text.isEmpty()) NetworkViewerDomainNavCmd(value) else NetworkViewerHttpDataNavCmd(value))
    }

    fun selectDomain(value: String) {
        // One arm serves both states: from Disabled, selecting "a.com" gives {a.com}, then "b.com"
        // gives {a.com, b.com}, and selecting a present value again leaves the set unchanged.
        selectionState.value = when (val selection = selectionState.value) {
            SelectionState.Disabled, is SelectionState.Enabled ->
                (if (selection is SelectionState.Enabled) selection.elements else setOf())
                    .plus(value)
                    .let(SelectionState::Enabled)
        }
    }

    fun deselectDomain(value: String) {
        // While Disabled the null result hits the elvis return, so nothing changes; removing the
        // last element leaves Enabled with an empty set, so selection mode stays on until
        // clearSelection.
        selectionState.value = when (val selection = selectionState.value) {
            SelectionState.Disabled -> null
            is SelectionState.Enabled ->
                selection.elements
                    .minus(value)
                    .let(SelectionState::Enabled)
        } ?: return
    }

    override fun clear() {
        launch {
            runCatching {
                val selection = selectionState.value
                when (selection) {
                    SelectionState.Disabled -> {
                        networkTrafficStorage.clearTraffic()
                    }
                    is SelectionState.Enabled -> {
                        val domains = selection.elements.toList()
                        // True when the search text is empty, meaning the selected elements are
                        // hosts; otherwise they are request ids.
                        val isSearch = searchField.text.isEmpty()
                        if (isSearch) {
                            networkTrafficStorage.clearByHosts(domains)
                        } else {
                            networkTrafficStorage.clearByIds(domains)
                        }
                    }
                }
            }.onSuccess { isClear ->
                selectionState.value = SelectionState.Disabled
                // Selection is reset whether or not anything was removed; only a false result from
                // storage adds the toast.
                if (!isClear) {
                    navigate(navCmd = ToastNavCmd("Nothing to clear"))
                }
            }.onFailure { error ->
                if (error is CancellationException) {
                    error.cause?.let { showError(errorMessageHandler.toErrorMessage(it)) }
                } else {
                    showError(errorMessageHandler.toErrorMessage(error))
                }
            }
        }
    }

    override fun share() {
        launch {
            runCatching {
                // A snapshot taken once, so traffic arriving while the file is written is left
                // out.
                val networkTraffic = networkTrafficStorage.trafficFlow.value
                val selection = selectionState.value
                val httpDataList = when (selection) {
                    SelectionState.Disabled -> {
                        networkTraffic.toNetworkTrafficEntries(json, dateFormat)
                    }
                    is SelectionState.Enabled -> {
                        val domainsOrUrl = selection.elements.toList()
                        val isSearch = searchField.text.isEmpty()
                        if (isSearch) {
                            networkTraffic.toNetworkTrafficEntriesByHosts(
                                json,
                                domainsOrUrl,
                                dateFormat,
                            )
                        } else {
                            // Unlike the host variant, this one takes the id list before json.
                            networkTraffic.toNetworkTrafficEntriesByIds(
                                domainsOrUrl,
                                json,
                                dateFormat,
                            )
                        }
                    }
                }
                // A null path means no file was produced and leads to the "Nothing to share" toast
                // below.
                httpDataList.writeToTempFile(application)
            }.onSuccess { filePath ->
                if (filePath == null) {
                    navigate(navCmd = ToastNavCmd("Nothing to share"))
                } else {
                    navigate(
                        navCmd = ShareFileNavCmd(
                            titleText = "Network traffic",
                            fileBundle = filePath,
                        )
                    )
                }
            }.onFailure { error ->
                if (error is CancellationException) {
                    // As in clear, a cancellation is shown only through its cause, if it has one.
                    error.cause?.let { showError(errorMessageHandler.toErrorMessage(it)) }
                } else {
                    showError(errorMessageHandler.toErrorMessage(error))
                }
            }
        }
    }

    override fun selectAll() {
        val selection = selectionState.value
        // Works only while selection mode is on; with selection disabled the call does nothing.
        if (selection !is SelectionState.Enabled) {
            return
        }
        val text = searchField.text
        val isPatternEmpty = text.isEmpty()
        val httpDataList = networkTrafficStorage.trafficFlow.value.httpDataList
        selectionState.value = if (isPatternEmpty) {
            httpDataList.map { it.request.host }.toSet()
        } else {
            httpDataList.filter {
                it.request.url.contains(text, ignoreCase = true)
            }.map { it.id }.toSet()
        }.let(SelectionState::Enabled)
    }
}
