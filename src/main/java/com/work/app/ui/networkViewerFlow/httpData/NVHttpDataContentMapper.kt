/*
 * Turns a traffic record id, a fallback URL and captured traffic into the screen's content state.
 */
package com.work.app.ui.networkViewerFlow.httpData

import com.work.app.model.NetworkTraffic
import com.work.app.ui.networkViewerFlow.httpData.model.ContentUiState

internal interface NVHttpDataContentMapper {
    fun buildContentState(id: String, lastUrl: String, networkTraffic: NetworkTraffic): ContentUiState
}
