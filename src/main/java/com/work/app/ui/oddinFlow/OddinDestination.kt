/*
 * Defines the navigation destination for the ODDIN screen, built from one serializable bundle
 * whose title becomes the default label; the screen is never full screen.
 */
package com.work.app.ui.oddinFlow

import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OddinBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination
import kotlinx.serialization.Serializable

class OddinDestination(bundle: OddinDestinationBundle) :
    AbstractWGDestination(bundle.mainNavCmdBundle) {

    override val screen: Screen = OtherScreens.ODDIN

    /**
     * The title is read once at construction, so defaultLabel returns the same value every time.
     */
    private val title = bundle.oddinBundle.titleTW

    override val defaultLabel: TextWrapper
        get() = title

    override val isFullScreen: Boolean
        get() = false

    @Serializable
    data class OddinDestinationBundle(
        val oddinBundle: OddinBundle,
        val mainNavCmdBundle: MainNavCmdBundle,
    )
}
