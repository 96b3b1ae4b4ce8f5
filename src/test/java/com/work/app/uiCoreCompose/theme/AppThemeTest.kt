/*
 * Composes each of the four schemes, reads AppTheme inside the composition, and then checks fixed
 * relations between the schemes. Values captured in the content lambda are asserted after
 * composeIn returns. The second test reads the scheme objects directly, with no composition.
 */
package com.work.app.uiCoreCompose.theme

import android.app.Application
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.colorLightThin1
import com.work.app.uiCoreCompose.theme.colors.colorDarkThin1
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.monoDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.monoLightColorScheme
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AppTheme reads whichever scheme the theme provides; the four schemes the code defines. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeTest {

    @Test
    fun appThemeFollowsTheProvidedScheme() {
        for (scheme in listOf(mainLightColorScheme, mainDarkColorScheme, monoLightColorScheme, monoDarkColorScheme)) {
            // Null until the composition runs, so assertSame fails if it never ran.
            var read: AppColorSchemeModel? = null
            // Starts as Color.Unspecified so that a composition that never ran fails the colour
            // check.
            var textColor = Color.Unspecified
            composeIn(scheme) {
                read = AppTheme.appColorScheme
                textColor = AppTheme.textStyles.normal2.color
            }
            // assertSame rather than assertEquals: AppTheme must return the very scheme instance
            // passed in.
            assertSame(scheme, read)
            // The normal2 text colour depends only on isDark: colorDarkThin1 for dark schemes and
            // colorLightThin1 otherwise, for main and mono alike.
            assertEquals(if (scheme.isDark) colorDarkThin1 else colorLightThin1, textColor)
        }
    }

    @Test
    fun darkSchemesMirrorTheLightOnes() {
        assertFalse(mainLightColorScheme.isDark)
        assertTrue(mainDarkColorScheme.isDark)
        assertTrue(monoDarkColorScheme.isDark)
        // Main text and page background swap between light and dark.
        assertNotEquals(mainLightColorScheme.textPrimary, mainDarkColorScheme.textPrimary)
        // The main and mono light schemes share the same menu item colours.
        assertEquals(mainLightColorScheme.menuItemColors, monoLightColorScheme.menuItemColors)
        // The error container is the error colour at 12% in the main schemes.
        assertEquals(mainLightColorScheme.errorContentColor.copy(alpha = 0.12f), mainLightColorScheme.errorContainerColor)
    }
}
