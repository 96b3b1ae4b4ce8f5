/*
 * Defines a single list entry that draws a settings icon in a rounded, tinted square and passes
 * taps to the list callback. Its id is the object itself and its index is a hash of its class, so
 * it has the same identity wherever it appears. Taps reach the listener only when that listener
 * implements ConfigureSportsClick.
 */
package com.work.app.uiCoreCompose.components.horizontalSports.item

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.common.event.ConfigureSportsClick
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

object ConfigureSportItem : FlexibleComposeItem {
    override val itemId: Any get() = ConfigureSportItem

    override fun isEnabled(): Boolean = false
    /**
     * A Class hash code stays fixed while the process runs but may differ between runs. It is not
     * a position in the list.
     */
    override fun getIndex(): Int = javaClass.hashCode()
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        listener: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The font scale drives both the slot height, 79 × scale capped at 140 dp, and the 51 ×
        // scale square.
        val fontScale = LocalConfiguration.current.fontScale
        // Black is used as the icon tint, as the background at 20 % alpha and as the ripple colour
        // at 60 % alpha.
        val color = Color.Black
        val iconTint = color
        val backgroundColor = color.copy(alpha = 0.2f)
        // Remembered so the ripple and press state carry across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // This is inner padding on each side of the square, so the glyph gets 51 × scale − 24 dp:
        // 27 dp at font scale 1 and 78 dp at font scale 2.
        val padding = 12f
        // The clip comes before the click handler and the size, so the ripple and background are
        // bounded by the 51 × scale square with 12 dp corners. The 8 dp side padding lies outside
        // the tappable area. At font scale 1 the square sits in a 79 dp slot with 14 dp above and
        // below it.
        val cornerRadius = 12f

        // Height follows the font scale, capped at 140 dp; the icon is centered inside it.
        val modifierBorder = modifier
            .testTag("button:favorite_header_settings")
            .height(minOf(79 * fontScale, 140f).dp)
            .wrapContentHeight(unbounded = true)
            .padding(horizontal = 8.dp)
            .clip(shape = RoundedCornerShape(size = cornerRadius.dp))

        // The onClick lambda is rebuilt only when the listener changes. A null listener, or one
        // that does not implement ConfigureSportsClick, turns the tap into a no-op.
        Icon(
            painter = painterResource(R.drawable.ic_settings_1),
            contentDescription = null,
            modifier = modifierBorder
                .smartClickableWithIndication(
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = color.copy(alpha = 0.6f),
                    ),
                    onClick = remember(listener) {
                        {
                            (listener as? ConfigureSportsClick)?.onConfigureClick()
                        }
                    },
                ).size((51 * fontScale).dp)
                .background(
                    color = backgroundColor,
                    shape = RectangleShape,
                )
                .padding(padding.dp),
            tint = iconTint,
        )
    }
}
