package com.work.app.model

import com.work.networkext.model.HttpData

/**
 * The recorded HTTP exchanges and, keyed by dataId, the error each failed one ended with and when.
 */
data class NetworkTraffic(
    val httpDataList: List<HttpData> = emptyList(),
    val throwableMap: Map<String, Pair<Throwable, Long>> = emptyMap(),
)
