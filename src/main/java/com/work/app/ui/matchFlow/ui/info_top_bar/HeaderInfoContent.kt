/*
 * Draws the info header of the match screen. HeaderInfoContent picks an InfoTopBarConfig from the
 * view state in a fixed priority and cross-fades between blocks, which HeaderInfoContentLambda
 * renders. The live and prematch blocks place two TeamColumns around a centre column. Each
 * TeamColumn shows a TeamLogo that reports load failures through the shared listener. The outright
 * block shows text rows only, and LoadingShimmer draws placeholder bars.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.work.app.model.TeamsLogoUI
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.title20Bold

/**
 * Which block the info header shows; HeaderInfoContentLambda renders each.
 */
enum class InfoTopBarConfig {
    HeaderWithScoreRendered,
    HeaderWithOutrightRendered,
    HeaderWithLineRendered,
    HeaderLoadingRendered,
}

/**
 * Info header: the sub-state whose isRootVisible is set picks the block (score, outright, line),
 * loading otherwise; a change of block cross-fades.
 */
@Composable
fun HeaderInfoContent(
    state: HeaderTabInfoViewState,
    onTeamLogoError: (TeamsLogoUI.Team, Throwable) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When several sub-states are visible, score wins over outright and outright wins over line.
    // For example, with both the score and line states visible, the score block shows. With none
    // visible, the loading block shows.
    val config = when {
        state.withScoreState.isRootVisible -> InfoTopBarConfig.HeaderWithScoreRendered
        state.outrightState.isRootVisible -> InfoTopBarConfig.HeaderWithOutrightRendered
        state.lineState.isRootVisible -> InfoTopBarConfig.HeaderWithLineRendered
        else -> InfoTopBarConfig.HeaderLoadingRendered
    }
    // The transition is keyed on config alone, so text changes within the same block update in
    // place and only a change of block cross-fades.
    AnimatedContent(
        targetState = config,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "header info content",
        content = { HeaderInfoContentLambda(state, onTeamLogoError)(this, it) },
    )
}

/**
 * A team's logo, 40 dp; a failed load goes to logoErrorListener through TeamLogoListener.
 */
@Composable
private fun TeamLogo(team: TeamsLogoUI.Team?, logoErrorListener: (TeamsLogoUI.Team, Throwable) -> Unit) {
    // A null team passes null both as the image data and as the content description.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(team?.url)
            .listener(TeamLogoListener(team, logoErrorListener))
            .build(),
        contentDescription = team?.name,
        modifier = Modifier.size(40.dp),
    )
}

/**
 * One team's column: logo over name.
 */
@Composable
private fun TeamColumn(
    team: TeamsLogoUI.Team?,
    name: String,
    logoErrorListener: (TeamsLogoUI.Team, Throwable) -> Unit,
    modifier: Modifier,
) {
    // The name wraps to at most two lines, then ends with an ellipsis.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        TeamLogo(team, logoErrorListener)
        Text(
            text = name,
            color = Color.White,
            style = body14Regular,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Live match: championship, both teams around the score, status and the additional score line.
 */
@Composable
fun InfoContentWithScore(
    viewState: HeaderTabInfoViewState.WithScoreState,
    logoErrorListener: (TeamsLogoUI.Team, Throwable) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The championship name stays on one line at 70% white and is cut with an ellipsis.
        Text(text = viewState.champNameText, color = Color.White.copy(alpha = 0.7f), style = body14Regular, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both team columns take weight 1f, so they split the width left over after the centre
            // column equally.
            TeamColumn(viewState.teamsLogoUI.team1, viewState.team1NameText, logoErrorListener, Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The score shows only when isScoreVisible; a score of (2, 1) reads "2 : 1". The
                // status line always shows below it.
                if (viewState.isScoreVisible) {
                    Text(text = "${viewState.score.first} : ${viewState.score.second}", color = Color.White, style = title20Bold)
                }
                Text(text = viewState.matchStatusText.unwrapCompose(), color = Color.White.copy(alpha = 0.7f), style = body14Regular)
            }
            TeamColumn(viewState.teamsLogoUI.team2, viewState.team2NameText, logoErrorListener, Modifier.weight(1f))
        }
        // Each additional score line is left out when its text is empty.
        if (viewState.additionalScoreText.isNotEmpty()) {
            Text(text = viewState.additionalScoreText, color = Color.White, style = body14Regular)
        }
        if (viewState.additionalScoreDescriptionText.isNotEmpty()) {
            Text(text = viewState.additionalScoreDescriptionText, color = Color.White.copy(alpha = 0.7f), style = body14Regular)
        }
    }
}

/**
 * Prematch: championship, both teams around the match status.
 */
@Composable
fun InfoContentWithLine(
    viewState: HeaderTabInfoViewState.LineState,
    logoErrorListener: (TeamsLogoUI.Team, Throwable) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = viewState.champNameText, color = Color.White.copy(alpha = 0.7f), style = body14Regular, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TeamColumn(viewState.teamsLogoUI.team1, viewState.team1NameText, logoErrorListener, Modifier.weight(1f))
            // Prematch has no score, so the status alone sits between the teams in a larger medium
            // style.
            Text(text = viewState.matchStatusText.unwrapCompose(), color = Color.White, style = body16Medium)
            TeamColumn(viewState.teamsLogoUI.team2, viewState.team2NameText, logoErrorListener, Modifier.weight(1f))
        }
    }
}

/**
 * Outright: championship, the outright's name, its date and status.
 */
@Composable
fun OutrightContent(
    viewState: HeaderTabInfoViewState.OutrightState,
    modifier: Modifier = Modifier,
) {
    // The outright block has no team logos, so it takes no logo error listener; its rows are
    // spaced 4 dp apart.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = viewState.champNameText, color = Color.White.copy(alpha = 0.7f), style = body14Regular)
        Text(text = viewState.outrightNameText, color = Color.White, style = body16Medium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = viewState.dateText, color = Color.White.copy(alpha = 0.7f), style = body14Regular)
            Text(text = viewState.matchStatusText.unwrapCompose(), color = Color.White, style = body14Regular)
        }
    }
}

/**
 * Placeholder bars shown while the match loads.
 */
@Composable
fun LoadingShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val shape = RoundedCornerShape(4.dp)
        // The empty Rows exist only for their backgrounds: a half-width 14 dp bar over a
        // full-width 56 dp bar, both at 10% white.
        Row(modifier = Modifier.fillMaxWidth(0.5f).height(14.dp).background(Color.White.copy(alpha = 0.1f), shape)) {}
        Row(modifier = Modifier.fillMaxWidth().height(56.dp).background(Color.White.copy(alpha = 0.1f), shape)) {}
    }
}
