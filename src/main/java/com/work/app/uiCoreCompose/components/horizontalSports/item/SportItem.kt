/*
 * SportItem is a row entry for a horizontal sports strip: it pairs a Sport with a selection flag,
 * gives the flexible list a key and identity, and draws an icon over a label inside a rounded,
 * clickable box. Selection only changes colour, animating between full and half-opacity white over
 * 150 ms. Taps reach the callback only when it implements HorizontalSportsContract. Sizes follow
 * the system font scale, with a cap on the total height and a floor on the label area.
 */
package com.work.app.uiCoreCompose.components.horizontalSports.item

import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.model.rememberSportUIModel
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Medium

class SportItem(
    val sport: Sport,
    val selected: Boolean
) : FlexibleComposeItem {

    /**
     * The sport id is read once, at construction, and itemId returns it.
     */
    val sportId = sport.id

    /**
     * The key is built from the class name and the sport id, so the selected and unselected
     * versions of one sport share a key.
     */
    override fun getKey(): String = "${SportItem::class.java.name}_${sport.id}"

    override fun isSelectable(): Boolean = false

    /**
     * Every SportItem returns this same value, because it comes from the class object rather than
     * from the sport.
     */
    override fun getIndex(): Int = SportItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    override val itemId: Any get() = sportId

    /**
     * Equality covers both the sport and the selected flag, so toggling selection makes an item
     * unequal to its previous version even though its key is unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportItem) return false

        if (sport != other.sport) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * The hash combines the same two fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = sport.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SportItem(sport=$sport, isSelected=$selected)"
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        val iconAndTextColor by animateColorAsState(
            targetValue = if (selected) Color.White else Color.White.copy(0.5f),
            animationSpec = tween(durationMillis = 150),
            label = "Icon and text colors"
        )

        val fontScale = LocalDensity.current.fontScale
        // The height grows with the font scale up to 140dp: a scale of 1.0 gives 79dp, 1.5 gives
        // 118.5dp, and 2.0 would give 158dp, so it is capped at 140dp.
        val lineHeight =
            if (79 * fontScale > 140) 140.dp else (79 * fontScale).dp
        val lineHeightNormal = 44.dp
        // The label area is the scaled 44dp minus 12dp, but never less than 44dp. A scale of 1.0
        // gives 32dp, raised to 44dp, while 2.0 gives 76dp.
        val lineHeightSpaces = lineHeightNormal * fontScale - 12.dp
        val lineHeightSpacesWithMinimum = if (lineHeightSpaces < lineHeightNormal) lineHeightNormal else lineHeightSpaces

        Box(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .smartClickableWithIndication(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White.copy(alpha = 0.6f)),
                ) {
                    (callback as? HorizontalSportsContract)?.onSportSelected(sport)
                }
                .wrapContentWidth()
                .height(lineHeight)
                .padding(horizontal = 12.dp),
        ) {
            val viewData = rememberSportUIModel(sport.id)
            Icon(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .size((27 * fontScale).dp),
                painter = painterResource(viewData.iconResId),
                contentDescription = null,
                tint = iconAndTextColor,
            )

            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .wrapContentWidth()
                    .height(lineHeightSpacesWithMinimum),
            ) {
                // Multi-word names are stacked one word per line, because every space is replaced
                // with a newline. The 44dp minimum width keeps short labels from narrowing the
                // item.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .defaultMinSize(minWidth = lineHeightNormal),
                    // -20199 stands for all sports, 0 for other sports
                    text = when (sport.id) {
                        -20199 -> stringResource(R.string.all)
                        0 -> stringResource(R.string.other)
                        else -> sport.name.replace(" ", "\n")
                    },
                    color = iconAndTextColor,
                    style = body16Medium,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * The companion object has no members, so it only serves as a SportItem.Companion receiver for
     * extensions.
     */
    companion object
}
