/*
 * Builds a sample unread stories item at index 0 and draws it with a fixed size and padding and no
 * callback, for use by preview entries.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.adminapi.model.media.ImageContent
import com.work.adminapi.model.media.Media
import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Composable
internal fun PMStoriesItemPreview() {
    // Source media has one image and an empty list, and the last argument is null.
    val stories = PromoMedia.Stories(
        "Story name",
        Media.Stories("12345", "Story name", ImageContent("https://upload.wikimedia.org/wikipedia/en/8/81/The_Land_of_Stories.jpg", null), emptyList()),
        null)
    // allStories is empty, so this item is the only story; start and end both use UISpace.SIX.
    val item = PMStoriesItem(index = 0, isRead = false, endUiSpace = UISpace.SIX, startUiSpace = UISpace.SIX,
        stories = stories, allStories = emptyList())
    // Padding comes before size, so the 100 dp item sits inside 16 dp on each side, taking 132 dp
    // square in total.
    val modifier =  Modifier
        .padding(16.dp)
        .size(100.dp)
    item.Content(modifier = modifier, callback = null, position = PreviewObjects.itemPosition)
}
