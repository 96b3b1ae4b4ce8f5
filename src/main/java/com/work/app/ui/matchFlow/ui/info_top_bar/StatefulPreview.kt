/*
 * Preview of WithScoreContent that changes over time. Score and timerState live in remembered
 * Compose state, and a one-shot effect rewrites both after a delay. Each write recomposes the
 * preview with a newly built WithScoreState. Image requests are answered by a preview handler
 * provided through LocalAsyncImagePreviewHandler, so team logos appear without loading anything.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.ColorImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.SuccessResult
import com.work.app.model.TeamsLogoUI
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import kotlinx.coroutines.delay
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

@Preview
@Composable
fun StatefulPreview() {
    // Every image request in the preview resolves to a plain white square.
    val previewHandler = AsyncImagePreviewHandler { _, request ->
        val image = ColorImage(Color.White.toArgb(), 50, 50)
        // Supplying both a painter and a SuccessResult builds a complete success state, which Coil
        // returns for every request.
        AsyncImagePainter.State.Success(
            painter = image.asPainter(request.context),
            result = SuccessResult(
                image = image,
                request = request
            )
        )
    }
    // remember keeps the score across recompositions. Without it, each recomposition would reset
    // the score to the placeholder dash.
    var score by remember {
        mutableStateOf(
            "—".toTextWrapper()
        )
    }
    // The timer is a pair of strings. It starts as two dashes and later becomes "3" to "5".
    var timerState by remember { mutableStateOf("—" to "—") }
    // Replaces the placeholder score after a second to show the update.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, it starts once when the preview enters composition.
        // The recompositions caused by its own writes do not restart it.
        delay(1000L)
        score = "Завершен".toTextWrapper()
        timerState = "3" to "5"
    }
    CompositionLocalProvider(
        LocalAsyncImagePreviewHandler
                provides previewHandler
    ) {
        // The state is rebuilt from score and timerState on every recomposition. All other fields
        // are fixed sample values, with placeholder team entries and an empty timerComponent.
        WithScoreContent(
            state = HeaderTabInfoViewState.WithScoreState(
                timerState = timerState,
                teamsLogoUI = TeamsLogoUI(
                    TeamsLogoUI.Team(0L, "", ""),
                    TeamsLogoUI.Team(0L, "", "")
                ),
                tournamentName = "Some very very very very very very very very very very very very very very very long champ name",
                marketName = "Спортинг ",
                caption = "Эшторил Лайонс ",
                isLive = true,
                sportId = com.olimp.app.R.drawable.ic_sport_football,
                showSportIcon = true,
                score = score,
                time = "",
                isWin1 = false,
                isWin2 = false,
                isDraw = false,
                timeToUpdate = ""
            ),
            timerComponent = { _, _ -> },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
        )
    }
}
