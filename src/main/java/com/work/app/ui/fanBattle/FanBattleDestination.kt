/*
 * Declares the navigation destination for the fan battle screen. It binds the destination to its
 * screen key and default label and marks it as not full screen.
 */
package com.work.app.ui.fanBattle

import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination

class FanBattleDestination(
    mainNavCmdBundle: MainNavCmdBundle
) : AbstractWGDestination(mainNavCmdBundle) {

    override val screen: Screen = OtherScreens.FAN_BATTLE

    override val defaultLabel: TextWrapper =
        R.string.fan_battle.toTextWrapper()

    override val isFullScreen = false
}
