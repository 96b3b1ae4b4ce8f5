/*
 * Holds a sort value and title, serializable by kotlinx and Java.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class MainFavouritesSection(
    val sort: Int,
    val title: MainTitle,
) : java.io.Serializable
