/*
 * A social media entry with name and image resources, a package name and a video-instead-of-GIF
 * flag.
 */
package com.work.app.model

import java.io.Serializable

data class SocialMedia(
    val nameResId: Int,
    val imageResId: Int,
    val packageName: String,
    val isVideoInsteadGif: Boolean
) : Serializable
