/*
 * Navigation destination for the live games screen. It shows full screen, is tied to the
 * LIVE_GAMES screen and labels itself with the live games string resource. The rest of its
 * behaviour comes from AbstractWGDestination.
 */
package com.work.app.ui.liveGamesFlow

import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination

class LiveGamesDestination(
    mainNavCmdBundle: MainNavCmdBundle,
) : AbstractWGDestination(mainNavCmdBundle) {

    override val screen: Screen = OtherScreens.LIVE_GAMES

    override val isFullScreen: Boolean = true

    private val title: TextWrapper = R.string.live_games.toTextWrapper()

    /**
     * The label is built once into the title field, so every read returns the same TextWrapper.
     */
    override val defaultLabel: TextWrapper get() = title
}
