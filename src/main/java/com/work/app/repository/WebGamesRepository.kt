/*
 * Declares a suspending load of the web games for one page type.
 */
package com.work.app.repository

import com.work.api.model.WebGame
import com.work.api.model.WebGamePage

interface WebGamesRepository {
    suspend fun loadWebGamePage(pageType: WebGamePage): List<WebGame>
}
