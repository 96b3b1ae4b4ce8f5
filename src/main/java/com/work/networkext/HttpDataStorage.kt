/*
 * Contract for storing per-request HTTP data and recording errors against a request id; SimpleApi
 * calls saveError when a call fails.
 */
package com.work.networkext

import com.work.networkext.model.HttpData

interface HttpDataStorage {
    fun store(data: HttpData)
    suspend fun loadData(requestId: String): HttpData?
    suspend fun saveError(requestId: String, error: Throwable)
    fun finishWithError(data: HttpData, error: Throwable?)
    fun toHttpData(error: Throwable): HttpData?
}
