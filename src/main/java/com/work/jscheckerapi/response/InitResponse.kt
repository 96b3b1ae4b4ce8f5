/*
 * Response whose JSON key data is read into encryptedData, while the nested Data holds one ok
 * flag.
 */
package com.work.jscheckerapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitResponse(
    @SerialName("data")
    val encryptedData: String,
) {
    @Serializable
    data class Data(
        val ok: Boolean,
    )
}
