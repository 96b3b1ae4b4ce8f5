/*
 * Navigation destination that shows the menu for MenuViewModel on the bottom menu screen. Its top
 * bar colors are a fixed theme value. Its composable content runs the shared base content first.
 * It then renders MenuContent with properties built from the current theme and layout height,
 * passing the view model as contract and itself as listener.
 */
package com.work.app.ui.menuFlow

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.common.uiMenu.component.MenuContent
import com.work.app.ui.common.uiMenu.model.MenuContentProperties
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class MenuDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<MenuViewModel>() {
    override val screen: Screen = MenuConstants.bottomMenuScreen

    /**
     * The configuration, which may be null, is not read; every call returns the same theme colors.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        return topBarBackgroundColors
    }

    @Composable
    override fun Content(
        viewModel: MenuViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)
        val backgroundColor = AppTheme.appColorScheme.background
        val bottomContentHeight = LocalBottomContentHeight.current
        // remember is keyed on background color and bottom content height, so the properties
        // object is rebuilt only when one of them changes, such as on a theme switch or a new
        // bottom bar height. The screen and ButtonHeight.L stay fixed.
        val props =
            remember(backgroundColor, bottomContentHeight) {
                MenuContentProperties(
                    MenuConstants.bottomMenuScreen,
                    backgroundColor,
                    bottomContentHeight,
                    ButtonHeight.L,
                )
            }
        MenuContent(
            modifier = modifier,
            properties = props,
            contract = viewModel,
            listener = this,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
