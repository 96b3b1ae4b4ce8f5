/*
 * Runs an API call with a fresh random UUID request id handed to the call. On any failure it
 * converts the error, records it in the storage under that id, then rethrows the converted error.
 */
package com.work.networkext

import com.work.networkext.exceptions.fromHttpException
import com.work.networkext.exceptions.fromResponseException
import io.ktor.client.plugins.ResponseException
import retrofit2.HttpException
import java.util.UUID

abstract class SimpleApi(protected val httpDataStorage: HttpDataStorage) {
    /**
     * For Retrofit calls, only HttpException is converted, by reading its error body.
     */
    internal suspend fun <T> makeSimpleRequest(function: suspend (reqId: String) -> T): T {
        val reqId = UUID.randomUUID().toString()
        return try {
            function.invoke(reqId)
        } catch (ex: Throwable) {
            val error = when (ex) {
                is HttpException -> ex.fromHttpException()
                else -> ex
            }
            httpDataStorage.saveError(reqId, error)
            throw error
        }
    }

    /**
     * For Ktor calls, only ResponseException is converted; this suspends to read the body.
     */
    internal suspend fun <T> makeSafeRequest(function: suspend (reqId: String) -> T): T {
        val reqId = UUID.randomUUID().toString()
        return try {
            function.invoke(reqId)
        } catch (ex: Throwable) {
            val error = when (ex) {
                is ResponseException -> ex.fromResponseException()
                else -> ex
            }
            httpDataStorage.saveError(reqId, error)
            throw error
        }
    }
}
