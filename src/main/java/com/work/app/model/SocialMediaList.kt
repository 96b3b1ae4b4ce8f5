package com.work.app.model

import com.olimp.app.R

/**
 * The apps the share-bet dialog offers a direct share to, in order; the dialog keeps those that are
 * installed. Instagram and WhatsApp take the bet as a video, as they do not play a GIF file.
 */
val socialMediaList: List<SocialMedia> = listOf(
    SocialMedia(R.string.social_media_telegram, R.drawable.ic_social_telegram, "org.telegram.messenger", false),
    SocialMedia(R.string.social_media_whatsapp, R.drawable.ic_social_whatsapp, "com.whatsapp", true),
    SocialMedia(R.string.social_media_instagram, R.drawable.ic_social_instagram, "com.instagram.android", true),
)
