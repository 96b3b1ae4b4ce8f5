/*
 * Generic reply envelope with the payload of type T under "data"; an error may arrive as top-level
 * err_code and err_desc, inside a nested error object with the same keys, or as originalCode and
 * originalDesc strings, and any of these may be null.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

open class BaseResponse<T> {
    @SerializedName(value = "data")
    var data: T? = null
    @SerializedName(value = "err_code")
    var errorCode: Int? = null
    @SerializedName(value = "error")
    var error: Error? = null

    @SerializedName(value = "err_desc")
    var errorDescription: String? = null

    @SerializedName("originalCode")
    var errorCode2: String? = null

    @SerializedName("originalDesc")
    var errorDescription2: String? = null

    class Error {
        @SerializedName(value = "err_code")
        var errorCode: Int? = null
        @SerializedName(value = "err_desc")
        var errorDescription: String? = null
    }
}
