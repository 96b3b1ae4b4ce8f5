/*
 * Turns Retrofit and Ktor HTTP failures into BaseNetworkException by parsing the error body as
 * JSON. Both functions start from the HTTP status code and reason phrase, then override them from
 * one of three body shapes: an error object with err_code/err_desc, an error string, or top-level
 * err_code/err_desc, where originalCode/originalDesc take precedence. A blank body or any parsing
 * failure falls back to the bare status code and reason, without the body.
 */
package com.work.networkext.exceptions

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import org.json.JSONObject
import retrofit2.HttpException

fun HttpException.fromHttpException(): BaseNetworkException {
    // A missing response or error body gives null and takes the blank branch; the OkHttp body is
    // one-shot, so it is read once here as UTF-8 text.
    val errorStr = this.response()?.errorBody()?.bytes()?.let { String(it, Charsets.UTF_8) }
    return if (errorStr.isNullOrBlank()) {
        // message() and code() are the HTTP reason phrase and status, e.g. "Not Found" and 404.
        BaseNetworkException(message(), code())
    } else {
        try {
            // Start from the HTTP status and reason; a body with none of the known keys, such as
            // {"x":1}, keeps them.
            var returnCode = code()
            var returnCodeString = code().toString()
            var returnMessage = message()
            // Text that is not a JSON object, such as an HTML page, throws here and takes the
            // catch fallback.
            val json = JSONObject(errorStr)
            if (json.has("error")) {
                // This is null when "error" holds a string or a number, which selects the
                // plain-text branch below.
                val err = json.optJSONObject("error")
                if (err != null) {
                    //This code works for response like this
                    /*
            {
                "error": {
                    "err_code": 70011,
                    "err_desc": "test"
                }
            }
                     */
                    if (err.has("err_code")) {
                        // A non-numeric err_code throws and ends in the catch fallback.
                        returnCode = err.getInt("err_code")
                        returnCodeString = returnCode.toString()
                    }
                    if (err.has("err_desc")) {
                        returnMessage = err.getString("err_desc")
                    }
                } else {
                    //This code works for response like this
                    /*
            {
                "error": "Some text with error desc",
            }
                     */
                    json.optString("error")?.let {
                        // A blank error string leaves the reason phrase as the message.
                        if (it.isNotBlank()) {
                            returnMessage = it
                        }
                    }
                }
            } else {
                //This code works for response like this
                /*
            {
                "err_code": "70011",
                "err_desc": "test"
            }
                 */
                if (json.has("err_code")) {
                    // Non-numeric text becomes code 0, which buildMessage then leaves out of the
                    // message.
                    returnCode = json.getString("err_code").toIntOrNull() ?: 0
                    returnCodeString = returnCode.toString()
                }
                if (json.has("originalCode")) {
                    val originalCode = json.getString("originalCode")
                    // originalCode wins over err_code and its raw text is kept, so "E42" with
                    // err_desc "test" and status 400 gives "test (400, E42)".
                    returnCode = originalCode.toIntOrNull() ?: code()
                    returnCodeString = originalCode
                }
                if (json.has("err_desc")) {
                    returnMessage = json.getString("err_desc")
                }
                if (json.has("originalDesc")) {
                    // This is checked last, so originalDesc wins over err_desc.
                    returnMessage = json.getString("originalDesc")
                }
            }
            // Only this parsed path keeps the raw body in errorBody.
            BaseNetworkException(
                msg = returnMessage,
                code = returnCode,
                errorBody = errorStr,
                codeString = returnCodeString
            )
        } catch (e: Throwable) {
            // Any parsing or type error discards the partial results and reports the status and
            // reason only.
            BaseNetworkException(
                this.message(),
                this.code()
            )
        }
    }
}

/**
 * Ktor counterpart handling the same body shapes; it suspends to read the whole body as text, and
 * its defaults come from the response status.
 */
suspend fun ResponseException.fromResponseException(): BaseNetworkException {
    val errorStr = this.response.bodyAsText()
    return if (errorStr.isBlank()) {
        BaseNetworkException(
            this.response.status.description,
            this.response.status.value
        )
    } else {
        try {
            var returnCode = this.response.status.value
            var returnCodeString = this.response.status.value.toString()
            var returnMessage = this.response.status.description
            val json = JSONObject(errorStr)
            if (json.has("error")) {
                val err = json.optJSONObject("error")
                if (err != null) {
                    //This code works for response like this
                    /*
            {
                "error": {
                    "err_code": 70011,
                    "err_desc": "test"
                }
            }
                     */
                    if (err.has("err_code")) {
                        returnCode = err.getInt("err_code")
                        returnCodeString = returnCode.toString()
                    }
                    if (err.has("err_desc")) {
                        returnMessage = err.getString("err_desc")
                    }
                } else {
                    //This code works for response like this
                    /*
            {
                "error": "Some text with error desc",
            }
                     */
                    json.optString("error")?.let {
                        if (!it.isNullOrBlank()) {
                            returnCode = this.response.status.value
                            returnCodeString = returnCode.toString()
                            returnMessage = it
                        }
                    }
                }
            } else {
                //This code works for response like this
                /*
            {
                "err_code": "70011",
                "err_desc": "test"
            }
                 */
                if (json.has("err_code")) {
                    // Same mapping as the Retrofit version: non-numeric text becomes 0.
                    returnCode = json.getString("err_code").toIntOrNull() ?: 0
                    returnCodeString = returnCode.toString()
                }
                if (json.has("originalCode")) {
                    // The raw text is stored first; the numeric code falls back to the HTTP status
                    // when that text does not parse.
                    returnCodeString = json.getString("originalCode")
                    returnCode = returnCodeString.toIntOrNull() ?: this.response.status.value
                }
                if (json.has("err_desc")) {
                    returnMessage = json.getString("err_desc")
                }
                if (json.has("originalDesc")) {
                    returnMessage = json.getString("originalDesc")
                }
            }
            BaseNetworkException(
                msg = returnMessage,
                code = returnCode,
                errorBody = errorStr,
                codeString = returnCodeString
            )
        } catch (e: Throwable) {
            // Same fallback: the status description and value, without the body.
            BaseNetworkException(
                this.response.status.description,
                this.response.status.value
            )
        }
    }
}
