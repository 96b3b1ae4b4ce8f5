package com.work.api.model

/**
 * The BetGames page: its game URL (null when the server gives none) and the page HTML.
 */
data class BetGames(
    val url: String?,
    val html: String,
) : java.io.Serializable
