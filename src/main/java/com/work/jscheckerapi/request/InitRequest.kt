/*
 * Serializable request body that carries one string under the JSON key data, with a nested Data
 * type for the device payload.
 */
package com.work.jscheckerapi.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitRequest(
    @SerialName("data") val encryptedData: String
) {
    /**
     * Only bundleId, platform and did are required; the remaining fields default to null when left
     * out.
     */
    @Serializable
    data class Data(
        @SerialName("bundle_id") val bundleId: String,
        val platform: String,
        val did: String,
        val uid: String? = null,
        val fp: String? = null,
        val fh: String? = null,
        val wfp: String? = null,
    )
}
