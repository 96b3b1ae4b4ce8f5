package com.work.api.model

import kotlinx.serialization.Serializable

/**
 * A sport by its numeric id and display name; iconUrl is null when the server sends no icon.
 */
@Serializable
data class Sport(
    val id: Int,
    val name: String,
    val iconUrl: String? = null,
    val matchCount: Int? = null,
) : java.io.Serializable
