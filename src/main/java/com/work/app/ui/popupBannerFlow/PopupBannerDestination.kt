/*
 * Registers the popup banner as a navigation destination. It takes the banner from a serializable
 * bundle and turns it into analytics parameters that are returned as saved arguments. It then
 * draws the base content, followed by the banner content driven by PopupBannerViewModel.
 */
package com.work.app.ui.popupBannerFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PopupBanner
import com.work.app.model.Screen
import com.work.app.navigation.NavigationDestination
import com.work.app.report.event.popupBanner.toAnalyticsParams
import com.work.app.ui.popupBannerFlow.component.PopupBannerContent
import com.work.app.ui.popupBannerFlow.impl.PopupBannerViewModel
import com.work.app.ui.popupBannerFlow.model.PopupBannerConstants
import kotlinx.serialization.Serializable

class PopupBannerDestination(bundle: PopupBannerBundle) : NavigationDestination<PopupBannerViewModel>() {
    override val screen: Screen = PopupBannerConstants.popupBannerScreen
    /**
     * Entries whose value is null are dropped, so the map holds only non-null Serializable values,
     * as savedArguments requires.
     */
    private val trackingBundle: Map<String, java.io.Serializable> = bundle.popupBanner.toAnalyticsParams()
        .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    override fun savedArguments(): Map<String, java.io.Serializable> = trackingBundle
    override val mainNavCmdBundle: MainNavCmdBundle?
        get() = null

    override fun isBackAllowed(): Boolean = false

    @Composable
    override fun Content(viewModel: PopupBannerViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        PopupBannerContent(modifier, viewModel)
    }

    @Serializable
    data class PopupBannerBundle(
        val popupBanner: PopupBanner
    )
}
