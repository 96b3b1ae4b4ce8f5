/*
 * Builds a standalone preview of the traffic list: each fake exchange goes through the real
 * mapper, and every resulting row is drawn with one shared contract. The selection and enabled
 * flags are read during mapping, so changing either recomposes the column and rebuilds all rows;
 * the button at the bottom flips enabled.
 */
package com.work.app.ui.networkViewerFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.model.fakeNetworkTraffic
import com.work.app.ui.networkViewerFlow.impl.HttpDataItemMapperImpl
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun HttpDataItemTestContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.appColorScheme.background, RectangleShape)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both flags are shared by the two toggle actions and the mapping loop, so a toggle from
        // any row changes every row.
        val underSelectionState = remember { mutableStateOf(false) }
        val enabledState = remember { mutableStateOf(true) }

        // remember keeps one mapper, and so one date formatter, across recompositions.
        val itemMapper = remember { HttpDataItemMapperImpl() }

        // All three actions are remembered so the contract receives the same instances on each
        // recomposition; the two toggle actions differ only in mode, 0 versus 1.
        val contract = rememberHttpDataItemContract(
            1, remember { IgnoreStringAction() }, remember {
                StateToggleAction(
                    primaryState = underSelectionState,
                    secondaryState = enabledState,
                    mode = 0
                )
            }, remember {
                StateToggleAction(
                    primaryState = underSelectionState,
                    secondaryState = enabledState,
                    mode = 1
                )
            }
        )

        // The throwable lookup yields null for ids without an error entry, so those rows fall to
        // the response or pending summary.
        fakeNetworkTraffic.httpDataList.map { httpData ->
            itemMapper.createItem(
                query = "goo",
                httpData = httpData,
                underSelection = underSelectionState.value,
                throwableData = fakeNetworkTraffic.throwableMap[httpData.id],
                enabled = enabledState.value
            )
        }.toPositionedItems().forEach { (item, position) ->
            item.item.Content(modifier = Modifier, callback = contract, position = position)
        }

        BaseButtonWithText(
            text = "Test",
            onClick = remember {
                {
                    // Selection is cleared on every press, so after the toggle no row is left
                    // under selection.
                    underSelectionState.value = false
                    enabledState.value = !enabledState.value
                }
            }::invoke,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
        )
    }
}
