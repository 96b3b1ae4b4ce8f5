/*
 * Turns device metrics, possibly null, into the more-info content state.
 */
package com.work.app.ui.secret.nested.modeInfo

import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState
import com.work.app.util.deviceMetrics.model.DeviceMetrics

interface MoreInfoContentMapper {

    fun mapDeviceMetrics(deviceMetrics: DeviceMetrics?): ContentUiState

}
