/*
 * Single-field Gson body that sends the bundle identifier under the bundle_id key.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class ConfigRequest(
    @SerializedName("bundle_id")
    private val bundleId: String
)
