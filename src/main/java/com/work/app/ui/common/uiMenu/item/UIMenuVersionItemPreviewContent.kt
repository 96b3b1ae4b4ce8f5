/*
 * Previews every entry from previewItems as a version item in the burger menu style, stacked on a
 * black background.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.work.app.model.UINavigationStyle
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Composable
@Preview
private fun UIMenuVersionItemPreviewContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Black)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each item is drawn with a plain Modifier, null and the same shared
        // PreviewObjects.itemPosition, so every row gets identical position data. Rows sit 8dp
        // apart because of spacedBy.
        previewItems().forEach { menuItem ->
            UIMenuVersionItem(
                menuVersion = menuItem,
                uiNavigationStyle = UINavigationStyle.BURGER_MENU,
            ).Content(Modifier, null, PreviewObjects.itemPosition)
        }
    }
}
