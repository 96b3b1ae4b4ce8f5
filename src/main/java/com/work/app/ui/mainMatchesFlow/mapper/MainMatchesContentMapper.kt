/*
 * Maps each screen condition (empty, loading, error, success) to a MainUiState, and each condition
 * has its own parameter type, so the argument type selects the case.
 */
package com.work.app.ui.mainMatchesFlow.mapper

import androidx.compose.runtime.Stable
import com.work.app.ui.mainMatchesFlow.model.MainUiState

@Stable
internal interface MainMatchesContentMapper {

    fun mapEmpty(params: EmptyParams): MainUiState

    fun mapLoading(params: LoadingParams): MainUiState

    fun mapError(params: ErrorParams): MainUiState

    fun mapSuccess(params: SuccessParams): MainUiState
}
