/*
 * Has the same error fields as BaseResponse but no data payload, and is abstract, so subclasses
 * such as DriveResponse put their own fields beside the error keys at the JSON top level.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

abstract class BaseResponse2 {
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
