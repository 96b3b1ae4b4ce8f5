/*
 * Turns HTTP failures from Ktor and Retrofit into a BaseNetworkException paired with a title
 * string. Each mapper reads the error body into a model holding three schema variants of code and
 * message, at top level and under a nested error object, and takes the first usable value in that
 * order, falling back to the HTTP status. A body that does not parse gives a status-only exception
 * that still carries the raw text as errorBody, with an empty title.
 */
package com.work.networkext.utils

import com.google.gson.Gson
import com.work.networkext.exceptions.BaseNetworkException
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspends because reading the response body is a suspend call; the returned title is empty when
 * no title field is set.
 */
internal suspend fun ResponseException.toBaseNetworkExceptionWithTitle(): Pair<BaseNetworkException, String> {
    val err = try {
        this.response.body<ErrorResponseKtor>()
    } catch (e: Exception) {
        // Cancellation must propagate, otherwise a cancelled coroutine would be reported as a
        // mapped error instead of stopping.
        if (e is CancellationException) throw e
        // The body is not the expected error model, so use the HTTP status code and description.
        return BaseNetworkException(
            msg = this.response.status.description,
            code = this.response.status.value,
            errorBody = this.response.bodyAsText(),
        ) to ""
    }

    val inner = err.error

    val statusCode = this.response.status

    // The first entry that parses as Int wins, top level before nested: codes "E12" then "404"
    // give 404; if none parse, the HTTP status value is used.
    val code = listOfNotNull(
        err.code1,
        err.code2,
        err.code3,
        inner?.code1,
        inner?.code2,
        inner?.code3
    ).mapNotNull { it?.toIntOrNull() }.firstOrNull() ?: statusCode.value

    val message = listOfNotNull(
        err.message1,
        err.message2,
        err.message3,
        inner?.message1,
        inner?.message2,
        inner?.message3
    ).firstOrNull { !it.isNullOrBlank() } ?: statusCode.description

    // Any non-blank text counts here, so "E12" then "404" gives "E12" while code stays 404; with
    // no codes at all it becomes the numeric code as text.
    val codeString = listOfNotNull(
        err.code1,
        err.code2,
        err.code3,
        inner?.code1,
        inner?.code2,
        inner?.code3
    ).firstOrNull { !it.isNullOrBlank() } ?: code.toString()

    // A top-level title beats the nested one; missing or blank titles give an empty string.
    val title = listOfNotNull(
        err.title,
        inner?.title
    ).firstOrNull { !it.isNullOrBlank() }.orEmpty()

    val responseBody = response.bodyAsText()

    val exception = BaseNetworkException(
        codeString = codeString,
        msg = message,
        code = code,
        errorBody = responseBody
    )

    return exception to title
}
//returns Pair of base exception and the title
internal inline fun HttpException.toBaseNetworkException(
    gson: Gson
): Pair<BaseNetworkException, String> {

    // With no response or no error body, parsing is skipped and the status-only result at the end
    // is returned.
    this.response()?.errorBody()?.let { errorBody ->

        val rawBody = String(errorBody.bytes(), Charsets.UTF_8)

        // Any throwable while parsing or picking fields lands in the catch, which still passes
        // rawBody to the caller.
        try {
            val obj = gson.fromJson(rawBody, ParseModel::class.java)

            val inner = obj.error

            // Same precedence as the Ktor mapper, with Retrofit's code() and message() as the
            // fallbacks.
            val code = listOfNotNull(
                obj.code1,
                obj.code2,
                obj.code3,
                inner?.code1,
                inner?.code2,
                inner?.code3
            ).mapNotNull { it?.toIntOrNull() }.firstOrNull() ?: this.code()

            val message = listOfNotNull(
                obj.message1,
                obj.message2,
                obj.message3,
                inner?.message1,
                inner?.message2,
                inner?.message3
            ).firstOrNull { !it.isNullOrBlank() } ?: this.message()

            val codeString = listOfNotNull(
                obj.code1,
                obj.code2,
                obj.code3,
                inner?.code1,
                inner?.code2,
                inner?.code3
            ).firstOrNull { !it.isNullOrBlank() } ?: code.toString()

            val title = listOfNotNull(
                obj.title,
                inner?.title
            ).firstOrNull { !it.isNullOrBlank() }.orEmpty()


            val exception = BaseNetworkException(
                codeString = codeString,
                msg = message,
                code = code,
                errorBody = rawBody
            )

            return exception to title

        } catch (e: Throwable) {
            //not the response body
            return BaseNetworkException(
                msg = this.message(),
                code = this.code(),
                errorBody = rawBody,
            ) to ""
        }
    }

    return BaseNetworkException(
        msg = this@toBaseNetworkException.message(),
        code = this@toBaseNetworkException.code(),
    ) to ""
}
