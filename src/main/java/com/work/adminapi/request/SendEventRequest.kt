/*
 * Gson body that batches events for one platform and bundle. Each Event becomes a nested object
 * with a name, a Long timestamp and string parameters.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * The platform field is written under the key platforma, and renaming the field does not change
 * that key.
 */
class SendEventRequest(
    @SerializedName("events")
    private val events: List<Event>,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("bundle_id")
    private val bundleId: String
) {

    /**
     * parameters is serialized as a JSON object of string pairs, and an empty map gives {}.
     */
    class Event(
        @SerializedName("name")
        private val name: String,
        @SerializedName("timestamp")
        private val timestamp: Long,
        @SerializedName("parameters")
        private val parameters: Map<String, String>
    )

}
