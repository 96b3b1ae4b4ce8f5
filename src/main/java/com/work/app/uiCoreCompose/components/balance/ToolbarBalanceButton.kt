/*
 * Draws two 28dp toolbar pills whose translucent background defaults to the text colour at 20%
 * alpha. One pairs the balance text with an action icon and an optional gift button; the other
 * pairs it with an eye animation that toggles whether the balance is hidden. Clicks go back to the
 * caller through lambdas, and neither composable stores the balance. BalanceHeader's only local
 * state is which eye animation to show and whether it is playing, so the caller must pass in a new
 * BalanceState after onBalanceHiddenChanged before the text changes.
 */
package com.work.app.uiCoreCompose.components.balance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.olimp.app.R
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.EyeCloseToOpenLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.EyeOpenToCloseLottieProvider
import com.work.app.uiCoreCompose.theme.body16Regular

/**
 * Draws the gift button, shown only while there is a bonus balance, beside a balance pill of text
 * plus iconRes. Each reports its click through its own lambda. In both, clip comes before
 * smartClickable and background, so the RectangleShape fill and the click area end up with 8dp
 * rounded corners. For example, with the default white text the fill is white at 0.2 alpha.
 */
@Composable
fun ToolbarBalanceButton(
    modifier: Modifier = Modifier,
    spacing: Dp = 4.dp,
    iconTint: Color = Color.White,
    iconRes: Int = R.drawable.ic_toolbar_balance_button_plus,
    balanceState: BalanceState,
    textColor: Color,
    onBonusClick: () -> Unit,
    onBalanceClick: () -> Unit,
    backgroundColor: Color = textColor.copy(alpha = 0.2f)
) {
    // Fixes the height at 28dp and centres the row, so the gift button appearing or hiding changes
    // only the width.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(28.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(28.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bonus gift button, shown only while there is a bonus balance
            AnimatedVisibility(
                visible = balanceState.hasBonusBalance,
                enter = ComposeConstants.enterTop,
                exit = ComposeConstants.exitTop
            ) {
                // The end padding of 12dp comes before clip and size, so the gap sits outside the
                // clickable square. The square is 28dp, and the inner 4dp padding leaves a 20dp
                // glyph.
                Icon(
                    painter = painterResource(R.drawable.ic_gift_2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .smartClickable(onClick = onBonusClick)
                        .size(28.dp)
                        .background(color = backgroundColor, shape = RectangleShape)
                        .padding(4.dp),
                    tint = textColor
                )
            }
            // The start padding is 10dp and the end padding 4dp, so the text sits further from the
            // edge than the trailing icon; spacing sets the gap between the two.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .smartClickable(onClick = onBalanceClick)
                    .wrapContentWidth()
                    .height(28.dp)
                    .background(color = backgroundColor, shape = RectangleShape)
                    .padding(start = 10.dp, end = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BalanceText(
                    color = textColor,
                    textStyle = body16Regular,
                    balanceTextState = balanceState.balanceTextState
                )
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = iconTint
                )
            }
        }
    }
}


/**
 * Shows the balance with an eye animation; a click anywhere on the pill reports the opposite of
 * the current hidden flag.
 */
@Composable
fun BalanceHeader(
    modifier: Modifier = Modifier,
    balanceState: com.work.app.uiCoreCompose.components.balance.BalanceState,
    textColor: Color,
    backgroundColor: Color = textColor.copy(alpha = 0.2f),
    onBalanceHiddenChanged: (Boolean) -> Unit
) {
    // Chosen once from the hidden flag at first composition. remember has no key, so later
    // BalanceState changes do not replace it; only onClickEye does.
    val eyeLottie = remember {
        mutableStateOf<LottieProvider>(
            if (balanceState.balanceTextState.isBalanceHidden) EyeCloseToOpenLottieProvider
            else EyeOpenToCloseLottieProvider
        )
    }

    // Starts false, so on first show the eye stays on its first frame until a click.
    val playEyeAnimation = remember { mutableStateOf(false) }

    // Loaded from the current provider's raw resource, so switching providers switches the
    // animation that is drawn.
    val lottieEye by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            eyeLottie.value.getRawResId()
        )
    )

    val progressEye = animateLottieCompositionAsState(
        composition = lottieEye,
        isPlaying = playEyeAnimation.value
    )

    // Tints every layer of the eye animation with the text colour
    val dynamicProperties =
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                SimpleColorFilter(textColor.copy(alpha = 0.7f).hashCode()),
                "**"
            )
        )

    // Reads the flag at click time and picks the matching animation. For example, if hidden is
    // true it plays close-to-open and reports false; if hidden is false it plays open-to-close and
    // reports true.
    val onClickEye = {
        val hidden = balanceState.balanceTextState.isBalanceHidden
        eyeLottie.value = if (hidden) EyeCloseToOpenLottieProvider else EyeOpenToCloseLottieProvider
        playEyeAnimation.value = true
        onBalanceHiddenChanged(!hidden)
    }

    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(28.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .smartClickable(
                    onClick = onClickEye,
                )
                .wrapContentWidth()
                .height(28.dp)
                .background(
                    color = backgroundColor,
                    shape = RectangleShape
                )
                .padding(start = 10.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The test tag lets UI tests find the header balance text.
            BalanceText(
                modifier = Modifier.testTag("text:header_balance"),
                color = textColor,
                textStyle = body16Regular,
                balanceTextState = balanceState.balanceTextState
            )
            // The progress lambda resets playEyeAnimation at the end. Without that reset, the next
            // click would write true over true, the state would not change, and the animation
            // would not play again.
            LottieAnimation(
                composition = lottieEye,
                progress = {
                    // Stops playback once the eye animation has finished
                    if (progressEye.isAtEnd) playEyeAnimation.value = false
                    progressEye.progress
                },
                modifier = Modifier.size(18.dp),
                dynamicProperties = dynamicProperties,
                contentScale = ContentScale.Crop
            )
        }
    }
}
