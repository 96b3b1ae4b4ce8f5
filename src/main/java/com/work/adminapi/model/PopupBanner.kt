package com.work.adminapi.model

import kotlinx.serialization.Serializable

/**
 * A popup banner from the admin API: its ids, preview image, optional styled title, subtitle and
 * button, background colour (hex) and the params it was requested with.
 */
@Serializable
data class PopupBanner(
    val id: String,
    val name: String,
    val uuid: String,
    val image: Image,
    val button: Button?,
    val title: StyledText?,
    val subtitle: StyledText?,
    val params: PopupBannerParams,
    val backgroundColor: String,
) : java.io.Serializable {

    @Serializable
    data class Image(
        val url: String,
        val blurHash: String?,
    ) : java.io.Serializable

    @Serializable
    data class StyledText(
        val text: String,
        val fontSize: Float,
        val textColor: String,
        val lineHeight: Float,
        val fontWeight: FontWeight,
    ) : java.io.Serializable

    @Serializable
    data class Button(
        val text: StyledText,
        val cornerRadius: Float,
        val backgroundColor: String,
        val urlOrDeepLink: String,
    ) : java.io.Serializable

    /** Weights from 100 (Thin) to 900 (Black), in that order. */
    enum class FontWeight {
        Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black
    }
}
