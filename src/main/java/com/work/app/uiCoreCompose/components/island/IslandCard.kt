/*
 * Draws a card whose corner radii, content padding and bottom divider animate when their inputs
 * change. The public IslandCard hands its arguments to a private composable. That composable turns
 * the type and style into animated top and bottom radii, and the content padding into four
 * animated sides. On a Column it then applies, in this order, a graphicsLayer clip, a background
 * in the style's container color, an optional border and a click handler. Inside the Column, a
 * padded Box holds the caller's content, and an AnimatedContent below it shows the divider.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.border.customBorder
import com.work.app.uiCoreCompose.components.border.BorderSides
import com.work.app.uiCoreCompose.components.click.smartCombinedClickable
import com.work.app.uiCoreCompose.utils.paddingAnimationSpec
import com.work.app.uiCoreCompose.utils.toPaddingValues
import com.work.app.uiCoreCompose.zeroPadding

/**
 * Карточка-"остров" с настраиваемыми углами и bottom divider через [AnimatedContent].
 */
@Composable
internal fun IslandCard(
    modifier: Modifier,
    type: IslandType,
    style: IslandStyle = IslandStyle.Primary,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onCollapse: (() -> Unit)? = null,
    border: BorderStroke? = null,
    divider: IslandCardDivider? = null,
    contentPadding: PaddingValues = zeroPadding,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {

    // Arguments are passed by position, and the private function expects onCollapse after divider.
    // The three callbacks share one type, so putting them in a different order would still
    // compile.
    IslandCardComposable(
        modifier, type, style, enabled, onClick, onLongClick, border, divider, onCollapse,
        contentPadding, alignment, content
    )
}

@Composable
private fun IslandCardComposable(
    modifier: Modifier,
    type: IslandType,
    style: IslandStyle,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    border: BorderStroke?,
    divider: IslandCardDivider?,
    onCollapse: (() -> Unit)?,
    contentPadding: PaddingValues,
    alignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {

    // ALL_ROUNDED and TOP_ROUNDED round the top corners, while NO_ROUNDED and BOTTOM_ROUNDED keep them square.
    // Animating the value makes a type change morph the corners instead of jumping.
    val topRadius by animateDpAsState(
        targetValue = when (type) {
            IslandType.ALL_ROUNDED -> style.radius.dp
            IslandType.TOP_ROUNDED -> style.radius.dp
            IslandType.NO_ROUNDED,
            IslandType.BOTTOM_ROUNDED -> 0.dp
        }
    )
    // ALL_ROUNDED and BOTTOM_ROUNDED round the bottom corners, so a TOP_ROUNDED card has only its top corners
    // rounded and an BOTTOM_ROUNDED card only its bottom ones.
    val bottomRadius by animateDpAsState(
        targetValue = when (type) {
            IslandType.ALL_ROUNDED -> style.radius.dp
            IslandType.BOTTOM_ROUNDED -> style.radius.dp
            IslandType.NO_ROUNDED,
            IslandType.TOP_ROUNDED -> 0.dp
        }
    )

    // The direction is read once here so the left and right padding below resolve from start and
    // end values for the current direction. It also keys the remembered padding, so that padding
    // is rebuilt when the direction changes.
    val direction = LocalLayoutDirection.current

    // Each side animates on its own with paddingAnimationSpec. For example, if contentPadding's
    // top goes from 0.dp to 16.dp, top passes through the values in between over several frames
    // instead of jumping.
    val top by animateDpAsState(
        contentPadding.calculateTopPadding(),
        paddingAnimationSpec,
        "top padding animation"
    )
    val left by animateDpAsState(
        contentPadding.calculateLeftPadding(direction),
        paddingAnimationSpec,
        "left padding animation"
    )
    val right by animateDpAsState(
        contentPadding.calculateRightPadding(direction),
        paddingAnimationSpec,
        "right padding animation"
    )
    val bottom by animateDpAsState(
        contentPadding.calculateBottomPadding(),
        paddingAnimationSpec,
        "bottom padding animation"
    )

    // The remember is keyed on direction, so a layout-direction change creates a fresh state. The
    // next line overwrites that state on every composition, so it always holds the current four
    // animated sides.
    var animatedPadding by remember(direction) {
        mutableStateOf(direction.toPaddingValues(top, left, right, bottom))
    }
    animatedPadding = direction.toPaddingValues(top, left, right, bottom)
    // The card is clickable only when enabled and when at least one handler exists. With enabled =
    // true and all three callbacks null, this gives false.
    val isFocusableEnabled = enabled && (onClick != null || onLongClick != null || onCollapse != null)
    // The color is read here because containerColor is composable and cannot be called inside the
    // draw lambda below.
    val containerColor = style.containerColor()

    Column(
        modifier = modifier
            .graphicsLayer {
                // RoundRect takes its corners in the order top-left, top-right, bottom-right,
                // bottom-left. Both top corners use topRadius and both bottom ones use
                // bottomRadius, so the outline does not depend on layoutDirection.
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density,
                    ) = Outline.Rounded(
                        RoundRect(
                            size.toRect(),
                            CornerRadius(topRadius.toPx()),
                            CornerRadius(topRadius.toPx()),
                            CornerRadius(bottomRadius.toPx()),
                            CornerRadius(bottomRadius.toPx()),
                        )
                    )
                }
                // Clipping to that outline keeps both the content and the divider inside the
                // rounded corners.
                clip = true
            }
            .drawWithContent {
                // Paints the container color in a shape with the same radii as the clip. It runs
                // before drawContent so the content draws on top of it.
                drawOutline(
                    outline = RoundedCornerShape(
                        topStart = topRadius,
                        topEnd = topRadius,
                        bottomEnd = bottomRadius,
                        bottomStart = bottomRadius,
                    ).createOutline(size, layoutDirection, this),
                    color = containerColor,
                )
                drawContent()
            }
            .then(
                if (border != null) {
                    // The border sides follow the type. TOP_ROUNDED has no bottom edge, BOTTOM_ROUNDED has
                    // no top edge, and ALL_ROUNDED has all four.
                    Modifier.customBorder(
                        sides = when (type) {
                            IslandType.NO_ROUNDED -> BorderSides.HORIZONTAL
                            IslandType.ALL_ROUNDED -> BorderSides.ALL
                            IslandType.TOP_ROUNDED -> BorderSides.LEFT + BorderSides.RIGHT + BorderSides.TOP
                            IslandType.BOTTOM_ROUNDED -> BorderSides.LEFT + BorderSides.RIGHT + BorderSides.BOTTOM
                        },
                        shape = RoundedCornerShape(
                            topStart = topRadius,
                            topEnd = topRadius,
                            bottomEnd = bottomRadius,
                            bottomStart = bottomRadius,
                        ),
                        border = border
                    )
                } else {
                    // Without a border, the chain gets an empty Modifier and is otherwise
                    // unchanged.
                    Modifier
                }
            )
            .smartCombinedClickable(
                enabled = isFocusableEnabled,
                onLongClick = onLongClick,
                onDoubleClick = onCollapse,
                onClick = onClick,
            )
    ) {
        // The padding is applied inside the clipped, colored area. The background therefore
        // reaches the card edges, while the content is inset and placed by alignment.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(animatedPadding),
            contentAlignment = alignment,
            content = content
        )

        // Switching divider between values, including to or from null, is animated, and
        // IslandCardDividerContent renders each state.
        AnimatedContent(
            targetState = divider,
            label = "bottom divider animation",
            content = IslandCardDividerContent
        )
    }
}
