/*
 * Wraps one session string, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Session(
    val value: String,
) : java.io.Serializable
