/*
 * Declares the twain sport navigation destination on the web-game destination base. It is labelled
 * with the twain_sport string resource and is not shown full-screen.
 */
package com.work.app.ui.twainSportFlow

import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination

class TwainSportDestination(
    mainNavCmdBundle: MainNavCmdBundle
): AbstractWGDestination(mainNavCmdBundle) {
    override val screen: Screen = OtherScreens.TWAIN_SPORT
    private val title = R.string.twain_sport.toTextWrapper()
    override val defaultLabel: TextWrapper
        get() = title
    override val isFullScreen: Boolean
        get() = false
}
