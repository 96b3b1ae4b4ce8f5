/*
 * Parses the "WebGamesSettings" list into AllGamesSettings, matching each entry by id against
 * RemoteSettingsDefaults.allGameModels for fallback values. The whole default is returned only
 * when "list" is missing or not a list. A present list whose entries are all skipped yields an
 * empty game list, not the defaults.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.AllGamesSettings
import com.work.app.remote.model.RemoteAllGameModel
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toNonNullList
import com.work.app.util.toStringOrNull

internal fun parseAllGames(wrapper: ConfigWrapper): AllGamesSettings {
    val webGamesSettingsSection = wrapper.getSection("WebGamesSettings")
    val defaultWebGamesSettings = RemoteSettingsDefaults.allGamesSettings

    val gamesList = webGamesSettingsSection["list"].toNonNullList()

    return if (gamesList != null) {
        val games = mutableListOf<RemoteAllGameModel>()
        gamesList.forEach { gameSettings ->
            val gameData = gameSettings.toNonNullHashMap() ?: return@forEach

            // An entry is skipped if it is not a map, has no id, has no order in either the data
            // or a matching default, or has no enabled flag. Enabled has no default fallback.
            val id = gameData["id"].toStringOrNull() ?: return@forEach
            val defaultGame = RemoteSettingsDefaults.allGameModels.firstOrNull { it.id == id }
            val order = gameData["order"].toInt() ?: defaultGame?.order ?: return@forEach
            val enabled = gameData["enabled"].toBoolean() ?: return@forEach

            val imageUrl = gameData["image_url"].toStringOrNull() ?: defaultGame?.imageUrl
            // The image resource comes only from the matching default game, so an unknown id gets
            // null.
            val imageResId = defaultGame?.imageResId
            // The flag defaults to true when neither the config nor a matching default game sets
            // it.
            val isFavoriteByDefault = gameData["is_favorite_by_default"].toBoolean()
                ?: defaultGame?.isFavoriteByDefault
                ?: true

            val game = RemoteAllGameModel(
                id = id,
                order = order,
                enabled = enabled,
                imageUrl = imageUrl,
                imageResId = imageResId,
                isFavoriteByDefault = isFavoriteByDefault
            )

            games.add(game)
        }
        // Games keep the order of the config list; the order field is stored but not used for
        // sorting here.
        AllGamesSettings(remoteAllGames = games)
    } else {
        defaultWebGamesSettings
    }
}
