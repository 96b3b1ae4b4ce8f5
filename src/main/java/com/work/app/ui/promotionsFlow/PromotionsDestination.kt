/*
 * Registers the promotions screen as a navigation destination driven by PromotionsViewModel. The
 * constructor bundle supplies the main navigation command bundle. Content first renders the base
 * content, then injects banner sizes from Koin and passes them to PromotionsContent along with
 * this destination, the resolved toolbar icon format, the view model and a remembered top bar
 * colour state.
 */
package com.work.app.ui.promotionsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.other.BannerSizes
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel
import com.work.app.ui.promotionsFlow.impl.PromotionsContent
import com.work.app.ui.promotionsFlow.model.PromotionsConstants
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

class PromotionsDestination(
    bundle: PromotionsBundle
) : NavigationDestination<PromotionsViewModel>() {

    override val screen: Screen = PromotionsConstants.screen
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    @Composable
    override fun Content(
        viewModel: PromotionsViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)
        val bannerSizes: BannerSizes = koinInject()

        PromotionsContent(
            modifier,
            bannerSizes,
            this,
            resolveToolbarIconFormat(mainNavCmdBundle),
            viewModel,
            rememberTopBarBackgroundColorState()
        )
    }

    /**
     * Serializable so kotlinx.serialization can encode it; initialPromoCode may be null.
     */
    @Serializable
    data class PromotionsBundle(
        val initialPromoCode: String?,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

}
