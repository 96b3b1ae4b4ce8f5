/*
 * Stacks five IslandCard items in a column on the theme background with 16dp padding, so that
 * together they read as one joined group. The first card rounds only its top corners, the last
 * only its bottom, and the middle three none. Every card gets the same themed border, a divider
 * below it except the last, a label from IslandCardLabelContent and a click handler that does
 * nothing.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal val IslandCardColumnContent: @Composable () -> Unit = {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .background(
        color = AppTheme.appColorScheme.background,
        shape = RectangleShape
      )
      .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The index runs 0 to 4, and the literal 4 in the type choice and the divider choice must
    // match this count; raising it to 6 without updating both would give index 4 a rounded bottom
    // in the middle of the stack.
    repeat(5) { index ->
      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // For example, index 0 gives TOP_ROUNDED, index 2 gives NO_ROUNDED and index 4 gives
        // BOTTOM_ROUNDED.
        val type = when (index) {
          0 -> IslandType.TOP_ROUNDED
          4 -> IslandType.BOTTOM_ROUNDED
          else -> IslandType.NO_ROUNDED
        }

        val strokeColor = BorderStroke(1.dp, AppTheme.appColorScheme.border)
        // The last card has no divider below it
        val divider = if (index == 4) null else defaultIslandCardDivider

        // Because remember has no keys, the empty click lambda is stored once per card slot and
        // the same instance is passed on every recomposition.
        IslandCard(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
          type = type,
          style = IslandStyle.Primary,
          border = strokeColor,
          divider = divider,
          onClick = remember { {} },
          contentPadding = PaddingValues(16.dp),
          alignment = Alignment.Center,
          content = IslandCardLabelContent(index)
        )
      }
    }
  }
}
