/*
 * Draws a rounded filter chip: a row with an optional leading icon, a text label and an optional
 * trailing icon over a background whose colors follow the selected flag. FilterChip maps a
 * FilterChipParams onto FilterChipContent, which does all the drawing. FilterChipContent takes its
 * palette from the style, animates the icon, text and background colors toward their selected or
 * unselected values, and animates each slot when its icon resource or label changes. The whole row
 * calls onClick, and the trailing icon can have its own handler.
 */
package com.work.app.uiCoreCompose.components.filterChip.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.body16Medium

/**
 * FilterChipLoading uses this shape too, so its placeholder has the same outline as a real chip.
 */
val chipShape = RoundedCornerShape(8.dp)
/**
 * Used for both the chip row and the loading box, and the 16dp icons are sized to sit inside it.
 */
val chipHeight = 32.dp

@Composable
fun FilterChip(
    modifier: Modifier = Modifier,
    style: FilterChipStyle = FilterChipStyle.Primary,
    params: FilterChipParams,
    onClick: () -> Unit,
    onTrailingIconClick: (() -> Unit)? = null
) {
    // The params fields are renamed here: clickable becomes enabled, tag becomes subtitle (used
    // only as a test tag), and the left and right image ids become the leading and trailing icons.
    FilterChipContent(
        modifier = modifier,
        label = params.labelTW.unwrapCompose(),
        selected = params.selected,
        enabled = params.clickable,
        subtitle = params.tag,
        style = style,
        leadingIconRes = params.leftImageResId,
        trailingIconRes = params.rightImageResId,
        onClick = onClick,
        onTrailingIconClick = onTrailingIconClick
    )
}

/**
 * Lower-level entry point that takes plain values, so callers without a FilterChipParams can still
 * draw a chip.
 */
@Composable
fun FilterChipContent(
    modifier: Modifier = Modifier,
    label: String,
    style: FilterChipStyle = FilterChipStyle.Primary,
    onClick: () -> Unit,
    subtitle: String? = null,
    enabled: Boolean = true,
    selected: Boolean,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    onTrailingIconClick: (() -> Unit)? = null
) {
    // Each color group in the palette has a selected value and an unselected value, and the
    // selected flag picks between them below.
    val colors = style.resolveColors()

    // When selected changes, the tint fades to the new color instead of jumping to it.
    val iconColor by animateColorAsState(
        targetValue = if (selected) {
            colors.iconColors.selected
        } else {
            colors.iconColors.unselected
        },
        label = "icon tint color animation"
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) {
            colors.textColors.selected
        } else {
            colors.textColors.unselected
        },
        label = "text color animation"
    )
    // The background is drawn with chipShape and uses the same selected-based choice as the icon
    // and text colors.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            colors.backgroundColors.selected
        } else {
            colors.backgroundColors.unselected
        },
        label = "background color animation"
    )

    // The width follows the content and the height is fixed at chipHeight. Clipping comes before
    // background and the click modifier, so the fill is cut to the rounded shape.
    Row(
        modifier = modifier
            // The subtitle doubles as the chip's test tag
            .applyIf(subtitle != null) {
                // The empty-string fallback only satisfies the non-null parameter type, because
                // the condition above already requires a subtitle.
                Modifier.testTag(tag = subtitle ?: "")
            }
            .wrapContentWidth()
            .height(chipHeight)
            .clip(chipShape)
            .background(backgroundColor, chipShape)
            .smartClickable(
                enabled = enabled,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The slot animates only when leadingIconRes changes, for example when it goes from null
        // to an id.
        AnimatedContent(
            targetState = leadingIconRes,
            contentAlignment = Alignment.Center
        ) { iconRes ->
            if (iconRes == null) {
                // With no leading icon, the slot shows EmptyDivider instead of an icon.
                EmptyDivider()
            } else {
                // A null contentDescription leaves the icon unlabeled, and the 8dp start padding
                // keeps it clear of the rounded edge.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = iconColor
                )
            }
        }

        // The label gets 12dp on a side with no icon and 4dp on a side next to an icon. With only
        // a leading icon, the left side is 8dp padding, a 16dp icon and 4dp, and the right side is
        // 12dp. This padding reads the current icon values directly, so it changes at once while
        // the icon slots animate.
        AnimatedContent(
            targetState = label,
            contentAlignment = Alignment.Center
        ) { text ->
            Text(
                text = text,
                modifier = Modifier.padding(
                    start = if (leadingIconRes == null) 12.dp else 4.dp,
                    end = if (trailingIconRes == null) 12.dp else 4.dp
                ),
                color = textColor,
                style = body16Medium
            )
        }

        // Works like the leading slot, but keyed on trailingIconRes.
        AnimatedContent(
            targetState = trailingIconRes,
            contentAlignment = Alignment.Center
        ) { iconResId ->
            if (iconResId == null) {
                EmptyDivider()
            } else {
                // The trailing icon gets its own click target only when a handler is given
                val clickableModifier = if (onTrailingIconClick != null) {
                    // A tap on this icon calls onTrailingIconClick, and the chip's own click modifier
                    // never receives a long press. A 16dp ripple radius draws a 32dp circle, the
                    // chip's full height.
                    Modifier
                        .padding(end = 8.dp)
                        .size(16.dp)
                        .smartClickableWithIndication(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(radius = 16.dp),
                            enabled = enabled,
                            onClick = onTrailingIconClick
                        )
                } else {
                    // With no handler, the plain icon has no click modifier, so a tap on it is
                    // handled by the row's onClick.
                    Modifier
                        .padding(end = 8.dp)
                        .size(16.dp)
                }
                // Uses the same animated tint as the leading icon.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier = clickableModifier,
                    tint = iconColor
                )
            }
        }
    }
}
