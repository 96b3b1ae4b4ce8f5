/*
 * Compose preview that builds an informer item from a sample Informer and renders its content with
 * 16 dp padding across the full width, placed at the shared preview item position; its tag and
 * dialog hold only empty strings and nulls, so only the title carries real text.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.work.adminapi.model.Informer
import com.work.app.uiCoreCompose.preview.PreviewObjects
import java.util.UUID

@Preview
@Composable
internal fun InformerItemPreview() {
    InformerItem(
        0,
        false,
        false,
        informer = Informer(
            id = UUID.randomUUID().toString(),
            tag = Informer.Tag("", null),
            title = "A common form of Lorem ipsum reads: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do " +
                "eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud " +
                "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.",
            dialog = Informer.Dialog(
                title = "",
                blurHash = null,
                imagePath = null,
                buttonLink = null,
                description = "",
                buttonColor = null,
                buttonTitle = null,
                buttonTextColor = null,
            ),
        )
    ).Content(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        null,
        position = PreviewObjects.itemPosition,
    )
}
