/*
 * Draws one collapsible category as a card in a flexible list. The card has a header row with a
 * pin icon, the category name, an optional question icon and an expand arrow, followed by the
 * category's stake rows, which are gated by the expanded flag. CategoryWithStakesItem gives the
 * list its identity and type matching, then places CategoryContent and the stake rows inside an
 * IslandCard whose shape and padding follow the item's place in its group. Clicks leave through
 * the shared FlexibleCallback, which is cast to CategoryClick, CategoryInfoClick or
 * StakeItemContract depending on the control. The item holds no mutable state: pin, expansion,
 * description and stakes all come in as constructor values.
 */
package com.work.app.ui.matchFlow.item

import com.work.app.model.CategoryInfoBundle
import com.work.app.ui.matchFlow.callbacks.CategoryInfoClick
import com.work.app.ui.matchFlow.callbacks.CategoryClick
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.work.api.model.Category
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.composables.StakeAnimationContainer
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * As a data class, two items with equal category, flags, description and stake list compare equal.
 */
data class CategoryWithStakesItem(
    val category: Category,
    val isPinned: Boolean,
    val isExpanded: Boolean,
    val description: String?,
    val stakesItems: List<FlexibleStakeItem>
) : FlexibleComposeItem {
    /**
     * The list item as a whole is neither selectable nor enabled; all interaction goes through the
     * click handlers on the inner icons and row.
     */
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false

    /**
     * Returns the hash of the class object, not of the instance, so every CategoryWithStakesItem
     * reports the same index whatever its category.
     */
    override fun getIndex(): Int = javaClass.hashCode()

    val categoryId = category.id
    /**
     * Identity follows the category id only, so toggling pin or expansion or swapping stakes keeps
     * the same list identity.
     */
    override val itemId: Any get() = categoryId
    /**
     * Pinned and unpinned items count as different types even though they are the same class,
     * because the pin flag must match.
     */
    override fun isSameType(other: FlexibleComposeItem?): Boolean =
        other is CategoryWithStakesItem && other.isPinned == this.isPinned


    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {

        // The island type comes from the item's position, and the divider style is derived from
        // that type.
        val type = position.islandTypeForPosition()
        val divider = type.secondaryDividerFor()

        // The position within the group decides the vertical padding of the card content.
        val node = position.inGroup
        // The first item in a group gets 4dp on top.
        val topDp = when (node.value) {
            0 -> 4.dp; else -> 0.dp
        }

        // The last item gets 4dp on the bottom. With a group of one, the value is 0 and totalCount
        // - 1 is 0, so that item gets 4dp on both sides.
        val bottomDp = when (node.value) {
            node.totalCount - 1 -> 4.dp; else -> 0.dp
        }

        IslandCard(
            modifier = modifier, type = type, divider = divider,
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = topDp, bottom = bottomDp)
        ) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                CategoryContent(
                    category = category,
                    isSelected = isPinned,
                    isExpanded = isExpanded,
                    note = description,
                    callback = callback,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxWidth()
                        .testTag("text:category_name"),
                )

                // The stake rows are emitted inside the animation container, which receives the
                // expanded flag.
                StakeAnimationContainer(isExpanded) {
                    // Each stake has its own AnimatedContent, so one row can change kind and fade
                    // while the others stay put.
                    stakesItems.forEachIndexed { index, stakeItem ->
                        AnimatedContent(
                            targetState = stakeItem,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            // Animate only when the kind of stake item changes
                            contentKey = { it::class }
                        ) {
                            // The last stake gets 8dp of bottom padding and the others 16dp; with
                            // three stakes that is 16, 16 and 8. The callback must implement
                            // StakeItemContract whenever stakes are rendered, because the cast
                            // here is not a safe cast.
                            it.render(
                                Modifier
                                    .padding(
                                        start = 4.dp,
                                        bottom = if (index == stakesItems.lastIndex) 8.dp else 16.dp,
                                        end = 4.dp
                                    )
                                    .fillMaxWidth(),
                                callback as StakeItemContract
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This key links the placeholder appended to the annotated name with the matching entry in the
 * inline content map.
 */
private const val QUESTION_ICON = "questionIcon"

/**
 * Header row for a category. A tap on the row or on the arrow calls onCategoryDetailClick, a tap
 * on the pin calls onCategoryClick, and a tap on the question icon calls onCategoryInfoClick.
 * Every cast is a safe cast, so a callback lacking the interface simply ignores the click.
 */
@Composable
fun CategoryContent(
    category: Category,
    isSelected: Boolean,
    isExpanded: Boolean,
    note: String?,
    callback: FlexibleCallback?,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .clickableNoRipple { (callback as? CategoryClick)?.onCategoryDetailClick(category) }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val configuration = LocalConfiguration.current
        // The pin tint animates over 200ms between the accent colour when pinned and the tertiary
        // icon colour otherwise.
        val pinIconColor by animateColorAsState(
            targetValue = if (isSelected) {
                AccentColor
            } else {
                AppTheme.appColorScheme.iconTertiary
            },
            animationSpec = tween(durationMillis = 200),
            label = "pin icon color"
        )
        // An unpinned pin is drawn tilted by 45 degrees; pinning turns it upright over 200ms.
        val rotationAnim by animateFloatAsState(
            targetValue = if (isSelected) {
                0f
            } else {
                45f
            },
            animationSpec = tween(durationMillis = 200),
            label = "pin icon rotation"
        )
        // When expanded, the arrow turns 180 degrees so the down arrow points up.
        val arrowRotation by animateFloatAsState(
            targetValue = if (isExpanded) {
                180f
            } else {
                0f
            },
            animationSpec = tween(durationMillis = 200)
        )
        // Remembered per name and note. Without a note the text is only the name; with a note it
        // gains two spaces and the icon placeholder.
        val fullText = remember(category.name, note) {
            buildAnnotatedString {
                append(category.name)
                if (note != null) {
                    append("  ")
                    appendInlineContent(QUESTION_ICON)
                }
            }
        }
        // The question icon is sized in sp, scaled back down by the font scale
        val inlineContent = remember(configuration.fontScale, note) {
            // The map holds an entry only when a note exists, which matches the only case in which
            // fullText contains the placeholder.
            if (note != null) {
                val fontSize = 18.sp
                // The divisor never drops below 1.3. At font scale 1.0 the icon is 18 / 1.3, about
                // 13.85sp; at scale 2.0 it is 18 / 2 = 9sp, which the font scale then brings back
                // to about 18sp of screen size.
                val density = configuration.fontScale.coerceAtLeast(1.3f)
                mapOf(
                    QUESTION_ICON to InlineTextContent(
                        placeholder = Placeholder(
                            width = (fontSize.value).div(density).sp,
                            height = (fontSize.value).div(density).sp, // размер иконки
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        // Each inline icon keeps its own interaction source across recompositions
                        // so the ripple state is not lost.
                        val interactionSourceContentQuestionIcon = remember { MutableInteractionSource() }
                        val rippleContentQuestionIcon = ripple(
                            bounded = false,
                            radius = 14.dp
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_question),
                            contentDescription = "Show description",
                            modifier = Modifier
                                .smartClickableWithIndication(
                                    interactionSource = interactionSourceContentQuestionIcon,
                                    indication = rippleContentQuestionIcon,
                                    onClick = { (callback as? CategoryInfoClick)?.onCategoryInfoClick(CategoryInfoBundle(category, note.orEmpty())) }
                                )
                                .fillMaxSize(),
                            tint = AppTheme.appColorScheme.iconSecondary
                        )
                    }
                )
            } else {
                emptyMap()
            }
        }
        // The pin, the question icon and the arrow each have their own interaction source and
        // unbounded ripple, so pressing one does not ripple the others.
        val pinInteractionSource = remember { MutableInteractionSource() }
        val pinRipple = ripple(
            bounded = false,
            radius = 16.dp
        )

        Icon(
            painter = painterResource(R.drawable.ic_pin),
            contentDescription = null,
            modifier = Modifier
                .smartClickableWithIndication(
                    interactionSource = pinInteractionSource,
                    indication = pinRipple,
                    onClick = { (callback as? CategoryClick)?.onCategoryClick(category) }
                )
                .size(20.dp)
                .graphicsLayer {
                    // The delegated animated value is read inside the layer block, so each
                    // animation frame only updates the layer.
                    rotationZ = rotationAnim
                },
            tint = pinIconColor
        )
        // Weight 1f lets the name take all the width the icons leave, which pushes the arrow to
        // the end of the row.
        Text(
            text = fullText,
            inlineContent = inlineContent,
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Medium,
            modifier = Modifier.weight(1f)
        )
        val arrowTint = AppTheme.appColorScheme.iconSecondary
        val rippleArrow = ripple(
            bounded = false,
            radius = 16.dp
        )
        val interactionSourceArrow = remember { MutableInteractionSource() }
        // The arrow gives the same detail click as the row itself, but unlike the row it shows a
        // 16dp ripple.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier
                .smartClickableWithIndication(
                    interactionSource = interactionSourceArrow,
                    indication = rippleArrow,
                    onClick = { (callback as? CategoryClick)?.onCategoryDetailClick(category) }
                )
                .size(24.dp)
                .clip(CircleShape)
                .graphicsLayer {
                    // The arrow turns by the animated angle, flipping between down and up over
                    // 200ms.
                    rotationZ = arrowRotation
                },
            tint = arrowTint,
        )
    }
}
