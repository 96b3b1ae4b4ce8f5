/*
 * Design-time preview of OutrightContent with a sample OutrightState. The state has a visible
 * root, a fixed date string, an overlong champ name to test wrapping or truncation, a status text
 * wrapped with toTextWrapper and an outright name.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

@Preview
@Composable
fun OutrightPreview() {
    // The padding is 16.dp at the sides and bottom and 8.dp at the top, the same as the other
    // header previews in this package.
    OutrightContent(
        viewState = HeaderTabInfoViewState.OutrightState(
            dateText = "12.10.2021 13:00",
            isRootVisible = true,
            champNameText = "Some very very very very very very very very very very very very very very very very very long champ name",
            matchStatusText = "Закончен".toTextWrapper(),
            outrightNameText = "Победа первой команды"
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    )
}
