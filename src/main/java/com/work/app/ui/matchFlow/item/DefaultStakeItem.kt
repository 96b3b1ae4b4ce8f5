/*
 * Renders a list of stakes as one rounded card of stacked rows, each pairing a name cell with a
 * fixed 64dp button whose content fades between a progress spinner and the stake text.
 * DefaultStakeItem's render hands its stakes and contract straight to DefaultStakeItemContent.
 * Each row records its own window y position into remembered state during layout. It hands that
 * state to the button's click modifier as a getter, so the modifier can read the latest measured
 * value rather than one fixed at composition.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.ui.matchFlow.StakeItemContract

import java.util.ArrayList
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.app.model.StakeModel
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickWithOffset
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Holds the stakes shown by one item; being a data class, two items with equal stake lists compare
 * equal.
 */
data class DefaultStakeItem(
    val stakes: List<StakeModel>
) : FlexibleStakeItem {
    @Composable
    override fun render(
        modifier: Modifier,
        contract: StakeItemContract
    ) {
        // All drawing is delegated, so this item and direct callers of the content function
        // produce the same layout.
        DefaultStakeItemContent(modifier, stakes, contract)
    }
}

@Composable
fun DefaultStakeItemContent(modifier: Modifier,
                            stakes: List<StakeModel>,
                            contract: StakeItemContract){
    // Clipping the whole column to 12dp corners rounds the outer card, and the 1dp spacing leaves
    // thin gaps between rows where the parent's background shows through.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        stakes.forEachIndexed {index, stakeModel ->
            key(stakeModel.stake.apid) {
                // Stays 0f until the row's first layout pass sets the real window y.
                val buttonY = remember {
                    mutableFloatStateOf(0f)
                }
                // Intrinsic minimum height lets the button fill the row's height alongside the
                // name cell.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .onGloballyPositioned { coord ->
                            buttonY.floatValue = coord.positionInWindow().y
                        },
                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                    verticalAlignment = Alignment.Bottom,

                    ) {
                    Box (
                        modifier = Modifier
                            .weight(weight = 1f,
                                fill = true)
                            .defaultMinSize(minHeight = 40.dp)
                            .background(
                                color = AppTheme.appColorScheme.background,
                                shape = RectangleShape
                            )
                            .padding(vertical = 12.dp, horizontal = 16.dp),
                        contentAlignment = Alignment.Center

                    ){
                        // The stake name is ellipsized when it does not fit the cell.
                        Text(
                            text = stakeModel.stake.name.value,
                            style = body16Medium,
                            color = AppTheme.appColorScheme.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2
                        )
                    }
                    // Only the right-hand button corners are rounded, to match the card edge: with
                    // three stakes, index 0 gets top-end, index 2 bottom-end and index 1 stays
                    // square. With a single stake, index 0 matches the first branch, so only its
                    // top-end corner is rounded.
                    val shape = when(index){
                        0 -> RoundedCornerShape(topEnd = 12.dp)
                        stakes.lastIndex -> RoundedCornerShape(bottomEnd = 12.dp)
                        else -> RectangleShape
                    }
                    // A change in the stake's progress flag cross-fades the button content instead
                    // of swapping it abruptly.
                    AnimatedContent(
                        targetState = stakeModel.progress,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentAlignment = Alignment.CenterEnd,
                        label = "stake content animation",
                        modifier = Modifier
                            .requiredSize(64.dp)
                            .fillMaxHeight()
                            .stakeBackground(stakeModel, shape)
                            .stakeClickWithOffset(stakeModel, false, contract, buttonY::floatValue, contract)
                    ){isInProgress ->
                        Box (contentAlignment = Alignment.CenterEnd){
                            // While the stake is in progress a 24dp spinner replaces the stake
                            // text.
                            if (isInProgress)
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = AppTheme.appColorScheme.progressIndicatorColor,
                                    strokeWidth = 3.dp
                                )
                            else StakesText(stakeModel)
                        }
                    }

                }
            }
        }
    }
}
