/*
 * Drives the country picker screen. Every change to the search field is mapped through the content
 * mapper, against the bundle's fixed country list, into a UI state. The class is its own coroutine
 * scope on the IO dispatcher. That scope hosts the derived state and the launched event emissions.
 * Closing the screen and picking a country both send a close event through the shared event flow.
 */
package com.work.app.ui.selectCountryFlow.impl

import com.work.app.model.CountryInfo
import com.work.app.model.SelectCountryBundle
import com.work.app.ui.selectCountryFlow.SelectCountryContentMapper
import com.work.app.ui.selectCountryFlow.SelectCountryContract
import com.work.app.ui.selectCountryFlow.model.ContentUiState
import com.work.app.ui.selectCountryFlow.model.SelectCountryEvent
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.util.mapStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import coroutines.createJobContext
import kotlin.coroutines.CoroutineContext

class SelectCountryContractImpl(
    private val contentMapper: SelectCountryContentMapper,
    private val selectCountryBundle: SelectCountryBundle,
) : SelectCountryContract, CoroutineScope {

    override val coroutineContext: CoroutineContext =
        createJobContext(Dispatchers.IO, Dispatchers.IO)

    /**
     * This flow has no replay and no buffer. A close event emitted while nothing collects is
     * dropped.
     */
    private val eventFlow = MutableSharedFlow<SelectCountryEvent>()
    override val events: Flow<SelectCountryEvent> = eventFlow.asSharedFlow()

    override val searchField = TextFieldContractImpl(
      coroutineScope = this,
    )

    /**
     * Recomputes the list from the field's current text each time the field state changes. It runs
     * in this class's scope.
     */
    @Suppress("UNCHECKED_CAST")
    override val uiState: StateFlow<ContentUiState> = mapStateFlow(
        scope = this,
        flow = searchField.uiState,
        transform = { fieldState ->
            contentMapper.map(
                search = fieldState.value,
                models = selectCountryBundle.countryInfoList
            )
        },
    )

    override fun close() {
        // The emission is launched because emit suspends.
        launch { eventFlow.emit(SelectCountryEvent.OnCloseEvent) }
    }

    override fun onCountrySelected(countryInfo: CountryInfo) {
        // The bundle callback runs synchronously on the caller's thread before the close event is
        // launched.
        selectCountryBundle.onSelect.invoke(countryInfo)
        launch { eventFlow.emit(SelectCountryEvent.OnCloseEvent) }
    }

}
