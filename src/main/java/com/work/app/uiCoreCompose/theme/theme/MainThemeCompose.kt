/*
 * Works out whether the app should render dark, picks the matching text styles, color schemes,
 * Lottie and drawable configurations and shimmer theme, and passes them to the content through
 * composition locals inside MaterialTheme and SharedTransitionLayout. With no override, the dark
 * flag follows the theme chosen in the app settings from Global.uiThemeFlow and falls back to the
 * system dark mode when that setting is SYSTEM. The resulting light or dark status and navigation
 * bar appearance is written to the hosting Activity window. The gray, background, ripple and error
 * colors go through animateColor so a theme switch fades instead of jumping. The content is
 * composed last, inside all the providers.
 */
package com.work.app.uiCoreCompose.theme.theme

import android.app.Activity
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import com.work.app.model.Global
import com.work.app.model.SystemBarsColors
import com.work.app.model.UITheme
import com.work.app.model.isDark
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.uiCoreCompose.components.shimmer.LocalShimmerTheme
import com.work.app.uiCoreCompose.components.shimmer.defaultShimmerTheme
import com.work.app.uiCoreCompose.components.shimmer.shimmerSpec
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.materialDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.materialLightColorScheme
import com.work.app.uiCoreCompose.theme.drawables.darkDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.lightDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.LocalDrawableConfiguration
import com.work.app.uiCoreCompose.theme.lotties.LocalLottieConfiguration
import com.work.app.uiCoreCompose.theme.lotties.darkConfiguration
import com.work.app.uiCoreCompose.theme.lotties.lightConfiguration
import com.work.app.uiCoreCompose.theme.typography.DarkTextStyles
import com.work.app.uiCoreCompose.theme.typography.LightTextStyles
import com.work.app.uiCoreCompose.theme.typography.LocalTextStyles
import com.work.app.uiCoreCompose.utils.animateColor
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

