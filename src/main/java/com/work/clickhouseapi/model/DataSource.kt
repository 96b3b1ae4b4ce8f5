/*
 * Serializable source descriptor whose JSON key origin fills domain, alongside platform.
 */
package com.work.clickhouseapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataSource(
    @SerialName("origin")
    val domain: String,
    val platform: String
)
