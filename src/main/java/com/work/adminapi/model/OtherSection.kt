/*
 * Pairs a key with a sort position; unlike the other sections here, it is kotlinx-serializable
 * only.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class OtherSection(
    val key: String,
    val sort: Int
)
