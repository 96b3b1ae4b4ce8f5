/*
 * Defines the fixed set of button color styles. Each subtype gives a border color, a content color
 * and a container color for the enabled or disabled state, plus a border width. Most data objects
 * pick either a fixed palette color or a value read from AppTheme.appColorScheme, and switch to
 * its halfAlpha variant when disabled. Custom instead hands each color to a ButtonColorProvider.
 * The color functions are @Composable, so they can only be called during composition.
 */
package com.work.app.uiCoreCompose.components.button.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.work.app.uiCoreCompose.components.button.component.ButtonColorProvider
import com.work.app.uiCoreCompose.components.button.util.halfAlpha
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.theme.colors.black
import com.work.app.uiCoreCompose.theme.colors.blue
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.colors.link
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Sealed, so a when over ButtonType can cover every style declared here without an else branch.
 */
sealed class ButtonType {
    /**
     * Every subtype ends up with defaultBorderWidth; Custom overrides it, but with the same value,
     * so the width never differs between styles here.
     */
    open val borderWidth: Dp = defaultBorderWidth

    /**
     * Null means the style draws no border; among the data objects only Tertiary returns a
     * non-null color.
     */
    @Composable
    abstract fun borderColor(enabled: Boolean): Color?

    @Composable
    abstract fun contentColor(enabled: Boolean): Color

    @Composable
    abstract fun containerColor(enabled: Boolean): Color

    data object Primary : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            return if (enabled) primary else primary.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return if (enabled) black else black.halfAlpha
        }
    }

    data object Secondary : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // Read from the theme's color scheme at call time, so this follows whatever scheme
            // AppTheme exposes, unlike the fixed palette colors used by Primary, Blue or Positive.
            val color = AppTheme.appColorScheme.backgroundSecondary
            return if (enabled) color else color.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            val color = AppTheme.appColorScheme.content
            return if (enabled) color else color.halfAlpha
        }
    }

    data object Blue : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            return if (enabled) blue else blue.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return if (enabled) white else white.halfAlpha
        }
    }

    data object Positive : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            return if (enabled) green else green.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return if (enabled) white else white.halfAlpha
        }
    }

    data object NegativePrimary : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // Both container and content come from the error entries of the theme scheme, so this
            // style follows the theme rather than a fixed palette color.
            val color = AppTheme.appColorScheme.errorContainerColor
            return if (enabled) color else color.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            val color = AppTheme.appColorScheme.errorContentColor
            return if (enabled) color else color.halfAlpha
        }
    }

    data object NegativeSecondary : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // Borrows the container color of IslandStyle.Primary, so this background tracks that
            // style while the content still uses the error color.
            val color = IslandStyle.Primary.containerColor()
            return if (enabled) color else color.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            val color = AppTheme.appColorScheme.errorContentColor
            return if (enabled) color else color.halfAlpha
        }
    }

    data object NegativeTertiary : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // Transparent in both states, so only the content color shows whether the button is
            // disabled.
            return Color.Transparent
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            val color = AppTheme.appColorScheme.errorContentColor
            return if (enabled) color else color.halfAlpha
        }
    }

    data object ConstantWhite : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // Uses the fixed white and black palette values in both states, never the theme
            // scheme.
            return if (enabled) white else white.halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return if (enabled) black else black.halfAlpha
        }
    }

    data object ConstantTransparent : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // White at alpha 0.2 when enabled; when disabled, halfAlpha is applied on top of that
            // already translucent white, not on plain white.
            return if (enabled) white.copy(alpha = 0.2f) else white.copy(alpha = 0.2f).halfAlpha
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return if (enabled) white else white.halfAlpha
        }
    }

    data object Tertiary : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            // This is the only data object with a border, and the border takes the halfAlpha
            // variant together with the content when disabled.
            val color = AppTheme.appColorScheme.border
            return if (enabled) color else color.halfAlpha
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            return Color.Transparent
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            val color = AppTheme.appColorScheme.content
            return if (enabled) color else color.halfAlpha
        }
    }

    data object Link : ButtonType() {
        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            return null
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            return Color.Transparent
        }

        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return if (enabled) link else link.halfAlpha
        }
    }

    /**
     * A plain class rather than a data class, with equals, hashCode and toString written out
     * below; borderColorProvider defaults to null, which means no border.
     */
    class Custom(
        val borderColorProvider: ButtonColorProvider? = null,
        val contentColorProvider: ButtonColorProvider,
        val containerColorProvider: ButtonColorProvider,
    ) : ButtonType() {
        override val borderWidth: Dp = defaultBorderWidth

        @Composable
        override fun borderColor(enabled: Boolean): Color? {
            // A null provider yields null here, which callers of borderColor read as no border.
            return borderColorProvider?.resolveColor(enabled)
        }

        @Composable
        override fun containerColor(enabled: Boolean): Color {
            // Resolving the color, including any disabled variant, is left entirely to the
            // provider.
            return containerColorProvider.resolveColor(enabled)
        }


        @Composable
        override fun contentColor(enabled: Boolean): Color {
            return contentColorProvider.resolveColor(enabled)
        }

        /**
         * Two Custom instances are equal when borderWidth and all three providers match. Provider
         * comparison uses the providers' own equals, so two distinct provider instances without
         * value equality make the two types unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Custom) return false

            if (borderWidth != other.borderWidth) return false
            if (borderColorProvider != other.borderColorProvider) return false
            if (contentColorProvider != other.contentColorProvider) return false
            if (containerColorProvider != other.containerColorProvider) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields as equals, so equal instances hash alike. A null
            // borderColorProvider adds 0: with width hash h, the running value becomes 31 * h
            // before the content provider is mixed in.
            var result = borderWidth.hashCode()
            result = 31 * result + (borderColorProvider?.hashCode() ?: 0)
            result = 31 * result + contentColorProvider.hashCode()
            result = 31 * result + containerColorProvider.hashCode()
            return result
        }

        override fun toString(): String {
            // Lists every field that equals compares, in the same order.
            return "Custom(borderWidth=$borderWidth, borderColorProvider=$borderColorProvider, " +
                "contentColorProvider=$contentColorProvider, containerColorProvider=$containerColorProvider)"
        }
    }
}
