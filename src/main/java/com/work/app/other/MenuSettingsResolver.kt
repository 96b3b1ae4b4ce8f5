/*
 * Builds the game entries for the menu by joining remotely configured games with enabled menu
 * items and with the user's saved favorite flags. buildGameModels keeps only remote games whose id
 * matches an enabled menu item key. It takes each game's favorite flag from the stored list, or
 * from the remote default when the list has no entry. filterFavorites reuses those models to drop
 * menu items marked as non-favorite. loadFavoriteStates reads a per-login JSON file from the app's
 * files directory and keeps the result in cachedFavoriteStates, so repeated calls for the same
 * login skip file access.
 */
package com.work.app.other

import android.app.Application
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.ACCheckParams
import com.work.app.model.AllGameModel
import com.work.app.model.FavoriteState
import com.work.app.model.FavoriteStatesCached
import com.work.app.model.Language
import com.work.app.model.MenuItem
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.model.MenuSettings
import com.work.app.repository.UserRepository
import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class MenuSettingsResolver(
    internal val application: Application,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    internal val userRepository: UserRepository,
) {

    /**
     * Holds the last key and states read from disk, reused while the login-derived key stays the
     * same.
     */
    internal var cachedFavoriteStates: FavoriteStatesCached? = null

    fun buildGameModels(
        acCheckParams: ACCheckParams,
        appLanguage: Language,
        menuSettings: MenuSettings,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ): ArrayList<AllGameModel> {
        val enabledMenuItems = menuSettings.getEnabledMenuItems(
            params = acCheckParams,
            language = appLanguage,
            deepLinkAnalyzer = deepLinkAnalyzer,
        )
        val enabledRemoteAllGames = remoteSettingsGetter
            .allGamesSettings
            .enabledRemoteAllGames

        val favoriteStates = loadFavoriteStates()

        // The result follows the order of enabledRemoteAllGames, and remote games with no matching
        // enabled menu item are dropped.
        return ArrayList(
            enabledRemoteAllGames.mapNotNull { remoteModel ->
                val menuItem = enabledMenuItems.firstOrNull { item ->
                    item.key == remoteModel.id
                } ?: return@mapNotNull null

                // A stored entry wins over the remote default, so a stored false with
                // isFavoriteByDefault true gives false. A game with no stored entry takes the
                // default.
                val isFavorite =
                    favoriteStates.find { it.id == remoteModel.id }?.isFavorite
                        ?: remoteModel.isFavoriteByDefault

                AllGameModel(
                    id = remoteModel.id,
                    order = remoteModel.order,
                    imageUrl = remoteModel.imageUrl,
                    imageResId = remoteModel.imageResId,
                    isFavorite = isFavorite,
                    canBeSelected = userRepository.getUser() != null,
                    menuItem = menuItem,
                )
            }
        )
    }

    // Favorite states are read from a per-login file and cached by that file's name
    fun loadFavoriteStates(): List<FavoriteState> {
        // With no user or no login the result is empty and the cache is left unchanged.
        val login = userRepository.getUser()
            ?.info
            ?.login
            ?: return emptyList()

        // For login "abc" the key, and the file name, is "favorite_web_games_abc".
        val key = "${FAVORITE_WEB_GAMES_KEY_PREFIX}$login"
        val cached = cachedFavoriteStates

        return if (cached?.key == key) {
            cached.states
        } else {
            val states =
                if (key.isNotBlank()) {
                    // A missing file, blank content, JSON that fails to parse and JSON that
                    // decodes to null all yield an empty list. A parse failure also prints its
                    // stack trace, and the empty result is cached like any other.
                    File(application.filesDir, key)
                        .takeIf { it.exists() }
                        ?.readText()
                        ?.takeIf { it.isNotBlank() }
                        ?.let { text ->
                            runCatching {
                                Json.decodeFromString(
                                    ListSerializer(FavoriteState.serializer()).nullable,
                                    text
                                )
                            }.onFailure {
                                it.printStackTrace()
                            }.getOrNull()
                        }
                }  else {
                    null
                } ?: emptyList()

            cachedFavoriteStates = FavoriteStatesCached(
                key = key,
                states = states,
            )

            states
        }
    }

    fun filterFavorites(
        acCheckParams: ACCheckParams,
        appLanguage: Language,
        menuItems: List<MenuItem>,
        menuSettings: MenuSettings,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ): ArrayList<MenuItem> {
        val allGameModels = buildGameModels(
            acCheckParams = acCheckParams,
            appLanguage = appLanguage,
            menuSettings = menuSettings,
            deepLinkAnalyzer = deepLinkAnalyzer,
        )
        // An item is kept unless its matching model is explicitly non-favorite. Items with no
        // model, or with isFavorite true, stay.
        return menuItems.filterTo(ArrayList()) { item ->
            allGameModels.find { it.id == item.key }?.isFavorite != false
        }
    }

    companion object {
        private const val FAVORITE_WEB_GAMES_KEY_PREFIX = "favorite_web_games_"
    }
}
