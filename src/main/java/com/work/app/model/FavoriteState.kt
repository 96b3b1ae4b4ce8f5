/*
 * Favourite flag for one id, serializable by both kotlinx and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteState(
    val id: String,
    val isFavorite: Boolean
) : java.io.Serializable
