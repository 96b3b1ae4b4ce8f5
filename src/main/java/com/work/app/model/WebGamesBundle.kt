/*
 * Carries the chosen WebGamePage and is marked for both kotlinx serialization and
 * java.io.Serializable.
 */
package com.work.app.model

import com.work.api.model.WebGamePage
import kotlinx.serialization.Serializable

@Serializable
data class WebGamesBundle(
    val page: WebGamePage
) : java.io.Serializable
