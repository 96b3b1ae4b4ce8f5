/*
 * Supplies fixed payments list UI states for loading and for an unauthorized user, each built with
 * null data.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.other.ACCheckParamsProvider
import com.work.app.ui.paymentFlow.PaymentsContentMapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState

class PaymentsContentMapperImpl(
    val acCheckParamsProvider: ACCheckParamsProvider,
    val errorMessageHandler: NetworkErrorMessageHandler,
) : PaymentsContentMapper {

    /**
     * Null data means no item list comes with the loading state; the unauthorized state below is
     * built the same way.
     */
    fun loadingState(): UiState.Loading<List<FlexibleComposeItem>> = UiState.Loading(null)

    fun unauthorizedState(): UiState.Unauthorized<List<FlexibleComposeItem>> = UiState.Unauthorized(null)
}
