/*
 * Lays out the score header inside a constraint layout scope that the caller owns. Team 1's logo
 * and name sit on the left and team 2's on the right, with a centred score row between them and a
 * column of status texts below it. Each run clears the scope, declares new refs and constraints,
 * and compares the scope's helper hash before and after. If the hash changed, it reports through
 * onLayoutChanged once composition is applied. Status text visibility follows the incoming state
 * at once, but the displayed words are held in local state, so a text being cleared stays readable
 * while it animates out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.model.TeamsLogoUI
import com.work.app.uiCoreCompose.composables.AutoSizeText
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.scoreTextStyle

import kotlinx.coroutines.delay

/**
 * Holds what each invoke pass needs: the caller supplies layoutScope and recomposeTrigger, and
 * teamLogoContent is passed unchanged as onError to both team logos.
 */
internal class InfoContentWithScoreLayoutLambda(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val scoreState: HeaderTabInfoViewState.WithScoreState,
    private val teamLogoContent: (TeamsLogoUI.Team, Throwable) -> Unit,
) {
    // helpersHashCode and reset() are published internals of the constraint layout scope
    @Composable
    operator fun invoke() {
        // Assigns the caller's trigger state at the start of every run, before any constraint is
        // declared.
        recomposeTrigger.value = Unit
        // Read before reset so the check at the end can tell whether the constraints declared in
        // this pass changed the helpers.
        val currentHelperCode = layoutScope.helpersHashCode
        // Clears the scope before the refs below are created again for this pass.
        layoutScope.reset()
        with(layoutScope) {
            // Six refs in declaration order; guideSubmission is the score row and titleAnchor is
            // the status column, and both feed the barriers below.
            val (teamLogo1, title1, guideSubmission, titleAnchor,
                teamLogo2, title2) = layoutScope.createRefs()
            // These remember blocks have no keys, so they take only the first scoreState's text;
            // later values arrive through the LaunchedEffect.
            val additionalScoreDescriptionText = remember {
                mutableStateOf(scoreState.additionalScoreDescriptionText)
            }
            val additionalScoreText = remember {
                mutableStateOf(scoreState.additionalScoreText)
            }
            val matchStatusTextState = remember {
                mutableStateOf(scoreState.matchStatusText)
            }

            // Keyed on scoreState, so a new state cancels any pending delay and restarts the
            // updates; the match status text is copied without waiting.
            LaunchedEffect(scoreState) {
                matchStatusTextState.value = scoreState.matchStatusText

                // When a shown text becomes empty, its AnimatedVisibility below starts hiding at
                // once, but the held text stays for 250 ms, matching the 250 ms exit tween, so the
                // shrinking row still shows the old words instead of going blank. A change from
                // empty to text, or from one text to another, is applied immediately.
                if (
                    additionalScoreDescriptionText.value.isNotEmpty() &&
                    scoreState.additionalScoreDescriptionText.isEmpty()
                ) {
                    delay(250)
                }
                additionalScoreDescriptionText.value = scoreState.additionalScoreDescriptionText

                // Same rule for the extra text; the delays run one after the other, so if both
                // texts are cleared together, the extra text is cleared 500 ms after the effect
                // starts.
                if (additionalScoreText.value.isNotEmpty() && scoreState.additionalScoreText.isEmpty()) {
                    delay(250)
                }
                additionalScoreText.value = scoreState.additionalScoreText
            }

            // These barriers follow whichever of the score row and the status column is wider, so
            // both team columns stop 10 dp short of that edge.
            val submissionBarrierStart = layoutScope.createStartBarrier(guideSubmission, titleAnchor)
            val submissionBarrierEnd = layoutScope.createEndBarrier(guideSubmission, titleAnchor)

            // Team 1's logo sits at the top left, bounded on the right by the start barrier.
            TeamLogoImage(
                teamLogo = scoreState.teamsLogoUI.team1,
                onError = teamLogoContent,
                modifier = Modifier
                    .constrainAs(teamLogo1) {
                        start.linkTo(parent.start)
                        end.linkTo(submissionBarrierStart, 10.dp)
                        top.linkTo(parent.top)
                        height = Dimension.wrapContent
                    },
            )

            /*Title text for team 1*/
            AutoSizeText(
                text = scoreState.team1NameText,
                modifier = Modifier.constrainAs(title1) {
                    start.linkTo(parent.start)
                    end.linkTo(submissionBarrierStart, 10.dp)
                    top.linkTo(teamLogo1.bottom, 6.dp)
                    // The width spans from the parent start to 10 dp before the barrier; the text
                    // shrinks in 0.1 sp steps from display20Bold size down to 9 sp, and anything
                    // beyond three lines is ellipsized.
                    width = Dimension.fillToConstraints
                },
                color = Color.White,
                stepGranularityTextSize = 0.1.sp,
                minTextSize = 9.sp,
                maxTextSize = display20Bold.fontSize,
                alignment = Alignment.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = display20Bold,
                textAlign = TextAlign.Center,
                keepLineHeight = false,
            )

            /*Score*/
            Row(
                modifier = Modifier
                    .constrainAs(guideSubmission) {
                        // Centred horizontally on the parent and vertically on team 1's logo, so
                        // the score lines up with the logos.
                        centerHorizontallyTo(parent)
                        top.linkTo(teamLogo1.top)
                        bottom.linkTo(teamLogo1.bottom)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 12 dp boxes keep their space while the markers fade, so the score text
                // does not shift sideways when a submission marker appears or disappears.
                Box(modifier = Modifier.padding(end = 4.dp).size(12.dp)) {
                    AnimatedVisibility(
                        visible = scoreState.isTeam1SubmissionVisible,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        ScoreTeam1SubmissionContent(scoreState)
                    }
                }
                // Shows first then second, e.g. a pair of 2 and 1 gives "2 : 1"; the width is
                // capped at 72 dp, so a long score shrinks toward 9 sp on a single line.
                AutoSizeText(
                    text = "${scoreState.score.first} : ${scoreState.score.second}",
                    modifier = Modifier.sizeIn(minHeight = 24.dp, maxWidth = 72.dp).wrapContentWidth(),
                    color = Color.White,
                    stepGranularityTextSize = 0.1.sp,
                    minTextSize = 9.sp,
                    maxTextSize = scoreTextStyle.fontSize,
                    alignment = Alignment.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = scoreTextStyle,
                )
                Box(modifier = Modifier.padding(start = 4.dp).size(12.dp)) {
                    AnimatedVisibility(
                        visible = scoreState.isTeam2SubmissionVisible,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        ScoreTeam2SubmissionContent(scoreState)
                    }
                }
            }

            Column(
                modifier = Modifier.constrainAs(titleAnchor) {
                    // The status column hangs directly under the score row and is centred on it,
                    // not on the parent.
                    top.linkTo(guideSubmission.bottom)
                    centerHorizontallyTo(guideSubmission)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Visibility comes from scoreState, while the content reads matchStatusTextState,
                // which the effect updates without delay.
                AnimatedVisibility(
                    visible = scoreState.matchStatusText.isNotEmpty(),
                    enter = expandVertically(
                        animationSpec = tween(250),
                        expandFrom = Alignment.Top,
                    ) + fadeIn(tween(250)),
                    exit = shrinkVertically(
                        animationSpec = tween(250),
                        shrinkTowards = Alignment.Top,
                    ) + fadeOut(tween(250)),
                ) {
                    ScoreStatusContent(matchStatusTextState)
                }

                // Shown while the incoming description is non-empty; the content reads the delayed
                // copy so it keeps its text during the exit.
                AnimatedVisibility(
                    visible = scoreState.additionalScoreDescriptionText.isNotEmpty(),
                    enter = expandVertically(
                        animationSpec = tween(250),
                        expandFrom = Alignment.Top,
                    ) + fadeIn(tween(250)),
                    exit = shrinkVertically(
                        animationSpec = tween(250),
                        shrinkTowards = Alignment.Top,
                    ) + fadeOut(tween(250)),
                ) {
                    ScoreDescriptionContent(additionalScoreDescriptionText)
                }

                AnimatedVisibility(
                    visible = scoreState.additionalScoreText.isNotEmpty(),
                    enter = expandVertically(
                        animationSpec = tween(250),
                        expandFrom = Alignment.Top,
                    ) + fadeIn(tween(250)),
                    exit = shrinkVertically(
                        animationSpec = tween(250),
                        shrinkTowards = Alignment.Top,
                    ) + fadeOut(tween(250)),
                ) {
                    ScoreExtraContent(additionalScoreText)
                }
            }

            /*Team two*/
            TeamLogoImage(
                teamLogo = scoreState.teamsLogoUI.team2,
                onError = teamLogoContent,
                modifier = Modifier
                    .constrainAs(teamLogo2) {
                        // Mirrors team 1: starts 10 dp after the end barrier and reaches the
                        // parent end.
                        start.linkTo(submissionBarrierEnd, 10.dp)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        height = Dimension.wrapContent
                    },
            )

            /*Title text for team 2*/
            AutoSizeText(
                text = scoreState.team2NameText,
                modifier = Modifier.constrainAs(title2) {
                    start.linkTo(submissionBarrierEnd, 10.dp)
                    end.linkTo(parent.end)
                    top.linkTo(teamLogo2.bottom, 6.dp)
                    width = Dimension.fillToConstraints
                },
                color = Color.White,
                stepGranularityTextSize = 0.1.sp,
                minTextSize = 9.sp,
                maxTextSize = display20Bold.fontSize,
                alignment = Alignment.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = display20Bold,
                textAlign = TextAlign.Center,
                keepLineHeight = false,
            )
        }

        // Compared only after every constraint is declared; SideEffect runs onLayoutChanged once
        // this composition is applied, and nothing runs when the hash is unchanged.
        if (layoutScope.helpersHashCode != currentHelperCode) {
            SideEffect(onLayoutChanged)
        }
    }
}
