/*
 * Gson body that sends a session and a platform, the platform under the JSON key platforma.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ActivateDriveRequest(
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
)
