/*
 * Draws the match top bar as a Box with three overlaid layers: a left balloon, a centered actions
 * row and a right balloon. Whether each layer shows is read from viewState.actions. The balloons
 * fade in and out over 250 ms, while the actions row simply appears or disappears with
 * hasAnyActions. Tab taps go back through viewModel::wannaSelectHeaderTab, so the view model owns
 * the selection and this code only reflects the flags it exposes.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.viewStates.MatchViewState

/**
 * Composable function for actions top bar content.
 * Displays the actions row with animated balloons on both sides.
 */
@Suppress("LongParameterList")
@Composable
fun AnimatedVisibilityScope.ActionsTopBarContent(
    modifier: Modifier,
    viewState: MatchViewState,
    viewModel: MatchViewModel,
    containerWidth: Color
) {
    // Children are stacked rather than laid out in sequence, and each places itself with an align
    // modifier from this BoxScope. That is why the left and right modifiers are built inside this
    // lambda.
    Box(modifier = modifier) {
        // Left balloon is aligned to the start of the box
        val leftModifier = Modifier.align(Alignment.CenterStart)
        
        // While hidden, the balloon leaves composition once its exit fade finishes, so it takes no
        // space and gets no input.
        AnimatedVisibility(
            visible = viewState.actions.isLeftBalloonVisible,
            modifier = leftModifier,
            enter = fadeIn(animationSpec = tween(250)),
            exit  = fadeOut(animationSpec = tween(250))
        ) {
            ActionsTopBarLeftBalloon(viewModel)
        }

        // Actions row is centered in the box
        if (viewState.actions.hasAnyActions) {
            // isInfoVisible follows hasSecondaryActions, while every other tab uses its own
            // visible and selected flags. The containerWidth value is passed on as the indicator
            // color, and the row gets 6 dp of padding above and below.
            ActionsRow(
                indicatorColor = containerWidth,
                isInfoVisible = viewState.actions.hasSecondaryActions,
                isInfoSelected = viewState.actions.isInfoTabSelected,
                isBroadcastVisible = viewState.actions.isVideoTabVisible,
                isBroadcastSelected = viewState.actions.isVideoTabSelected,
                isTimelineVisible = viewState.actions.isTimelineTabVisible,
                isTimelineSelected = viewState.actions.isTimelineTabSelected,
                viewModel = viewModel,
                onTabSelected = viewModel::wannaSelectHeaderTab,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 6.dp)
            )
        }

        // Right balloon is aligned to the end of the box
        val rightModifier = Modifier.align(Alignment.CenterEnd)
        
        // Uses the same 250 ms fade timing as the left balloon, but is anchored at CenterEnd.
        AnimatedVisibility(
            visible = viewState.actions.isRightBalloonVisible,
            modifier = rightModifier,
            enter = fadeIn(animationSpec = tween(250)),
            exit  = fadeOut(animationSpec = tween(250))
        ) {
            ActionsTopBarRightBalloon(viewModel)
        }
    }
}

@Composable
private fun ActionsTopBarLeftBalloon(viewModel: MatchViewModel) {
}

@Composable
private fun ActionsTopBarRightBalloon(viewModel: MatchViewModel) {
}
