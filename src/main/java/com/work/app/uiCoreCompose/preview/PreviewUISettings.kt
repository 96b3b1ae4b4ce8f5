/*
 * Builds read-only UISettings for previews from fixed values, with the theme taken from the
 * current app color scheme. previewUiSettings reads that scheme during composition and passes it,
 * with preset defaults, into the private PreviewUISettings. The properties of PreviewUISettings
 * return those values, and its flows are created once and never updated.
 */
package com.work.app.uiCoreCompose.preview

import androidx.compose.runtime.Composable
import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.storage.UISettings
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

private class PreviewUISettings(
    private val presetUITheme: UITheme,
    systemDark: Boolean,
    private val largeText: Boolean,
    private val presetUIMatchCardType: UIMatchCardType,
    private val presetUINavigationStyle: UINavigationStyle,
    private val highContrast: Boolean
) : UISettings {

    // Setting any of these is ignored, so they always report their preset values.
    override var theme: UITheme
        get() = presetUITheme
        set(value) = Unit

    /**
     * Текущее состояние [theme] доступно через данный [StateFlow].
     */
    override val themeFlow: StateFlow<UITheme> = MutableStateFlow(presetUITheme)

    /**
     * Each flow gets its value once in the constructor, and nothing emits into it later, since
     * every setter ignores its input.
     */
    private val systemThemeFlow: StateFlow<Boolean> = MutableStateFlow(systemDark)

    private val largeTextFlow: StateFlow<Boolean> = MutableStateFlow(largeText)

    override var matchCardType: UIMatchCardType
        get() = presetUIMatchCardType
        set(value) = Unit

    private val highContrastFlow: StateFlow<Boolean> = MutableStateFlow(highContrast)

    override var navigationStyle: UINavigationStyle
        get() = presetUINavigationStyle
        set(value) = Unit

    override val navigationStyleFlow: StateFlow<UINavigationStyle> =
        MutableStateFlow(presetUINavigationStyle)

    /**
     * Shares the flow built from largeText, so compact mode and its flow both follow that
     * argument, which previewUiSettings sets to false.
     */
    override val compactModeFlow: StateFlow<Boolean> = largeTextFlow

    override var isCompactMode: Boolean
        get() = largeText
        set(value) = Unit

    /**
     * Shares the highContrast flow, and previewUiSettings passes true, so animations report as
     * enabled.
     */
    override val animationsEnabledFlow: StateFlow<Boolean> = highContrastFlow

    override val isAnimationsEnabled: Boolean get() = highContrast

    override val isDarkThemeFlow: StateFlow<Boolean> = systemThemeFlow

    override val matchCardTypeFlow: StateFlow<UIMatchCardType> =
        MutableStateFlow(presetUIMatchCardType)

    // A preview keeps no preferences, so there is nothing to clear.
    override fun setPreLiveAutoFavoriteValue(value: Boolean?, all: Boolean) = Unit
}

/**
 * Must be called from a composable, since it reads AppTheme, and each call builds a new instance.
 * With a dark scheme, theme is DARK and isDarkThemeFlow holds true.
 */
@Composable
fun previewUiSettings(): UISettings = PreviewUISettings(
    presetUITheme = if (AppTheme.appColorScheme.isDark) UITheme.DARK else UITheme.LIGHT,
    systemDark = AppTheme.appColorScheme.isDark,
    largeText = false,
    presetUIMatchCardType = UIMatchCardType.MODERN,
    presetUINavigationStyle = UINavigationStyle.BOTTOM_MENU,
    highContrast = true,
)
