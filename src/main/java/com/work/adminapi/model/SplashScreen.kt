package com.work.adminapi.model

/**
 * A splash screen image from the admin API: shown from startsAt for endsIn ms, at most
 * maxShownCount times; extension is the image file's type.
 */
data class SplashScreen(
    val id: String,
    val url: String,
    val endsIn: Long,
    val startsAt: Long,
    val extension: String,
    val maxShownCount: Int,
) : java.io.Serializable
