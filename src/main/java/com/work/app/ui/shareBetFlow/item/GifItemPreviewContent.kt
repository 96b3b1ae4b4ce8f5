/*
 * Compose preview body that stacks two GifItem cells in a Column. Both cells use the same
 * GifModel, a 104 by 70 dp size and 6 dp padding, so the two values of GifItem's first Boolean can
 * be compared side by side.
 */
package com.work.app.ui.shareBetFlow.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel
import com.work.app.uiCoreCompose.preview.PreviewObjects

internal val previewContent: @Composable () -> Unit = {

    Column {
        // Coil fetches this URL at run time. previewWithHandler wraps this content so that
        // previews get a red image instead.
        GifItem(
            false,
            GifModel(
                "1",
                "https://i.giphy.com/media/v1.Y2lkPTc5MGI3NjExODl0a3l6enp2eXM1enk3a3I4YWdkcXJnZGdtMjJzNG4wN3g0NHNhaiZlcD12MV9pbnRlcm5hbF9naWZfYnlfaWQmY3Q9Zw/zINs6k7lwfawSbLOIc/giphy.gif",
                1,
                600,
                400,
                GifEmotion.WIN,
                ""
            )
        ).Content(
            Modifier
                .padding(6.dp)
                .size(width = 104.dp, height = 70.dp),
            null,
            PreviewObjects.itemPosition
        )

        // This cell differs from the first only in passing true, so any visual difference between
        // the two comes from that flag.
        GifItem(
            true,
            GifModel(
                "1",
                "https://i.giphy.com/media/v1.Y2lkPTc5MGI3NjExODl0a3l6enp2eXM1enk3a3I4YWdkcXJnZGdtMjJzNG4wN3g0NHNhaiZlcD12MV9pbnRlcm5hbF9naWZfYnlfaWQmY3Q9Zw/zINs6k7lwfawSbLOIc/giphy.gif",
                1,
                600,
                400,
                GifEmotion.WIN,
                ""
            )
        ).Content(
            Modifier
                .padding(6.dp)
                .size(width = 104.dp, height = 70.dp),
            null,
            PreviewObjects.itemPosition
        )
    }

}
