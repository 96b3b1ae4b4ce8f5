/*
 * Draws a block of stakes as two stacked rows: a header row of stake names and a row of tappable
 * cells below it, with one column per stake in both rows. Each stake gets an equal share of the
 * width in both rows, so names line up over their cells. The block's measured width is kept in a
 * float state written during layout and read lazily by the click handler. Each cell crossfades
 * between a progress spinner and the stake text whenever the stake's progress flag flips.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickWithOffset
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Lays out the names row and the cells row for the given stakes. useShortName chooses which name
 * form is shown, and contract is handed to the click modifier.
 */
@Composable
fun MultipleRowStakeItemContent(
    modifier: Modifier,
    stakes: List<StakeModel>,
    useShortName: Boolean,
    contract: StakeItemContract,
) {
    // measured width of the content, handed to the click handler
    val width = remember { mutableFloatStateOf(0f) }

    // The 12dp clip rounds the outer corners of the whole block. The 1dp spacing leaves a thin gap
    // between the names row and the cells row.
    Column(
        modifier = modifier
            .onGloballyPositioned { coordinates -> width.floatValue = coordinates.size.width.toFloat() }
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.appColorScheme.background, RectangleShape)
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keying by apid ties each stake's animation state to that stake rather than to its
            // list position, so a reordered list does not carry a fade over to the wrong stake.
            stakes.forEach { model ->
                key(model.stake.apid) {
                    // A disabled stake's name fades to half opacity over 150ms, and it fades back
                    // to full when the stake is enabled again.
                    val alpha by animateFloatAsState(
                        targetValue = if (model.enabled) 1f else 0.5f,
                        animationSpec = tween(150),
                        label = "text color"
                    )

                    // weight(1f, true) gives every name the same width, so each label sits over
                    // its cell below.
                    Text(
                        modifier = Modifier
                            .graphicsLayer(alpha = alpha)
                            .weight(1f, true)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        text = if (useShortName) model.stake.name.shortValue else model.stake.name.value,
                        style = body16Medium,
                        color = AppTheme.appColorScheme.textPrimary,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top,
        ) {
            stakes.forEachIndexed { i, model ->
                key(model.stake.apid) {
                    // Only the outer bottom corners are rounded, to match the clipped block. With
                    // three stakes, index 0 gets bottomStart, index 2 gets bottomEnd and index 1
                    // stays square. With a single stake, index 0 matches the first branch, so only
                    // bottomStart is rounded.
                    val shape = when (i) {
                        0 -> RoundedCornerShape(bottomStart = 12.dp)
                        stakes.lastIndex -> RoundedCornerShape(bottomEnd = 12.dp)
                        else -> RectangleShape
                    }

                    // The content animates on model.progress, so switching between spinner and
                    // text crossfades. The background, size and click handling sit on the modifier
                    // and stay in place during the fade.
                    AnimatedContent(
                        targetState = model.progress,
                        modifier = Modifier
                            .weight(1f, true)
                            .height(40.dp)
                            .stakeBackground(model, shape)
                            .stakeClickWithOffset(
                                model,
                                model.enabled,
                                contract,
                                { width.floatValue },
                                contract,
                            ),
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentAlignment = Alignment.Center,
                        label = "stake container content"
                    ) { inProgress ->
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // inProgress is the animated target state, not model.progress read
                            // directly, so the outgoing and incoming content each keep their own
                            // value during the fade.
                            if (inProgress) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = AppTheme.appColorScheme.progressIndicatorColor,
                                    strokeWidth = 3.dp
                                )
                            } else {
                                StakesText(model)
                            }
                        }
                    }
                }
            }
        }
    }
}
