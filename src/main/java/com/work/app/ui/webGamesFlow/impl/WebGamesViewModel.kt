/*
 * Loads one web-games page, maps it into list items for the UI and turns taps on a game into
 * navigation. Loading starts from init and can be re-run through wannaLoad, either directly or
 * from an error-view action. Each run moves mutableState to Loading, waits briefly, fetches the
 * page for bundle.page and then ends in Success or Error. Error content is built for the screen
 * that matches the page, and balanceState is derived separately from the user repository.
 */
package com.work.app.ui.webGamesFlow.impl

import com.work.api.model.WebGame
import com.work.api.model.WebGamePage
import com.work.app.model.Action
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.WebGameBundle
import com.work.app.model.WebGamesBundle
import com.work.app.model.balanceStateFlow
import com.work.app.model.navCmd.WebGameNavCmd
import com.work.app.repository.UserRepository
import com.work.app.repository.WebGamesRepository
import com.work.app.storage.UISettings
import com.work.app.ui.webGamesFlow.WebGamesContentMapper
import com.work.app.ui.webGamesFlow.WebGamesContract
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WebGamesViewModel(
    uiSettings: UISettings,
    userRepository: UserRepository,
    webGamesBundle: WebGamesBundle,
    webGamesRepository: WebGamesRepository,
    webGamesContentMapper: WebGamesContentMapper,
) : BaseComposeViewModel(), WebGamesContract {

    private val bundle = webGamesBundle

    private val repository: WebGamesRepository = webGamesRepository

    private val contentMapper: WebGamesContentMapper = webGamesContentMapper

    // --- UI State ---
    private val mutableState = MutableStateFlow<UiState<List<FlexibleComposeItem>>>(UiState.Loading(null))

    override val uiState: StateFlow<UiState<List<FlexibleComposeItem>>> = mutableState

    /**
     * The when has no else branch, so it compiles only while these two cases cover every
     * WebGamePage; screen is used only when building error content.
     */
    private val screen: Screen = when (webGamesBundle.page) {
        WebGamePage.FAST_GAMES -> OtherScreens.FAST_GAMES
        WebGamePage.V_SPORTS -> OtherScreens.V_SPORTS
    }

    // --- Balance ---
    override val balanceState: StateFlow<BalanceState> = balanceStateFlow(
        this,
        uiSettings,
        userRepository,
    )

    /**
     * This runs after the properties above are initialised, because Kotlin initialises in
     * declaration order, so mutableState, bundle and repository already exist when the first load
     * starts.
     */
    init {
        wannaLoad()
    }

    override fun wannaLoad() {
        launch {
            runCatching {
                // Resetting to Loading first means a repeated call replaces any earlier Success or
                // Error while the new request is in flight.
                mutableState.update { UiState.Loading(null) }

                // The request starts 300 ms later, so Loading stays visible for at least that
                // long.
                delay(300)

                // This call's result is the value of the block and reaches onSuccess as items; any
                // exception thrown here or by delay goes to onFailure.
                repository.loadWebGamePage(bundle.page)
            }.onSuccess { items ->
                mutableState.update { UiState.Success(contentMapper.mapItems(items)) }
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // A cancellation is only reported when it wraps an actual failure
                    throwable.cause?.let { cause ->
                        mutableState.update {
                            UiState.Error(contentMapper.mapErrorState(screen, cause))
                        }
                    }
                } else {
                    // Any other failure becomes an Error built for the same screen.
                    mutableState.update {
                        UiState.Error(contentMapper.mapErrorState(screen, throwable))
                    }
                }
            }
        }
    }

    /**
     * The action is handed to dispatchById together with wannaLoad as its function argument, so
     * the action it matches goes back through the same loading sequence.
     */
    override fun onActionSelected(action: Action) =
        action.dispatchById(4100, this, function = ::wannaLoad)

    /**
     * Only the game's id is passed to the next screen.
     */
    override fun onGameClick(webGame: WebGame) =
        navigate(navCmd = WebGameNavCmd(webGameBundle = WebGameBundle(webGame.id)))
}
