/*
 * Gson-mapped upload result; url stays null when the server omits it.
 */
package com.work.livechatapi.response

import com.google.gson.annotations.SerializedName

internal class LivechatUploadFileResponse {
    @SerializedName("url")
    val url: String? = null
}
