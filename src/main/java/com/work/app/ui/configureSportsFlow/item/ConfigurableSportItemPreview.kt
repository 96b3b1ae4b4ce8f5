/*
 * Shows a design-time preview of ConfigurableSportItem inside a FlexibleLazyColumn, with four
 * sample sports in alternating pinned and unpinned rows on a full-width strip in the background
 * colour.
 */
package com.work.app.ui.configureSportsFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
@Preview(showBackground = true)
private fun ConfigurableSportItemPreview(
) {
    // remember keeps the same list across recompositions, so the sample sports are not rebuilt on
    // each pass.
    val sports = remember {
        listOf(
            Sport(1, "Футбол"),
            Sport(2, "Хоккей"),
            Sport(3, "Теннис"),
            Sport(10, "Волейбол"),
        )
    }
    // Even indices 0 and 2 (ids 1 and 3) are pinned and reorderable, so they show a red minus and
    // a drag handle; ids 2 and 10 show a green plus without a handle. With callback null, tapping
    // the toggles changes nothing in the preview.
    FlexibleLazyColumn(
        items = sports.mapIndexed { index, sport ->
            ConfigurableSportItem(
                sport = sport,
                isPinned = index % 2 == 0,
                isReorderable = index % 2 == 0,
            )
        },
        callback = null,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.appColorScheme.background, RectangleShape)
            .padding(vertical = defaultPadding)
    )
}
