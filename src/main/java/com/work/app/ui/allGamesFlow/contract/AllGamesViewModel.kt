/*
 * Keeps the all-games list as a StateFlow of UI items and rebuilds it whenever the user, the app
 * language or the remote menu settings change, or when a favorite is toggled. Each rebuild asks
 * MenuSettingsResolver for game models and passes them through AllGamesContentMapper. The first
 * rebuild maps from scratch, and later ones also receive the current list. A favorite toggle
 * replaces that game's entry in the favorite list, writes the list to a per-login JSON file, then
 * rebuilds synchronously.
 */
package com.work.app.ui.allGamesFlow.contract

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.AllGameModel
import com.work.app.model.FavoriteState
import com.work.app.model.Language
import com.work.app.model.balanceStateFlow
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.MenuSettingsResolver
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.ui.allGamesFlow.event.AllGameItemListener
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapper
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AllGamesViewModel(
    uiSettings: UISettings,
    userRepository: UserRepository,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    private val languageSettings: LanguageSettings,
    private val menuSettingsResolver: MenuSettingsResolver,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val allGamesContentMapper: AllGamesContentMapper,
    private val acCheckParamsProvider: ACCheckParamsProvider,
) : BaseComposeViewModel(), NavCmdEvents, AllGameItemListener {

    private val _items: MutableStateFlow<List<FlexibleComposeItem>> = MutableStateFlow(listOf())
    internal val items: StateFlow<List<FlexibleComposeItem>> = _items

    /**
     * Selects mapGames for the first updateItems call and mapGamesWithItems for every later one.
     */
    private var firstLoad = true

    internal val balanceState: StateFlow<BalanceState> = balanceStateFlow(this, uiSettings, userRepository)

    init {
        // combine emits only after all three flows have each emitted once, then again on any
        // change; the user value is ignored, but a new user still triggers a rebuild, and
        // launchIn(this) ties collection to this view model's scope.
        combine(
            userRepository.userFlow,
            languageSettings.languageFlow,
            remoteSettingsGetter.menuSettingsState
        ) { _, language, menuSettings ->
            updateItems(
                appLanguage = language, items = menuSettingsResolver.buildGameModels(
                    acCheckParams = acCheckParamsProvider.checkParams,
                    appLanguage = language,
                    menuSettings = menuSettings,
                    deepLinkAnalyzer = deepLinkAnalyzer,
                )
            )
        }.launchIn(this)
    }

    override fun onFavoriteClick(model: AllGameModel): FavoriteEventResult {
        val newIsFavorite = !model.isFavorite
        val gameId = model.id
        val newFavoriteList = menuSettingsResolver.loadFavoriteStates().toMutableList()
        // Removes any existing entry for this id so the list holds one state per game; for
        // example, model id 7 with isFavorite false leaves no old 7 entry and appends
        // FavoriteState(7, true).
        newFavoriteList.firstOrNull { it.id == gameId }?.let { newFavoriteList.remove(it) }
        newFavoriteList.add(FavoriteState(gameId, newIsFavorite))
        // Cleared before the rebuild at the end of this method.
        menuSettingsResolver.cachedFavoriteStates = null

        // Persist the updated favorites in a file keyed by the user's login
        val login = menuSettingsResolver.userRepository.getUser()?.info?.login
        // With no logged-in user nothing is written, but the list is still rebuilt below.
        if (login != null) {
            val fileName = "favorite_web_games_$login"
            if (fileName.isNotBlank()) {
                val context = menuSettingsResolver.application
                try {
                    val json = Json.encodeToString(ListSerializer(FavoriteState.serializer()), newFavoriteList)
                    File(context.filesDir, fileName).writeText(json)
                } catch (e: Throwable) {
                    // A failed encode or write is printed, and the rebuild still runs.
                    e.printStackTrace()
                }
            }
        }

        updateItems(
            appLanguage = languageSettings.language,
            items = menuSettingsResolver.buildGameModels(
                acCheckParams = acCheckParamsProvider.checkParams,
                appLanguage = languageSettings.language,
                menuSettings = remoteSettingsGetter.menuSettingsState.value,
                deepLinkAnalyzer = deepLinkAnalyzer
            ),
        )

        // In the example above, this returns ResultAdded.
        return if (newIsFavorite) FavoriteEventResult.ResultAdded else FavoriteEventResult.ResultDeleted
    }

    private fun updateItems(appLanguage: Language, items: ArrayList<AllGameModel>) {
        val items = if (firstLoad) {
            firstLoad = false
            allGamesContentMapper.mapGames(language = appLanguage, allGames = items)
        } else {
            allGamesContentMapper.mapGamesWithItems(
                language = appLanguage, allGames = items, items = _items.value
            )
        }
        // The shadowing local holds the mapped list, and update replaces the whole value, which
        // the screen collects as items.
        _items.update { items }
    }
}
