/*
 * Immutable pair of a lobby URL and its name, Java-serializable.
 */
package com.work.api.model

import java.io.Serializable

data class WebGameLobby(
    val url: String,
    val name: String
) : Serializable
