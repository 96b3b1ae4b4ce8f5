/*
 * Defines everything the country picker UI reads from and sends to its owner; being an item
 * callback too, it is passed straight to the list.
 */
package com.work.app.ui.selectCountryFlow

import com.work.app.ui.selectCountryFlow.item.SelectCountryItemCallback
import com.work.app.ui.selectCountryFlow.model.ContentUiState
import com.work.app.ui.selectCountryFlow.model.SelectCountryEvent
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SelectCountryContract : SelectCountryItemCallback {

    val events: Flow<SelectCountryEvent>
    val uiState: StateFlow<ContentUiState>
    val searchField: TextFieldContractImpl

    /**
     * Invoked from the header's close button; the sheet itself hides only when an OnCloseEvent
     * arrives on events.
     */
    fun close()
}
