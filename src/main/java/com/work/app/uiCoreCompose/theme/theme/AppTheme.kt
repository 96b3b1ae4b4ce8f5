/*
 * Read-only access points for the theme values that MonoColoredThemeCompose provides through
 * composition locals. Each getter is @Composable and returns the current value of its local. It
 * therefore works only during composition, and only under a provider; the Lottie local throws when
 * there is none. The color scheme is reachable both as a property and as a @ReadOnlyComposable
 * function, and both read the same local.
 */
package com.work.app.uiCoreCompose.theme.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.drawables.DrawableConfigurationModel
import com.work.app.uiCoreCompose.theme.drawables.LocalDrawableConfiguration
import com.work.app.uiCoreCompose.theme.lotties.LocalLottieConfiguration
import com.work.app.uiCoreCompose.theme.lotties.LottieConfigurationModel
import com.work.app.uiCoreCompose.theme.typography.LocalTextStyles
import com.work.app.uiCoreCompose.theme.typography.TextStyles

object AppTheme {
    val appColorScheme: AppColorSchemeModel
        @Composable get() = LocalColorScheme.current

    // The getter form under which most screens read appColorScheme.
    @Composable
    @ReadOnlyComposable
    @JvmName("appColorScheme")
    fun getAppColorScheme(): AppColorSchemeModel = LocalColorScheme.current

    val drawableConfiguration: DrawableConfigurationModel
        @Composable get() = LocalDrawableConfiguration.current

    val lottieConfiguration: LottieConfigurationModel
        @Composable get() = LocalLottieConfiguration.current

    val textStyles: TextStyles
        @Composable get() = LocalTextStyles.current
}
