/*
 * Backs a dialog for subscribing to one match. Its view state shows which favourite type the match
 * has in the favourites repository, and whether a subscription is being processed.
 * requestSubscription stores the chosen type and then navigates to the enable-notifications
 * screen. The next time the notifications-enabled flow emits, the stored type is cleared. If
 * notifications are on, that type is emitted on eventFlow after a locked pause.
 */
package com.work.app.ui.matchFlow.ui.dialog_subscribe

import com.work.api.model.Match
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteType
import com.work.app.model.FavouritesObserver
import com.work.app.model.Screen
import com.work.app.model.forMatch
import com.work.app.model.navCmd.EnableNotificationsNavCmd
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.ui.matchFlow.MatchConstants
import com.work.app.uiCoreCompose.viewModel.BaseFavouriteMatchesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class SubscribeToMatchViewModel(
    userRepository: UserRepository,
    applicationRuntimeStorage: ApplicationRuntimeStorageImpl,
    favouriteMatchesRepository: FavouriteMatchesRepositoryImpl,
    internal val match: Match,
) : BaseFavouriteMatchesViewModel(
    screen = Screen.MATCH,
    favouritesObserver = FavouritesObserver.createRarely(),
    userRepository = userRepository,
    favouriteMatchesRepository = favouriteMatchesRepository,
) {
    /**
     * Holds the type from requestSubscription until the notifications flow next emits; null means
     * nothing is waiting.
     */
    private var pendingFavouriteType: FavouriteType? = null
    /**
     * True only while a pending type is being delivered; feeds isLocked.
     */
    private val processingState = MutableStateFlow(false)
    private val events = MutableSharedFlow<FavouriteType>()
    /**
     * Only the init collector emits here, and only after notifications are enabled.
     */
    val eventFlow = events

    /**
     * Recomputes whenever either flow changes. Loading and Error count as no subscription, so
     * every selection flag is false and the unsubscribe button is hidden.
     */
    val viewState: StateFlow<SubscribeToMatchViewState> =
        combine(
            processingState,
            favouriteMatchesRepository.favouritesFlow,
        ) { isProcessing, favourites ->
            val favouriteMatch = when (favourites) {
                is FavouriteMatches.Error, is FavouriteMatches.Loading -> null
                is FavouriteMatches.Success -> favourites.entries.forMatch(match)
            }

            SubscribeToMatchViewState(
                isLocked = isProcessing,
                isSelectedTypeLiteButton = favouriteMatch?.type == FavouriteType.LITE,
                isSelectedTypeFullButton = favouriteMatch?.type == FavouriteType.FULL,
                isVisibleUnsubscribeButton = favouriteMatch != null,
                isSelectedTypeFavouriteButton = favouriteMatch?.type == FavouriteType.FAVOURITE,
            )
        }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = run {
                // Built from the current values so the first state matches what combine would
                // produce before any collector starts.
                val favouriteMatch = when (val favourites = favouriteMatchesRepository.favouritesFlow.value) {
                    is FavouriteMatches.Error, is FavouriteMatches.Loading -> null
                    is FavouriteMatches.Success -> favourites.entries.forMatch(match)
                }
                SubscribeToMatchViewState(
                    isLocked = processingState.value,
                    isSelectedTypeLiteButton = favouriteMatch?.type == FavouriteType.LITE,
                    isSelectedTypeFullButton = favouriteMatch?.type == FavouriteType.FULL,
                    isVisibleUnsubscribeButton = favouriteMatch != null,
                    isSelectedTypeFavouriteButton = favouriteMatch?.type == FavouriteType.FAVOURITE,
                )
            },
        )

    init {
        // Emits the type chosen before the notifications request once notifications become enabled.
        applicationRuntimeStorage.notificationsEnabledFlow.onEach { isEnabled ->
            val pendingType = pendingFavouriteType ?: return@onEach
            // Cleared before the enabled check, so a refusal drops the choice and later emissions
            // don't reuse it.
            pendingFavouriteType = null
            if (!isEnabled) return@onEach

            processingState.value = true
            // Keeps the view locked for 750 ms before the event is sent.
            delay(750)
            // With no replay or buffer, this suspends until current collectors take the value; if
            // nothing is collecting, the value is lost.
            events.emit(pendingType)
            processingState.value = false
        }.launchIn(this)
    }

    fun requestSubscription(pendingFavouriteType: FavouriteType) {
        this.pendingFavouriteType = pendingFavouriteType
        navigate(
            navCmd = EnableNotificationsNavCmd(
                from = MatchConstants.matchScreen,
            )
        )
    }

    /**
     * Reads the repository directly rather than viewState. Returns null when entries are
     * unavailable or the match isn't among them.
     */
    fun currentFavouriteType(): FavouriteType? {
        val favourites = favouriteMatchesRepository.getFavouriteEntries()
        val favouriteMatch = favourites?.forMatch(match)
        return favouriteMatch?.type
    }
}
