/*
 * Adds more deep link keys as DeepLinkParameters.Item values, each a key string paired with a
 * Compose color. It also holds one ready-made parameter built on the shared id key.
 */
package com.work.app.deepLink

import androidx.compose.ui.graphics.Color

internal object CDeepLinkParameters {
    val gameIdItem = DeepLinkParameters.Item("gameID", Color(0xFF0066FE))
    /**
     * The same game id under a snake_case key; it is a separate Item because data class equality
     * compares the key.
     */
    val gameIdSnakeItem = DeepLinkParameters.Item("game_id", Color(0xFFFE001E))
    val pageItem = DeepLinkParameters.Item("page", Color(0xFFB59292))
    val selItem = DeepLinkParameters.Item("sel", Color(0xFFB59292))
    val midItem = DeepLinkParameters.Item("mid", Color(0xFFB59292))
    val actionItem = DeepLinkParameters.Item("action", Color(0xFFB59292))
    val pathItem = DeepLinkParameters.Item("path", Color(0xFF0066FE))
    val sportIdSnakeItem = DeepLinkParameters.Item("sport_id", Color(0xFF5B9CF7))
    val tournamentIdItem = DeepLinkParameters.Item("tournament_id", Color(0xFF715BF7))

    /**
     * Reuses idItem from the shared catalog rather than declaring a new Item, so it matches other
     * parameters keyed on id.
     */
    val idParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.String,
            DeepLinkParameters.idItem,
            "31",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )
}
