/*
 * An HTML string with its base URL, serializable both ways.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class OddinLobby(
    val html: String,
    val baseUrl: String,
) : java.io.Serializable
