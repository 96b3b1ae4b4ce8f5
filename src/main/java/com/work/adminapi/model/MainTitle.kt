/*
 * Title text with an optional Link and a visibility flag, serializable by both kotlinx and Java.
 */
package com.work.adminapi.model

import com.work.adminapi.model.media.Link
import kotlinx.serialization.Serializable

@Serializable
data class MainTitle(
    val text: String,
    val link: Link?,
    val isVisible: Boolean
) : java.io.Serializable
