/*
 * Main-flow view model that on construction resets tech info and runs the initializer delegate. It
 * exposes a combined string flow of three repository values and keeps one favourites observer
 * registered with the favourites repository between onStart and onStop.
 */
package com.work.app.ui.mainFlow

import com.work.app.model.FavouritesObserver
import com.work.app.other.initializer.InitializerDelegate
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.MessagesRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.TokenSender
import com.work.app.repository.UserRepository
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn

class MainViewModel(
    tokenSender: TokenSender,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    messagesRepository: MessagesRepository,
    techInfoRepository: TechInfoRepository,
    initializerDelegate: InitializerDelegate,
    private val favouriteMatchesRepository: FavouriteMatchesRepository
) : BaseComposeViewModel() {

    /**
     * One instance is kept so onStop removes exactly the observer onStart added.
     */
    private val favouritesObserver = FavouritesObserver.createRarely()

    /**
     * combine emits only after all three flows have emitted once, then again when any changes;
     * values "a", "b" and 3 give "a:b:3". WhileSubscribed keeps the upstream running only while a
     * collector exists.
     */
    val helpFlow: SharedFlow<String> =
        combine(
            idsRepository.idUpdates,
            userRepository.updatingFlow,
            messagesRepository.unreadCountFlow
        ) { appsFlyerId, userRepositoryUserUpdate, messagesUnreadCount ->
            "$appsFlyerId:$userRepositoryUserUpdate:$messagesUnreadCount"
        }.shareIn(this, SharingStarted.WhileSubscribed())

    /**
     * Each start registers the observer; a matching onStop is needed to avoid leaving it attached.
     */
    override fun onStart() {
        favouriteMatchesRepository.addObserver(favouritesObserver)
    }

    override fun onStop() {
        favouriteMatchesRepository.removeObserver(favouritesObserver)
    }

    /**
     * Runs after the property initializers above, so helpFlow is already built when tech info is
     * reset and initialization starts.
     */
    init {
        techInfoRepository.resetTechInfo()
        initializerDelegate.initialize()
    }
}
