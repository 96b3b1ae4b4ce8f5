/*
 * An identified, sortable list of Media items under a MainTitle, serializable by both kotlinx and
 * Java.
 */
package com.work.adminapi.model

import com.work.adminapi.model.media.Media
import kotlinx.serialization.Serializable

@Serializable
data class MainMediaSection(
    val id: String,
    val sort: Int,
    val list: List<Media>,
    val title: MainTitle
) : java.io.Serializable
