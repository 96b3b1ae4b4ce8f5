package com.work.app.ui.secret.nested.modeInfo.model

import com.work.app.util.deviceMetrics.model.DeviceMetrics

/**
 * Success always holds non-null metrics, which the share report is built from.
 */
sealed class ContentUiState {
    data object Loading : ContentUiState()
    data class Success(val metrics: DeviceMetrics) : ContentUiState()
}
