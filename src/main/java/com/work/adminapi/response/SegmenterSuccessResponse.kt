/*
 * Gson model holding the success value as a nullable string, not a boolean.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class SegmenterSuccessResponse {
    @SerializedName("success")
    var success: String? = null
}
