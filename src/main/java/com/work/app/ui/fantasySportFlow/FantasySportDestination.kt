/*
 * Declares the navigation destination for the fantasy sport screen, with its screen key and
 * default label. The private topLevel flag is fixed at true, and it is what makes this destination
 * full screen.
 */
package com.work.app.ui.fantasySportFlow

import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination

class FantasySportDestination(
    mainNavCmdBundle: MainNavCmdBundle
) : AbstractWGDestination(mainNavCmdBundle) {

    private val topLevel: Boolean = true

    override val screen: Screen = OtherScreens.FANTASY_SPORT

    override val defaultLabel: TextWrapper =
        R.string.fantasy_sport.toTextWrapper()

    /**
     * Follows topLevel, so changing that flag also changes whether the screen is full screen.
     */
    override val isFullScreen = topLevel
}
