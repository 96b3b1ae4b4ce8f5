/*
 * Computes the visibility and enablement flags for the bottom area and lays it out: a basket
 * button above a blurred bar that holds a divider, the sign-in buttons and the bottom menu. The
 * class reads its State holders inside composition, so a change to any of them recomposes it and
 * forwards new booleans to BottomComponent. The extension function decides each section's
 * visibility from flags and screen state. It places the navigation-bar inset either outside or
 * inside the bar's background, depending on the system navigation mode.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.work.app.model.UINavigationStyle
import com.work.app.model.isBottomStyle
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import dev.chrisbanes.haze.HazeState
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.work.app.ui.common.bottomContent.basketButton.component.BasketButton
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenu
import com.work.app.ui.common.bottomContent.unauthorizedButtons.UnauthorizedButtons
import com.work.app.ui.mainFlow.model.SystemNavigation
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeChild

/**
 * Holds the shared states and view models so that invoke needs no parameters; each invoke reads
 * the current values afresh.
 */
internal class BottomComponentContent(
    private val uiFeatures: UiFeaturesHolder,
    private val navigationStyle: UINavigationStyle?,
    private val flags: Flags,
    private val hazeState: HazeState,
    private val enabled: Boolean,
    private val bottomMenuViewModel: BottomMenuViewModel,
    private val basketButtonViewModel: BasketButtonViewModel,
    private val unauthorizedButtonsViewModel: UnauthorizedButtonsViewModel,
    private val isTransitioning: MutableState<Boolean>,
    private val sheetVisible: State<Boolean>,
    private val fabExpanded: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(

    ) {
        // The bar shows only when no transition runs, the features holder reports it shown, and
        // uiFeatures.isEnabled is false. For example, isShown true and isEnabled false give true;
        // isEnabled true hides it whatever else holds.
        val isVisible = !isTransitioning.value && uiFeatures.isShown.value && !uiFeatures.isEnabled.value
        // The negation of uiFeatures.isEnabled, so the bar is both visible and enabled under the
        // same condition.
        val isEnabled = !uiFeatures.isEnabled.value
        // Reading these values here subscribes the composition, so a sheet or FAB toggle
        // recomposes the bottom component.
        val isExpanded = sheetVisible.value
        val isFABExpanded = fabExpanded.value
        val isBottomStyle = navigationStyle.isBottomStyle()
        // Passed in the order BottomComponent declares its parameters.
        BottomComponent(
            flags,
            isVisible,
            isEnabled,
            hazeState,
            isExpanded,
            enabled,
            isFABExpanded,
            isBottomStyle,
            bottomMenuViewModel = bottomMenuViewModel,
            basketButtonViewModel = basketButtonViewModel,
            unauthorizedButtonsViewModel = unauthorizedButtonsViewModel,
        )


    }

}

/**
 * The basket button sits outside the inner Column, so it gets neither the bar background, the blur
 * nor the inset padding.
 */
@Composable
internal fun AnimatedVisibilityScope.BottomComponentContent(
    flags: Flags,
    isExpanded: Boolean,
    showMenu: Boolean,
    isImeVisible: Boolean,
    isLoading: Boolean,
    basketButtonViewModel: BasketButtonViewModel,
    hazeState: HazeState,
    isTransparent: Boolean,
    unauthorizedButtonsViewModel: UnauthorizedButtonsViewModel,
    bottomMenuViewModel: BottomMenuViewModel,
) = Column(modifier = Modifier.fillMaxWidth()) {
    val context = LocalContext.current
    // Режим системной навигации: индекс в SystemNavigation.entries, null если неизвестен
    val navigation = remember {
        // The -1 default makes getOrNull return null when the setting is absent; remember has no
        // keys, so the mode is read once and a later change of system setting is not seen here.
        val navigationMode = Settings.Secure.getInt(context.contentResolver, "navigation_mode", -1)
        SystemNavigation.entries.getOrNull(navigationMode)
    }
    // The menu shows only if flags allow it, no sheet is expanded and showMenu is set.
    val isVisibleMenu = flags.isMenuBottomVisible &&
        !isExpanded &&
        showMenu
    // The sign-in buttons also hide while the keyboard is up or content is loading.
    val isVisibleButtons = flags.isNotAuthButtonsAllowed &&
        !isImeVisible &&
        !isExpanded &&
        !isLoading
    BasketButton(
        flags = flags,
        hidden = isExpanded,
        disabled = isLoading,
        contract = basketButtonViewModel,
    )

    // The two applyIf conditions are exact opposites, so the inset padding is applied exactly
    // once. In gesture mode with neither section visible, it comes before background, leaving the
    // inset undrawn. Otherwise it comes after, so the background and blur extend behind the system
    // bar.
    Column(
        modifier = Modifier
            .applyIf(
                navigation == SystemNavigation.GESTURE && (!isVisibleButtons && !isVisibleMenu),
            ) { Modifier.navigationBarsPadding() }
            .fillMaxWidth(1f)
            .background(AppTheme.appColorScheme.bottomBarBackground)
            .hazeChild(
                state = hazeState,
                style = HazeStyle(
                    backgroundColor = AppTheme.appColorScheme.bottomBarBackground,
                    tint = HazeTint(AppTheme.appColorScheme.bottomBarBackground.copy(alpha = 0.8f)),
                    fallbackTint = HazeTint(AppTheme.appColorScheme.bottomBarBackground),
                ),
            ) {
                // The blur layer is fully drawn when isTransparent is true and invisible when it
                // is false.
                alpha = if (isTransparent) 1f else 0f
            }
            .applyIf(
                navigation != SystemNavigation.GESTURE || isVisibleButtons || isVisibleMenu,
            ) { Modifier.navigationBarsPadding() },
    ) {
        // One divider separates the bar from whichever section is showing; with neither shown it
        // is hidden.
        UsualDivider(modifier = Modifier, visible = isVisibleMenu || isVisibleButtons)

        UnauthorizedButtons(
            visible = isVisibleButtons,
            contract = unauthorizedButtonsViewModel,
        )

        BottomMenu(
            isLiveScreen = isVisibleMenu,
            contract = bottomMenuViewModel,
        )
    }
}
