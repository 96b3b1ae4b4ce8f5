/*
 * Draws the side drawer's sheet in a forced dark theme, with rectangular edges and a flat
 * container colour. For the burger-menu navigation style it fills the sheet with the shared menu
 * content, driven by the drawer's view model. For any other style, including null, the sheet stays
 * empty.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.model.Screen
import com.work.app.model.UINavigationStyle
import com.work.app.ui.common.uiMenu.component.MenuContent
import com.work.app.ui.common.uiMenu.model.MenuContentProperties
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.theme.colors.disabledTextColor
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.uiCoreCompose.windowInsets

/**
 * Takes the drawer state from its caller; the same DrawerState must also drive the enclosing modal
 * drawer for opening and closing to match this sheet.
 */
internal class DrawerMenuThemeContent(
    private val drawerState: DrawerState,
    private val navigationStyle: UINavigationStyle?,
    private val drawerMenuViewModel: DrawerMenuViewModel
) {

    @Composable
    operator fun invoke() {
        // darkOverride forces the dark palette, so disabledTextColor below resolves against dark
        // colours whatever the system theme.
        MainThemeCompose(darkOverride = true) {
            ModalDrawerSheet(
                drawerState,
                drawerShape = RectangleShape,
                drawerContainerColor = disabledTextColor,
                windowInsets = windowInsets
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only this style produces content; every other value leaves an empty
                    // full-size Box.
                    if (navigationStyle == UINavigationStyle.BURGER_MENU) {
                        // The bottom padding is the navigation-bar inset, so
                        // the menu can keep its items above the system bar.
                        val menuProperties = MenuContentProperties(
                            Screen.BURGER_MENU,
                            Color.Unspecified,
                            WindowInsets.navigationBars.asPaddingValues()
                                .calculateBottomPadding(),
                            ButtonHeight.M
                        )
                        // Remembered so the same state object, starting at the sheet colour,
                        // survives recompositions of the drawer.
                        val colorState = remember { mutableStateOf(disabledTextColor) }
                        MenuContent(
                            modifier = Modifier.fillMaxSize(),
                            properties = menuProperties,
                            contract = drawerMenuViewModel,
                            topBarBackgroundColorState = colorState
                        )
                    }
                }
            }
        }
    }

}
