/*
 * Declares the bet games destination on AbstractWGDestination, passing the bundle's main
 * navigation part to the parent and fixing screen, resource label and full-screen mode.
 */
package com.work.app.ui.betGamesFlow

import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination
import kotlinx.serialization.Serializable

class BetGamesDestination(bundle: BetGamesBundle) : AbstractWGDestination(bundle.mainNavCmdBundle) {
    override val screen: Screen = OtherScreens.BET_GAMES

    private val title = R.string.bet_games.toTextWrapper()

    override val defaultLabel: TextWrapper
        get() = title

    override val isFullScreen = true

    /**
     * Marked serializable so kotlinx.serialization can encode it; gameId may be null.
     */
    @Serializable
    data class BetGamesBundle(val gameId: String?, val mainNavCmdBundle: MainNavCmdBundle)
}
