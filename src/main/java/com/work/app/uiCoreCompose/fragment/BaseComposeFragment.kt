/*
 * Fragment base that composes its screen under the theme held in themeState and wraps renderScreen
 * in a composition local that provides a ListScroller. The parent class calls setComposeContent
 * once the view exists. That content also hands the parent a focus-clearing action, which the
 * parent runs when the keyboard hides. themeState is read as Compose state, so assigning it a new
 * theme recomposes the content under that theme.
 */
package com.work.app.uiCoreCompose.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import com.work.app.uiCoreCompose.compositionLocals.ListScroller
import com.work.app.uiCoreCompose.compositionLocals.LocalListScroller
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose

/**
 * ComposeFragment that shows its screen in the theme held by the theme state
 * and provides a ListScroller to it
 */
abstract class BaseComposeFragment(
    initialTheme: Theme = Theme.MONO_COLORED,
) : ComposeFragment(initialTheme) {
    companion object {
        internal const val DEFAULT_CODE = 0
    }

    override fun setComposeContent(composeView: ComposeView) {
        composeView.setContent {
            val focusManager = LocalFocusManager.current
            // remember keyed on focusManager keeps one lambda per focus manager, so recomposition
            // reassigns the same instance unless the manager changes.
            val focusResetAction =
                remember(focusManager) {
                    { focusManager.clearFocus() }
                }
            this.focusResetAction = focusResetAction

            val currentTheme by themeState
            when (currentTheme) {
                Theme.MAIN -> MainThemeCompose { composeScreen() }
                Theme.MONO_COLORED -> MonoColoredThemeCompose { composeScreen() }
            }
        }
    }

    /**
     * Content of the screen, shown inside the theme and composition locals of this fragment
     */
    @Composable
    abstract fun renderScreen()

    @Composable
    fun composeScreen() {
        // A new ListScroller is created each time composeScreen recomposes, because it is not
        // remembered.
        CompositionLocalProvider(
            LocalListScroller provides ListScroller(),
        ) {
            renderScreen()
        }
    }
}
