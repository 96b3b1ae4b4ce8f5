/*
 * Models an error body whose code and message may arrive under several JSON keys, either at the
 * top level or inside an "error" object. Every field defaults to null, so absent keys decode
 * without failing.
 */
package com.work.networkext.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponseKtor(
    val error: ErrorKtor? = null,
    @SerialName("err_code") val code1: String? = null,
    @SerialName("err_desc") val message1: String? = null,
    @SerialName("statusCode") val code2: String? = null,
    val title: String? = null,
    @SerialName("message") val message2: String? = null,
    @SerialName("originalCode") val code3: String? = null,
    @SerialName("originalDesc") val message3: String? = null,
) {
    /**
     * Repeats the top-level keys, so the same code and message pairs are read when the payload
     * nests them under "error".
     */
    @Serializable
    internal data class ErrorKtor(
        @SerialName("err_code") val code1: String? = null,
        @SerialName("err_desc") val message1: String? = null,
        @SerialName("statusCode") val code2: String? = null,
        val title: String? = null,
        @SerialName("message") val message2: String? = null,
        @SerialName("originalCode") val code3: String? = null,
        @SerialName("originalDesc") val message3: String? = null
    )
}
