/*
 * Describes the casino screen as a navigation destination: it hands the main navigation bundle to
 * the web-games base destination and fixes the casino screen, a non-full-screen layout and the
 * casino string as its label.
 */
package com.work.app.ui.casinoFlow

import com.olimp.app.R
import com.work.app.model.CasinoBundle
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination
import kotlinx.serialization.Serializable

class CasinoDestination(
    bundle: CasinoDestinationBundle
) : AbstractWGDestination(bundle.mainNavCmdBundle) {

    /**
     * Pairs the casino data with the navigation bundle; only the navigation bundle is read in this
     * class.
     */
    @Serializable
    data class CasinoDestinationBundle(
        val casinoBundle: CasinoBundle,
        val mainNavCmdBundle: MainNavCmdBundle
    )

    override val screen: Screen = OtherScreens.CASINO

    private val title: TextWrapper =
        R.string.casino.toTextWrapper()

    override val isFullScreen: Boolean
        get() = false

    override val defaultLabel: TextWrapper
        get() = title
}
