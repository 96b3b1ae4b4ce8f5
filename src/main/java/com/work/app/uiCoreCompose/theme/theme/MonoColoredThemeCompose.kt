/*
 * Wraps content in the app's mono-colored theme. One boolean picks the dark or light text styles,
 * app color scheme, Material scheme, Lottie configuration and drawable configuration, and all of
 * them are provided to everything inside. Control nests MaterialTheme, SharedTransitionLayout,
 * CompositionLocalProvider and a Surface, so content can read AppTheme values and the shared
 * transition scope. Outside edit mode, a side effect also matches the system bar icon style to the
 * chosen theme.
 */
package com.work.app.uiCoreCompose.theme.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import android.app.Activity
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import com.work.app.model.Global
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.materialDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.materialLightColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.monoDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.monoLightColorScheme
import com.work.app.uiCoreCompose.theme.drawables.LocalDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.darkDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.lightDrawableConfiguration
import com.work.app.uiCoreCompose.theme.lotties.LocalLottieConfiguration
import com.work.app.uiCoreCompose.theme.lotties.darkConfiguration
import com.work.app.uiCoreCompose.theme.lotties.lightConfiguration
import com.work.app.uiCoreCompose.theme.typography.DarkTextStyles
import com.work.app.uiCoreCompose.theme.typography.LightTextStyles
import com.work.app.uiCoreCompose.theme.typography.LocalTextStyles

@Composable
fun MonoColoredThemeCompose(
  darkTheme: Boolean? = null,
  content: @Composable () -> Unit,
) {
  // An explicit darkTheme wins; null falls back to Global.isDarkThemeEnabled, read whenever this
  // function runs.
  val isDarkTheme = if(darkTheme != null) darkTheme else Global.isDarkThemeEnabled
  val textStyles = if (isDarkTheme) DarkTextStyles else LightTextStyles
  val appColorScheme = if (isDarkTheme) monoDarkColorScheme else monoLightColorScheme

  val materialColorScheme = if (isDarkTheme) materialDarkColorScheme else materialLightColorScheme

  val lottieConfiguration = if (isDarkTheme) darkConfiguration else lightConfiguration
  val drawableConfiguration = if (isDarkTheme) darkDrawableConfiguration else lightDrawableConfiguration

  val view = LocalView.current
  // A view in edit mode, as in layout previews, skips the bar update, so no window is touched
  // there.
  if (!view.isInEditMode) {
    // remember is keyed on view and isDarkTheme, so the same SystemBarsAppearance instance is kept
    // until either one changes; SideEffect runs it after every successful composition.
    SideEffect(remember(view, isDarkTheme) { SystemBarsAppearance(view, isDarkTheme) })
  }

  MaterialTheme(colorScheme = materialColorScheme) {
    SharedTransitionLayout {
      // The ripple uses the scheme's ripple color with alpha 0.2 in all four interaction states.
      // this is the SharedTransitionScope of the enclosing SharedTransitionLayout, exposed through
      // LocalSharedTransitionScope.
      CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = appColorScheme.ripple, rippleAlpha = RippleAlpha(0.2f, 0.2f, 0.2f, 0.2f)),
        LocalColorScheme provides appColorScheme,
        LocalSharedTransitionScope provides this,
        LocalLottieConfiguration provides lottieConfiguration,
        LocalDrawableConfiguration provides drawableConfiguration,
        LocalTextStyles provides textStyles,
      ) {
        // AppTheme.appColorScheme is read inside the provider, so it resolves to the scheme chosen
        // above, and grayC12 becomes the background behind content.
        Surface(color = AppTheme.appColorScheme.grayC12, content = content)
      }
    }
  }
}

/**
 * Gives the window's status and navigation bars dark icons on the light theme and light icons on
 * the dark one; a view outside an Activity leaves them as they are.
 */
private class SystemBarsAppearance(private val view: View, private val isDarkTheme: Boolean) : () -> Unit {
  override fun invoke() {
    val activity = view.context as? Activity ?: return
    WindowInsetsControllerCompat(activity.window, view).apply {
      isAppearanceLightStatusBars = !isDarkTheme
      isAppearanceLightNavigationBars = !isDarkTheme
    }
  }
}
