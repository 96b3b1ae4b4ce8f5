/*
 * Renders ResultsContent in the IDE preview with a successful state built by hand, so the sports
 * strip and page area can be checked without live data. A fixed list of three sports is turned
 * into strip items, and the result is wrapped in a PreviewResultsContract that supplies the state
 * to ResultsContent. Top bar values come from PreviewObjects.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.api.model.Sport
import com.work.app.model.Defaults
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.resultsFlow.impl.PreviewResultsContract
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.horizontalSports.item.ConfigureSportItem
import com.work.app.uiCoreCompose.components.horizontalSports.item.SportItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Preview
@Composable
fun ResultsContentPreview() {
    // Each entry is a copy of Defaults.sport with only the id and name changed, so every other
    // field matches the default sport.
    val sports: List<Sport> = listOf(
        Defaults.sport.copy(id = 1, name = "Футбол"),
        Defaults.sport.copy(id = 3, name = "Теннис"),
        Defaults.sport.copy(id = 108, name = "Виртуальные собачьи бега")
    )
    // The page list is empty, and currentPage points at index 0 with Defaults.sport itself rather
    // than one of the three copies below.
    ResultsContent(
        modifier = Modifier.fillMaxSize(),
        topBarListener = PreviewObjects.topBarListener,
        resultsContract = PreviewResultsContract(
            uiState = UiState.Success(
                data = ContentUiState(
                    pages = emptyList(),
                    sportItems = buildList {
                        // The strip begins with CrutchPointItem ahead of the sports, so the sport
                        // items start at strip position 1, not 0.
                        add(element = CrutchPointItem)
                        // Only index 1, the second sport (id 3), is marked selected. The finished
                        // strip has five items: CrutchPointItem, three SportItems and
                        // ConfigureSportItem.
                        sports.forEachIndexed { index, sport ->
                            add(
                                element = SportItem(
                                    sport = sport,
                                    selected = index == 1
                                )
                            )
                        }
                        // ConfigureSportItem is always appended last, after every sport.
                        add(element = ConfigureSportItem)
                    },
                    currentPage = ContentUiState.Page(
                        index = 0,
                        sport = Defaults.sport
                    )
                )
            )
        ),
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
