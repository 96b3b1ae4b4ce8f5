/*
 * Checks two appearance settings through the app's Koin graph, which ScreenTest supplies as koin,
 * together with out for watching flows and dialogs. The theme test sets the theme on the
 * appearance view model, first dark and then light. For each pass it records, in one shared map,
 * the dark flag and normal2 text colour that the main and mono-coloured themes compose, and it
 * also checks the page URL that the URL transformer produces. The guide test sets a navigation
 * style on the guide's dialog contract and collects the dialog's close events. It then runs the
 * returned executable and waits for the stored style to change and for the guide dialog to be
 * routed again.
 */
package com.work.app.ui.appearanceSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.work.app.model.OnClosedWith
import com.work.app.model.Screen
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.other.UrlTransformer
import com.work.app.storage.UISettings
import com.work.app.ui.ScreenTest
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel
import com.work.app.ui.awaitThat
import com.work.app.ui.composeInApp
import com.work.app.ui.guideThemeAndNavStyleFlow.impl.GuideThemeAndNavStyleDialogContractImpl
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR
import com.work.app.uiCoreCompose.theme.colors.colorDarkThin1
import com.work.app.uiCoreCompose.theme.colors.colorLightThin1
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf

/**
 * Appearance and theme switching: the theme picked on the appearance screen is
 * the scheme the app's themes render, with text styles that can be read on it, and the one web pages
 * are asked for; the navigation style picked in the theme and navigation-style guide.
 */
class AppearanceThemeTest : ScreenTest() {
    @Test
    fun thePickedThemeIsTheSchemeBothThemesRender() {
        val model = koin.get<AppearanceSettingsViewModel>()
        // Each entry pairs a theme's dark flag with its normal2 text colour and is rewritten
        // whenever that theme composes.
        val seen = mutableMapOf<String, Pair<Boolean, Color>>()
        fun show(name: String, theme: @Composable (@Composable () -> Unit) -> Unit) =
            composeInApp { theme { seen[name] = AppTheme.appColorScheme.isDark to AppTheme.textStyles.normal2.color } }
        // The main theme is composed only once, so its entry can only match the second pass's
        // value if it recomposes when the setting changes.
        show("main") { MainThemeCompose(content = it) } // open while the theme changes
        val pages = koin.get<UrlTransformer>()

        for ((theme, dark) in listOf(UITheme.DARK to true, UITheme.LIGHT to false)) {
            model.wannaChangeUITheme(theme)
            // The stale mono entry is dropped first, so the wait below cannot pass on the previous
            // pass's value.
            seen.remove("mono")
            show("mono") { MonoColoredThemeCompose(content = it) } // a mono-coloured screen opened after the change
            awaitThat { seen["main"]?.first == dark && "mono" in seen }
            for (name in listOf("main", "mono")) {
                // On the DARK pass both themes must report true with colorDarkThin1; on the LIGHT
                // pass they must report false with colorLightThin1.
                assertEquals(name, dark to (if (dark) colorDarkThin1 else colorLightThin1), seen[name])
            }
            // Retried until the {is_dark} placeholder becomes the current flag, for example
            // ?dark=false on the LIGHT pass.
            awaitThat { runBlocking { pages.transformUrl("https://pages.test/?dark={is_dark}", {}, {}) } == "https://pages.test/?dark=$dark" }
        }
    }

    @Test
    fun aNavigationStylePickedInTheGuideIsAppliedAsItClosesAndTheGuideReopens() {
        val guide = koin.get<GuideThemeAndNavStyleDialogContractImpl> { parametersOf(Screen.SETTINGS, false) }
        val closed = mutableListOf<OnClosedWith>()
        out.watch(guide.closeFlow) { closed += it }
        // Gives the watch on closeFlow time to start before the close it must catch is emitted.
        Thread.sleep(100)
        // Picks a style that differs from the stored one, so the final check can only pass if the
        // guide applied it.
        val style = UINavigationStyle.entries.first { it != koin.get<UISettings>().navigationStyle }
        guide.setNavigationStyle(style)
        awaitThat { closed.size == 1 }
        (closed[0] as OnClosedWith.WithExecutable).executable.execute()
        awaitThat { koin.get<UISettings>().navigationStyle == style && out.dialogs.any { it is GuideThemeAndNavStyleCDR } }
    }
}
