/*
 * Previews the same previewItems entries as the burger preview, but in the bottom menu style and
 * on the theme background color instead of black.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.work.app.model.UINavigationStyle
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
@Preview
private fun UIMenuVersionItemPreviewContentBottom() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.getAppColorScheme().background)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only BOTTOM_MENU differs from the burger preview. Each item still gets a plain Modifier,
        // null and the shared PreviewObjects.itemPosition, with 8dp between rows.
        previewItems().forEach { menuItem ->
            UIMenuVersionItem(
                menuVersion = menuItem,
                uiNavigationStyle = UINavigationStyle.BOTTOM_MENU,
            ).Content(Modifier, null, PreviewObjects.itemPosition)
        }
    }
}
