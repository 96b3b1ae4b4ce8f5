/*
 * Gson body that sends a gif id and the bundle identifier, under gif_id and bundle_id.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class LogSelectedGifRequest(
    @SerializedName("gif_id")
    private val gifId: String,
    @SerializedName("bundle_id")
    private val bundleId: String
)
