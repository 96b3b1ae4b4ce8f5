package com.work.app.ui.mainFlow.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.work.app.model.UINavigationStyle
import com.work.app.model.isBottomStyle
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import dev.chrisbanes.haze.HazeState

/**
 * The states are read during composition, so a change to any of them recomposes the bottom
 * component.
 */
internal class BottomComponentContent(
    private val uiFeatures: UiFeaturesHolder,
    private val navigationStyle: UINavigationStyle,
    private val flags: Flags,
    private val hazeState: HazeState,
    private val enabled: Boolean,
    private val bottomMenuViewModel: BottomMenuViewModel,
    private val basketButtonViewModel: BasketButtonViewModel,
    private val unauthorizedButtonsViewModel: UnauthorizedButtonsViewModel,
    private val isTransitioning: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>,
    private val fabExpanded: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(

    ) {
        // Hidden while a transition runs, while the menu is not shown, or while
        // uiFeatures.isEnabled is true. For example, shown, not transitioning and isEnabled false
        // gives visible.
        val isVisible = !isTransitioning.value && uiFeatures.isShown.value && !uiFeatures.isEnabled.value
        // Inverted: uiFeatures.isEnabled being true disables the component. This is separate from
        // the constructor's enabled, which is passed unchanged as enable.
        val isEnabled = !uiFeatures.isEnabled.value
        val isExpanded = sheetVisible.value
        val isFABExpanded = fabExpanded.value
        val isBottomStyle = navigationStyle.isBottomStyle()
        BottomComponent(
            flags = flags,
            isVisible = isVisible,
            isEnabled = isEnabled,
            hazeState = hazeState,
            isExpanded = isExpanded,
            enable = enabled,
            isFABExpanded = isFABExpanded,
            isBottomStyle = isBottomStyle,
            bottomMenuViewModel = bottomMenuViewModel,
            basketButtonViewModel = basketButtonViewModel,
            unauthorizedButtonsViewModel = unauthorizedButtonsViewModel,
        )


    }

}
