/*
 * Lays out three BonusItem instances side by side in a full-width row on the theme's container
 * background. The items are spaced by itemSpacing and centred vertically. The row scrolls
 * horizontally, so the long name and large values can run past the screen width instead of being
 * squeezed. Each item is a copy of fakeBonus with its own id.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.item

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.model.fakeBonus
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal object BonusItemPreview {

    @Composable
    operator fun invoke() {
        // Modifier order matters here. The background comes before horizontalScroll, so it fills
        // the visible viewport and stays in place. The padding comes after the scroll, so it is
        // applied inside the scrolled content and moves with the items.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.appColorScheme.container, RectangleShape)
                .horizontalScroll(rememberScrollState())
                .padding(all = contentPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BonusItem(
                bonus = fakeBonus.copy(id = "1"),
                nameText = "First Some with very long name".toTextWrapper(),
                valueText = "1 000 000 $",
                isAvailable = true
            ).Content(Modifier, null, position = PreviewObjects.itemPosition)

            // The middle item is the only one with isAvailable = false, so it sits between two
            // available ones.
            BonusItem(
                bonus = fakeBonus.copy(id = "2"),
                nameText = "Center".toTextWrapper(),
                valueText = "100 000 000 $",
                isAvailable = false
            ).Content(Modifier, null, position = PreviewObjects.itemPosition)

            BonusItem(
                bonus = fakeBonus.copy(id = "3"),
                nameText = "Last".toTextWrapper(),
                valueText = "100 $",
                isAvailable = true
            ).Content(Modifier, null, position = PreviewObjects.itemPosition)
        }
    }
}
