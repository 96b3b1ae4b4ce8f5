/*
 * Fetches text from an HTTP API. The public fetch methods build a fixed header map and pass a
 * relative path to request. request joins that path onto apiUrl, reads the whole body on the IO
 * dispatcher and retries failed attempts with a growing delay. fetchConfig takes its retry limit
 * per call, while fetchLocation uses the retryCount given at construction.
 */
package ru.jalladex.sigma

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.single

class SigmaNetwork(
    val apiUrl: String,
    val retryCount: Int,
    val tag: String
) {
    /**
     * Returns the body as one string; single() needs exactly one emission, and the flow emits once
     * after the stream is fully read.
     */
    private suspend fun request(
        url: String,
        header: Map<String, String>,
        rateCnt: Int
    ) = flow {
        val requestUrl = "$apiUrl/$url"
        val response = ByteArrayOutputStream()
        val request = URL(requestUrl).openConnection()
        with(request as HttpURLConnection) {
            // Headers must be set before connect(), because request properties cannot change once
            // the connection is open.
            for (h in header) setRequestProperty(h.key, h.value)
            connectTimeout = 200000
            readTimeout = 20000
            connect()
        }

        // Bytes are collected first and decoded as UTF-8 only at the end, so a multi-byte
        // character split across two 1024-byte reads stays intact.
        with(request.getInputStream()) {
            val buffer = ByteArray(1024)
            var bytesLeft = read(buffer)
            while (bytesLeft != -1) {
                response.write(buffer, 0, bytesLeft)
                bytesLeft = read(buffer)
            }
            emit(response.toString("UTF-8"))
        }
    }
        .retryWhen { cause, attempt ->
            val retryDelay: Long = rateCnt * 1000L
            delay(retryDelay * attempt)

            return@retryWhen (cause is Exception && attempt < rateCnt)
        }.flowOn(Dispatchers.IO).single()

    suspend fun fetchConfig(userId: String, rateCnt: Int): String = try {
        val headers = mapOf(
            "token" to "YOUR_PROJECT_TOKEN",
            "user-id" to userId,
            "sdk-name" to "android",
            "sdk-version" to "4.3.3"
        )
        request("config.json", headers, rateCnt)
    } catch (exception: Throwable) {
        // The cause appears only as text inside the message, not as the exception's cause.
        throw RuntimeException("Couldn't retrieve SIGMA config!\n$exception")
    }

    suspend fun fetchLocation(userId: String): String = try {
        val headers = mapOf(
            "token" to "YOUR_PROJECT_TOKEN",
            "user-id" to userId,
            "sdk-name" to "android",
            "sdk-version" to "4.3.3"
        )
        request("geo", headers, retryCount)
    } catch (exception: Throwable) {
        throw RuntimeException("Couldn't retrieve SIGMA location!\n$exception")
    }
}
