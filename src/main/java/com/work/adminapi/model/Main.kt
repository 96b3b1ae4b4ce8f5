/*
 * Bundles a hash, media and other section lists, and nullable matches, favourites and informers
 * sections, serializable by kotlinx and Java.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class Main(
    val hash: String,
    val mediaSections: List<MainMediaSection>,
    val otherSections: List<OtherSection>,
    val matchesSection: MainMatchesSection?,
    val favouritesSection: MainFavouritesSection?,
    val mainInformersSection:MainInformersSection?,
) : java.io.Serializable
