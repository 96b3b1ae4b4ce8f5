/*
 * Design-time preview of LineContent with a sample LineState. Coil's image loading is replaced by
 * a preview handler provided through a CompositionLocal, so any image request made beneath it
 * succeeds at once without network access. The overlong tournament and team names show how the
 * layout copes with text that does not fit.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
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

@Preview
@Composable
fun LinePreview() {
    // Every image request in the preview resolves to a plain white square.
    val previewHandler = AsyncImagePreviewHandler { _, request ->
        val image = ColorImage(Color.White.toArgb(), 50, 50)
        // Supplying both a painter and a SuccessResult for the same image gives Coil a complete
        // success state, so image composables render their loaded result directly.
        AsyncImagePainter.State.Success(
            painter = image.asPainter(request.context),
            result = SuccessResult(
                image = image,
                request = request
            )
        )
    }
    // The handler only takes effect for composables inside this provider block. Images drawn
    // outside it would go through normal loading.
    CompositionLocalProvider(
        LocalAsyncImagePreviewHandler
                provides previewHandler
    ) {
        // Logos come from the two teams of TeamsLogoUI.EMPTY and isLive is true. timerComponent is
        // an empty lambda, so the timer slot draws nothing.
        LineContent(
            state = HeaderTabInfoViewState.LineState(
                teamsLogoUI = TeamsLogoUI(
                    TeamsLogoUI.EMPTY.team1,
                    TeamsLogoUI.EMPTY.team2,
                ),
                tournamentName = "Some very very very very very very very very very very very very very very long champ name",
                team1Name = "Some long long long long name 1",
                team2Name = "Some name 2",
                timeToNextMatch = "Не начался".toTextWrapper(),
                isLive = true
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
