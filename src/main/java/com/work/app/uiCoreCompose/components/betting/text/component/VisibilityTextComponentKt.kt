package com.work.app.uiCoreCompose.components.betting.text.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.work.app.uiCoreCompose.components.betting.model.BettingUIConstants
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility
import com.work.app.uiCoreCompose.composables.AutoSizeText
import com.work.app.uiCoreCompose.theme.defaultTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * One-line auto-sized text component with [HideBy.FADE] animation.
 *
 * @param modifier [Modifier]
 * @param text [TextWithVisibility]
 * @param color text color
 * @param style text and component style
 * @param alignment text alignment
 * @param textModifier text modifier
 */
@Composable
fun OneLineVisibilityTextComponent(
    modifier: Modifier = Modifier,
    text: TextWithVisibility,
    color: Color = AppTheme.appColorScheme.white,
    style: TextStyle,
    alignment: Alignment = Alignment.Center,
    textModifier: Modifier = Modifier.wrapContentSize()
) {
    // Always fades, whatever the style. The text is removed from composition once the exit
    // animation ends.
    AnimatedVisibility(
        modifier = modifier,
        visible = text.isVisible,
        enter = BettingUIConstants.fadeEnterTransition,
        exit = BettingUIConstants.fadeExitTransition
    ) {
        // Resolved only while the content is composed, so hidden text is not resolved.
        val textString = text.value.unwrapCompose()
        // The font size ranges from the style size down to a third of it, e.g. 18.sp down to 6.sp.
        AutoSizeText(
            text = textString,
            modifier = textModifier,
            style = style,
            alignment = alignment,
            color = color,
            // the text may shrink down to a third of the style font size
            minTextSize = style.fontSize / 3,
            maxTextSize = style.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = style.textAlign
        )
    }
}

/**
 * Text component with [HideBy] animation
 *
 * @param modifier [Modifier]
 * @param text [TextWithVisibility]
 * @param color text color
 * @param style default [defaultTextStyle]
 * @param hideBy animation type
 * @param textModifier text modifier
 */
@Composable
fun VisibilityTextComponent(
    modifier: Modifier,
    text: TextWithVisibility,
    color: Color,
    style: TextStyle = defaultTextStyle,
    hideBy: HideBy,
    textModifier: Modifier = Modifier.wrapContentSize()
) {
    // Enter and exit come from the same hideBy, so text leaves the way it appeared.
    AnimatedVisibility(
        modifier = modifier,
        visible = text.isVisible,
        enter = when (hideBy) {
            // These when expressions must cover every HideBy value, so a new value needs both an
            // enter and an exit transition before this compiles.
            HideBy.FADE -> BettingUIConstants.fadeEnterTransition
            HideBy.ONE_LINE_FADE -> BettingUIConstants.oneLineFadeEnterTransition
            HideBy.SCALE -> BettingUIConstants.scaleEnterTransition
            HideBy.HORIZONTALLY -> BettingUIConstants.chipsEnterTransition
            HideBy.VERTICALLY -> BettingUIConstants.enterTransition
        },
        exit = when (hideBy) {
            HideBy.FADE -> BettingUIConstants.fadeExitTransition
            HideBy.ONE_LINE_FADE -> BettingUIConstants.oneLineFadeExitTransition
            HideBy.SCALE -> BettingUIConstants.scaleExitTransition
            HideBy.HORIZONTALLY -> BettingUIConstants.chipsExitTransition
            HideBy.VERTICALLY -> BettingUIConstants.exitTransition
        }
    ) {
        val textString = text.value.unwrapCompose()
        // Unlike the one-line variant, the font size is fixed and lines are unlimited, so long
        // text wraps.
        Text(
            modifier = textModifier,
            text = textString,
            color = color,
            style = style
        )
    }
}
