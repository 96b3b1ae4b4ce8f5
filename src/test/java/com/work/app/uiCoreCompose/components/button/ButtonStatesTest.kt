/*
 * Checks the colours that button types and an island style return inside a composition, and the
 * scale factor each height preset applies. For each scheme, the colours are read inside composeIn
 * and stored in a map keyed by role. After composeIn returns, they are compared with values taken
 * straight from the scheme or from shared colours. The scale test uses plain numbers and needs no
 * composition.
 */
package com.work.app.uiCoreCompose.components.button

import android.app.Application
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.button.util.halfAlpha
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainDarkColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.theme.colors.primary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The button types' colours for the enabled and disabled states, in each scheme, and the size presets' scaling. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonStatesTest {

    @Test
    fun disabledStateHalvesTheColoursOfEachType() {
        for (scheme in listOf(mainLightColorScheme, mainDarkColorScheme)) {
            // Values are nullable so that a role with no colour, such as the primary button's
            // border, can be stored and then checked with assertNull.
            val colors = mutableMapOf<String, Color?>()
            composeIn(scheme) {
                colors["primary"] = ButtonType.Primary.containerColor(true)
                colors["primaryOff"] = ButtonType.Primary.containerColor(false)
                colors["secondary"] = ButtonType.Secondary.containerColor(true)
                colors["negativeSecondary"] = ButtonType.NegativeSecondary.containerColor(true)
                colors["island"] = IslandStyle.Primary.containerColor()
                colors["tertiaryBorder"] = ButtonType.Tertiary.borderColor(true)
                colors["tertiaryBorderOff"] = ButtonType.Tertiary.borderColor(false)
                colors["primaryBorder"] = ButtonType.Primary.borderColor(true)
                colors["tertiaryOff"] = ButtonType.Tertiary.containerColor(false)
            }
            // Primary uses the shared primary colour rather than a scheme field, so it is the same
            // in both schemes. When disabled, it is that colour at alpha 0.5.
            assertEquals(primary, colors["primary"])
            assertEquals(primary.copy(alpha = 0.5f), colors["primaryOff"])
            assertEquals(scheme.backgroundSecondary, colors["secondary"])
            // NegativeSecondary is checked against the island's primary container colour, not a
            // scheme field, so the two must stay equal.
            assertEquals(colors["island"], colors["negativeSecondary"])
            assertEquals(scheme.border, colors["tertiaryBorder"])
            // The disabled tertiary border must equal halfAlpha applied to the scheme border,
            // which ties the disabled rule to that helper.
            assertEquals(scheme.border.halfAlpha, colors["tertiaryBorderOff"])
            assertNull(colors["primaryBorder"])
            // Transparent stays transparent when halved.
            assertEquals(Color.Transparent, colors["tertiaryOff"])
        }
    }

    @Test
    fun sizePresetsNeverShrinkAndLargeGrowsSlower() {
        // S given 0.8 returns 1, so the result never drops below 1. M passes 1.3 through
        // unchanged.
        assertEquals(1f, ButtonHeight.S.scale(0.8f))
        assertEquals(1.3f, ButtonHeight.M.scale(1.3f))
        assertEquals(1f, ButtonHeight.L.scale(1f))
        // L maps 1.5 to 1.3, with a 1e-6 tolerance for float rounding, while L given 1 stays 1. So
        // L grows by less than the factor it is given.
        assertEquals(1.3f, ButtonHeight.L.scale(1.5f), 1e-6f)
    }
}
