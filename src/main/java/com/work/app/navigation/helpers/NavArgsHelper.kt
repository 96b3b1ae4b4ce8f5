package com.work.app.navigation.helpers

import android.net.Uri
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object NavArgsHelper {
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    // Substitutes the URL-encoded JSON value for the {no_anim} route placeholder
    @JvmStatic
    fun String.withNoAnim(noAnim: Boolean): String =
        replace("{no_anim}", Uri.encode(json.encodeToString<Boolean?>(noAnim)))
}
