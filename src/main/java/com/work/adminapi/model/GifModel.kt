/*
 * Immutable GIF record whose aspect ratio is worked out once, when the record is built.
 */
package com.work.adminapi.model

import java.io.Serializable

data class GifModel(
    val id: String,
    val url: String,
    val sort: Int,
    val width: Int,
    val height: Int,
    val emotion: GifEmotion,
    val previewGifUrl: String?
) : Serializable {

    /**
     * Height over width, so 200 by 100 gives 2.0; a zero width gives Infinity, or NaN if height is
     * also zero.
     */
    val aspectRatio = height.toFloat() / width
}
