/*
 * Immutable record of a game's id, name and image URL, Java-serializable.
 */
package com.work.api.model

import java.io.Serializable

data class WebGame(
    val id: String,
    val name: String,
    val imageUrl: String
) : Serializable
