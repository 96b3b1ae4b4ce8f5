/*
 * Defines button size presets, each fixing a corner shape, height, icon size, text style and
 * horizontal content padding. S, M and L are singleton presets. Custom reuses L's height, icon
 * size and padding but takes its own shape and text style. Each preset turns a requested scale
 * factor into an applied one through scale: factors at or below 1 become 1f, S and M pass larger
 * factors through unchanged, and L damps them. Custom is a plain class, so it delegates scaling to
 * its base and supplies its own equality, hash and string form.
 */
package com.work.app.uiCoreCompose.components.button.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.largeHorizontalPadding
import com.work.app.uiCoreCompose.theme.title20Medium

/**
 * Every field is set once through the constructor, so only scale differs between subclasses.
 */
abstract class ButtonHeight(
    val shape: Shape,
    val height: Dp,
    val iconSize: Dp,
    val textStyle: TextStyle,
    val contentPadding: PaddingValues
) {

    /**
     * Small preset: standard small button size.
     */
    data object S : ButtonHeight(
        shape = RoundedCornerShape(8.dp),
        height = 24.dp,
        iconSize = 12.dp,
        textStyle = body16Medium.copy(
            fontSize = 12.sp
        ),
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) {
        /**
         * Clamps to a minimum of 1, so 0.8 or a zero or negative factor gives 1f, while 1.3 stays
         * 1.3.
         */
        override fun scale(scaleFactor: Float) =
            if (scaleFactor <= 1f) 1f
            else scaleFactor
    }

    /**
     * Medium preset: standard medium/default button size.
     */
    data object M : ButtonHeight(
        shape = RoundedCornerShape(8.dp),
        height = 32.dp,
        iconSize = 16.dp,
        textStyle = title20Medium.copy(
            fontSize = 14.sp
        ),
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) {
        /**
         * Same rule as S with no damping, e.g. 0.5 gives 1f and 2 gives 2f.
         */
        override fun scale(scaleFactor: Float) =
            if (scaleFactor <= 1f) 1f
            else scaleFactor
    }

    /**
     * Large preset: standard large button size.
     */
    data object L : ButtonHeight(
        shape = RoundedCornerShape(16.dp),
        height = 44.dp,
        iconSize = 20.dp,
        textStyle = display20Medium.copy(
            fontSize = 16.sp,
        ),
        contentPadding = PaddingValues(horizontal = largeHorizontalPadding)
    ) {
        /**
         * Factors up to 1 give 1f; larger ones grow at 60% of the rate, e.g. 1.5 -> 1.3.
         */
        override fun scale(scaleFactor: Float) =
            if (scaleFactor <= 1f) 1f
            else 1f + (scaleFactor - 1f) * .6f
    }

    /**
     * Size based on [L] with its own shape and text style.
     */
    class Custom(
        val basedOn: L,
        customShape: RoundedCornerShape,
        val customTextStyle: TextStyle
    ) : ButtonHeight(
        customShape,
        basedOn.height,
        basedOn.iconSize,
        customTextStyle,
        basedOn.contentPadding
    ) {

        /**
         * These fields repeat constructor values under Custom's own names for equals, hashCode and
         * toString. Because basedOn is the single L object, the height, icon size and padding here
         * always match L's.
         */
        val customShape: Shape = customShape
        val customHeight: Dp = basedOn.height
        val customIconSize: Dp = basedOn.iconSize
        val customContentPadding: PaddingValues = basedOn.contentPadding

        /**
         * Follows the base preset, so 1.5 becomes 1.3 and anything up to 1 becomes 1f.
         */
        override fun scale(scaleFactor: Float) =
            basedOn.scale(scaleFactor)

        /**
         * Compares by field values rather than by reference, so two instances built with equal
         * shapes and text styles are equal. Since the derived fields always come from L, only
         * customShape and customTextStyle can differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Custom) return false
            if (basedOn != other.basedOn) return false
            if (customShape != other.customShape) return false
            if (customHeight != other.customHeight) return false
            if (customIconSize != other.customIconSize) return false
            if (customTextStyle != other.customTextStyle) return false
            if (customContentPadding != other.customContentPadding) return false
            return true
        }

        /**
         * Hashes the same six fields that equals compares, using the 31-multiplier scheme, so
         * equal instances get equal hashes as hashed collections require.
         */
        override fun hashCode(): Int {
            var result = basedOn.hashCode()
            result = 31 * result + customShape.hashCode()
            result = 31 * result + customHeight.hashCode()
            result = 31 * result + customIconSize.hashCode()
            result = 31 * result + customTextStyle.hashCode()
            result = 31 * result + customContentPadding.hashCode()
            return result
        }

        /**
         * Lists the fields that equals compares, in the same order.
         */
        override fun toString(): String =
            "Custom(basedOn=$basedOn, customShape=$customShape, customHeight=$customHeight, " +
                "customIconSize=$customIconSize, customTextStyle=$customTextStyle, " +
                "customContentPadding=$customContentPadding)"
    }

    /** Maps a requested scale factor to the factor applied to this size. */
    abstract fun scale(scaleFactor: Float): Float
}
