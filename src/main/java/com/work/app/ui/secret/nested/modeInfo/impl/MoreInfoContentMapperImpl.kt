/*
 * Maps nullable device metrics to UI state: no metrics means loading, and any present value is
 * wrapped as success.
 */
package com.work.app.ui.secret.nested.modeInfo.impl

import com.work.app.ui.secret.nested.modeInfo.MoreInfoContentMapper
import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState
import com.work.app.util.deviceMetrics.model.DeviceMetrics

class MoreInfoContentMapperImpl : MoreInfoContentMapper {

    override fun mapDeviceMetrics(
        deviceMetrics: DeviceMetrics?
    ): ContentUiState = when (deviceMetrics) {
        // Null means "not ready yet" to every caller, including the view model's forced loading
        // phase.
        null -> ContentUiState.Loading
        else -> ContentUiState.Success(deviceMetrics)
    }
}
