package com.work.app.ui.networkViewerFlow.httpData.model

import com.work.app.model.NetworkTrafficEntry

/**
 * Both variants carry title and currentUrl, so the header can render with or without captured
 * traffic.
 */
internal sealed class ContentUiState {
    abstract val title: String
    abstract val currentUrl: String

    data class Data(
        val time: String,
        val status: NetworkTrafficEntry.Status,
        val method: String,
        val request: Entry,
        val response: Entry?,
        val requestDateTime: String,
        val statusDescription: String,
        override val title: String,
        override val currentUrl: String
    ) : ContentUiState()

    /**
     * Entry is not a ContentUiState; Data holds a null response Entry when no response exists.
     */
    data class Entry(
        val title: String,
        val bodySize: String,
        val bodyAvailable: Boolean,
        val headersCount: String,
        val headersAvailable: Boolean
    )

    data class NoData(
        override val title: String, override val currentUrl: String
    ) : ContentUiState()
}
