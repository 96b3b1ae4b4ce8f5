package com.work.networkext

import com.work.networkext.model.HttpData

/** Test storage: keeps what the clients record, so tests can see saved errors and request data. */
class RecordingHttpDataStorage : HttpDataStorage {
    val stored = mutableListOf<HttpData>()
    val errors = mutableMapOf<String, Throwable>()

    override fun store(data: HttpData) {
        stored += data
    }

    override suspend fun loadData(requestId: String): HttpData? = stored.lastOrNull { it.id == requestId }

    override suspend fun saveError(requestId: String, error: Throwable) {
        errors[requestId] = error
    }

    override fun finishWithError(data: HttpData, error: Throwable?) = Unit

    override fun toHttpData(error: Throwable): HttpData? = null
}
