/*
 * Displays the currently selected bonus as a tappable card, or an empty full-width slot when no
 * bonus is selected. The caller supplies the state holder and a SelectedBonusContract. The
 * composable reads the state and hands it to AnimatedContent, which cross-fades and scales between
 * cards whenever the state value changes. A tap on the card body calls hintPlaceBonusBet, and a
 * tap on the close icon calls unselectBonus.
 */
package com.work.app.uiCoreCompose.components.betting.selectedBonus.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.betting.selectedBonus.SelectedBonusContract
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconPadding
import com.work.app.uiCoreCompose.theme.colors.backgroundColor
import com.work.app.uiCoreCompose.theme.colors.iconTint

/**
 * Incoming content starts 90 ms after the swap begins, so it overlaps only the last 130 ms of the
 * 220 ms exit. It fades in from fully transparent and grows from 92% to full size over 220 ms.
 */
private val enterTransition = fadeIn(
    initialAlpha = 0.0f,
    animationSpec = tween(
        durationMillis = 220,
        delayMillis = 90,
    ),
) + scaleIn(
    initialScale = 0.92f,
    animationSpec = tween(
        durationMillis = 220,
        delayMillis = 90,
    ),
)

/**
 * Outgoing content starts at once, with no delay. It fades out fully and shrinks to 92% over 220
 * ms, so it has finished by 220 ms, while the incoming content runs from 90 ms to 310 ms.
 */
private val exitTransition = fadeOut(
    targetAlpha = 0.0f,
    animationSpec = tween(
        durationMillis = 220,
    ),
) + scaleOut(
    targetScale = 0.92f,
    animationSpec = tween(
        durationMillis = 220,
    ),
)

@Composable
fun SelectedBonusComponent(
    modifier: Modifier,
    selectedBonusUiState: State<SelectedBonusUiState>,
    selectedBonusContract: SelectedBonusContract,
) {
    // Reading value here during composition subscribes this composable to the state holder, so any
    // new state recomposes it and retargets the animation.
    val uiState = selectedBonusUiState.value

    // AnimatedContent compares each new target to the previous one by equality and runs the
    // transition only when they differ. Its default size transform animates the height change
    // between the card and the empty slot.
    AnimatedContent(
        modifier = modifier,
        targetState = uiState,
        transitionSpec = {
            enterTransition togetherWith exitTransition
        },
        label = "Selected bonus content"
    ) { state ->
        when (state) {
            is SelectedBonusUiState.Exists -> {
                // The whole rounded card is one click target that calls hintPlaceBonusBet. The
                // vertical padding comes after the click modifier, so the padded area still
                // responds to taps.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(12.dp),
                        )
                        .smartClickable(onClick = selectedBonusContract::hintPlaceBonusBet)
                        .padding(vertical = defaultSpacing),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // The close icon has its own click handler, separate from the card's. The
                    // outer start padding sits outside the 28 dp box. The inner padding shrinks
                    // the drawn glyph inside that box. Clipping comes before the click modifier so
                    // whatever the handler draws stays within the rounded corners.
                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(
                                start = iconPadding,
                            )
                            .size(28.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .smartClickable(onClick = selectedBonusContract::unselectBonus)
                            .padding(iconPadding),
                        painter = painterResource(id = R.drawable.ic_close_3),
                        contentDescription = "Unselect bonus",
                        tint = iconTint,
                    )

                    // The column spans the full width minus horizontal padding and centres its two
                    // text lines, spaced by defaultSpacing.
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = horizontalPadding,
                            )
                            .fillMaxWidth(fraction = 1.0f),
                        verticalArrangement = Arrangement.spacedBy(
                            space = defaultSpacing,
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Step-based auto-sizing tries sizes from the style's own font size down
                        // to 5 sp in 0.1 sp steps. It keeps the largest size that fits on one
                        // line, so a long translation shrinks instead of being cut. The colour
                        // lambda gives white at 70% opacity.
                        BasicText(
                            modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                            text = stringResource(R.string.selected_bonus),
                            style = body16Medium.copy(
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 1,
                            color = {
                                Color.White.copy(
                                    alpha = 0.7f,
                                )
                            },
                            autoSize = TextAutoSize.StepBased(
                                minFontSize = 5.sp,
                                maxFontSize = body16Medium.fontSize,
                                stepSize = 0.1.sp,
                            ),
                        )

                        // The bonus value uses the same one-line shrink-to-fit rule, capped at the
                        // display20Bold size, in solid white.
                        BasicText(
                            modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                            text = state.valueText,
                            style = display20Bold.copy(
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 1,
                            color = { Color.White },
                            autoSize = TextAutoSize.StepBased(
                                minFontSize = 5.sp,
                                maxFontSize = display20Bold.fontSize,
                                stepSize = 0.1.sp,
                            ),
                        )
                    }
                }
            }

            is SelectedBonusUiState.NotExists -> {
                // Has no content, so AnimatedContent has something to animate the card out to
                // while the size transform collapses the height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }
}
