/*
 * Preview that stacks the championship toggle item in its collapsed and expanded states, centered
 * horizontally with 8 dp between them. Each item has its own championship id, 100 and 101, and
 * draws its content with a plain Modifier, a null second argument and the shared preview item
 * position.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Composable
@Preview
private fun TopToggleChampionshipPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        TopToggleChampionshipItem(isExpanded = false, champId = 100).Content(modifier = Modifier, null, position = PreviewObjects.itemPosition)
        TopToggleChampionshipItem(isExpanded = true, champId = 101).Content(modifier = Modifier, null, position = PreviewObjects.itemPosition)
    }
}
