/*
 * Describes navigation to the sport games TV screen. A serializable bundle carries an optional
 * initial product and the main navigation command bundle, which is handed to
 * AbstractWGDestination.
 */
package com.work.app.ui.sportGamesTvFlow

import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination

import kotlinx.serialization.Serializable

internal data class SportGamesTvDestination(
    val bundle: SportGamesTvDestinationBundle,
) : AbstractWGDestination(
    mainNavCmdBundle = bundle.mainNavCmdBundle,
) {

    @Serializable
    data class SportGamesTvDestinationBundle(
        val initialProduct: String?,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    /**
     * The getter always returns false, so this destination is never full screen, and its label
     * comes from a string resource.
     */
    override val isFullScreen: Boolean
        get() = false

    override val screen: Screen = Screen.SPORT_GAMES_TV

    override val defaultLabel: TextWrapper = R.string.sport_games_tv_title.toTextWrapper()
}