/**
 *
 * MainThemeCompose — корневая тема приложения.
 *
 *
 *  При изменении состояния useDarkTheme:
 *
 *  ┌─────────────────────────────────────────────────────────────┐
 *  │                                                             │
 *  │  1. ShimmerTheme пересоздаётся                              │
 *  │     - Цвета и эффект мерцания обновляются синхронно с темой │
 *  │                                                             │
 *  │  2. MaterialTheme пересоздаётся                             │
 *  │     - Обновляются стандартные Material цвета                │
 *  │     - Меняются lottie, drawable и другие configuration      │
 *  │                                                             │
 *  │  3. SharedTransitionLayout остаётся тем же                  │
 *  │     - Shared element transitions продолжают работать        │
 *  │                                                             │
 *  │  4. Плавно анимируем цвета                                  │
 *  │     - Через animateColor                                    │
 *  │                                                             │
 *  │  5. Все CompositionLocal пересоздаются синхронно            │
 *  │     - Проваливаются ниже по дереву UI через                 │
 *  │       CompositionLocalProvider                              │
 *  │                                                             │
 *  └─────────────────────────────────────────────────────────────┘
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MainThemeCompose(
    darkOverride: Boolean? = null,
    content: @Composable () -> Unit
) {
    // A non-null darkOverride wins outright, so nothing in the run block is composed and no theme
    // flow is collected. Because the block is composed conditionally, switching the override from
    // null to a value discards the remembered isDarkState.
    val isDark = darkOverride ?: run {
        val isSystemInDarkTheme = isSystemInDarkTheme()
        // Seeded synchronously from Global.uiTheme so the first frame already has a value before
        // the flow emits.
        val isDarkState = remember { mutableStateOf(Global.uiTheme.isDark()) }
        val isDark = isDarkState.value
        // Combines the system dark mode with the theme chosen in the app settings
        LaunchedEffect(isSystemInDarkTheme) {
            // The snapshotFlow reads a captured plain Boolean, so it emits once. A new system
            // value arrives only because the effect is keyed on isSystemInDarkTheme and restarts,
            // which rebuilds the combine with the fresh value.
            snapshotFlow { isSystemInDarkTheme }
                .combine(Global.uiThemeFlow) { systemInDarkTheme, uiTheme ->
                    isDarkState.value = when (uiTheme) {
                        // DARK and LIGHT ignore the system flag; only SYSTEM follows it. For
                        // example, with SYSTEM selected and the device switching to dark, the
                        // restarted effect emits true.
                        UITheme.DARK -> true
                        UITheme.LIGHT -> false
                        UITheme.SYSTEM -> systemInDarkTheme
                    }
                }
                .launchIn(this)
        }
        // Returns the value read during this composition; each write to isDarkState from the
        // effect causes a recomposition that passes through here again.
        isDark
    }

    // This and the following selections all switch on the same isDark, so typography, schemes and
    // configurations always flip together.
    val typography = if (isDark) DarkTextStyles else LightTextStyles

    val colorSchemaModel = if (isDark) {
        mainDarkColorScheme
    } else {
        mainLightColorScheme
    }

    val materialColorSchema = if (isDark) {
        materialDarkColorScheme
    } else {
        materialLightColorScheme
    }

    val lottieConfiguration = if (isDark) {
        darkConfiguration
    } else {
        lightConfiguration
    }

    val drawableConfiguration = if (isDark) {
        darkDrawableConfiguration
    } else {
        lightDrawableConfiguration
    }

    // The shimmer gradient runs base, highlight, base on a linear animation that restarts each
    // cycle. It is rebuilt on every recomposition from the target scheme, so its colors change
    // instantly rather than animating.
    val shimmerTheme = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = shimmerSpec(LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        blendMode = BlendMode.SrcAtop,
        shaderColors = listOf(
            colorSchemaModel.shimmerBase1,
            colorSchemaModel.shimmerHighLight1,
            colorSchemaModel.shimmerBase1,
        )
    )

    // The window's bar appearance is only managed when the theme is not overridden; in edit mode
    // the View has no real Activity window to change.
    if (darkOverride == null) {
        val view = LocalView.current
        if (!view.isInEditMode) {
            val topBarBackgroundColor = rememberTopBarBackgroundColorState()
            // An explicit SystemBarsColors.Value from the web view detector takes precedence over
            // anything derived from the top bar or theme.
            val color = LocalWebViewDetector.current.systemBarsColors.value
            val isTopBarDark = remember {
                // A top bar luminance below 0.5 counts as dark. For a white bar (luminance 1.0)
                // this is false, so isStatusAppearanceLight becomes true and the status bar icons
                // are drawn dark.
                derivedStateOf { topBarBackgroundColor.value.luminance() < 0.5f }
            }
            val isStatusAppearanceLight: Boolean
            val isNavigationAppearanceLight: Boolean
            when (color) {
                is SystemBarsColors.Value -> {
                    isStatusAppearanceLight = color.isAppearanceLightStatusBars
                    isNavigationAppearanceLight = color.isAppearanceLightNavigationBars
                }

                is SystemBarsColors.NotSet -> {
                    isStatusAppearanceLight = !isTopBarDark.value
                    // Without explicit colors, navigation bar icons are drawn dark only in the
                    // light theme.
                    isNavigationAppearanceLight = !isDark
                }
            }
            // Keyed on both flags so the window is written only when one of them changes, not on
            // every recomposition.
            LaunchedEffect(view, isStatusAppearanceLight, isNavigationAppearanceLight) {
                // If the View's context is not directly an Activity, for example a ContextWrapper,
                // the cast yields null and the bars are left untouched.
                val activity = view.context as? Activity ?: return@LaunchedEffect
                WindowInsetsControllerCompat(activity.window, view)
                    .isAppearanceLightStatusBars = isStatusAppearanceLight
                WindowInsetsControllerCompat(activity.window, view)
                    .isAppearanceLightNavigationBars = isNavigationAppearanceLight
            }
        }
    }

    // The Material scheme is handed over at its target values; only the app's own
    // AppColorSchemeModel below is animated.
    MaterialTheme(
        colorScheme = materialColorSchema
    ) {
        SharedTransitionLayout {
            // Rebuilt on every recomposition, with each animateColor call holding its own
            // animation state. The non-animated fields are copied from the target scheme and
            // switch at once.
            val animatedColorSchemaModel = AppColorSchemeModel(
                isDark = colorSchemaModel.isDark,
                brand = colorSchemaModel.brand,
                grayC1 = animateColor(colorSchemaModel.grayC1),
                grayC2 = animateColor(colorSchemaModel.grayC2),
                grayC3 = animateColor(colorSchemaModel.grayC3),
                grayC4 = animateColor(colorSchemaModel.grayC4),
                grayC5 = animateColor(colorSchemaModel.grayC5),
                grayC6 = animateColor(colorSchemaModel.grayC6),
                grayC7 = animateColor(colorSchemaModel.grayC7),
                grayC8 = animateColor(colorSchemaModel.grayC8),
                grayC9 = animateColor(colorSchemaModel.grayC9),
                grayC10 = animateColor(colorSchemaModel.grayC10),
                grayC11 = animateColor(colorSchemaModel.grayC11),
                grayC12 = animateColor(colorSchemaModel.grayC12),
                grayC13 = animateColor(colorSchemaModel.grayC13),
                background = animateColor(colorSchemaModel.background),
                ripple = animateColor(colorSchemaModel.ripple),
                shimmerBase1 = colorSchemaModel.shimmerBase1,
                shimmerBase2 = colorSchemaModel.shimmerBase2,
                shimmerHighLight1 = colorSchemaModel.shimmerHighLight1,
                shimmerHighLight2 = colorSchemaModel.shimmerHighLight2,
                inputBaseColor = colorSchemaModel.inputBaseColor,
                inputBorderColor = colorSchemaModel.inputBorderColor,
                errorContentColor = animateColor(colorSchemaModel.errorContentColor),
                errorContainerColor = animateColor(colorSchemaModel.errorContainerColor),
                menuItemColors = colorSchemaModel.menuItemColors,
                bottomMenuColors = colorSchemaModel.bottomMenuColors,
                matchScreenBackground = colorSchemaModel.matchScreenBackground,
                additionalColorScheme = colorSchemaModel.additionalColorScheme
            )
            // The ripple uses the target ripple color rather than the animated one, with a fixed
            // 0.2 alpha for the dragged, focused, hovered and pressed states.
            CompositionLocalProvider(
                LocalRippleConfiguration.provides(
                    value = RippleConfiguration(
                        color = colorSchemaModel.ripple,
                        rippleAlpha = RippleAlpha(
                            draggedAlpha = 0.2f,
                            focusedAlpha = 0.2f,
                            hoveredAlpha = 0.2f,
                            pressedAlpha = 0.2f
                        )
                    )
                ),
                LocalSharedTransitionScope provides this@SharedTransitionLayout,
                LocalShimmerTheme provides shimmerTheme,
                LocalColorScheme provides animatedColorSchemaModel,
                LocalLottieConfiguration provides lottieConfiguration,
                LocalDrawableConfiguration provides drawableConfiguration,
                LocalTextStyles provides typography
            ) {
                // The content sees every local provided above, including the
                // SharedTransitionLayout scope, which stays the same instance across theme
                // switches.
                content()
            }
        }
    }
}
