/*
 * Holds an optional image URL and blur hash, serializable by both kotlinx.serialization and Java
 * serialization.
 */
package com.work.adminapi.model.media

import kotlinx.serialization.Serializable

@Serializable
data class ImageContent(
    val url: String?,
    val blurHash: String?
) : java.io.Serializable
