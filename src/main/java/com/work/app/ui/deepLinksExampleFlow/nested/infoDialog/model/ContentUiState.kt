/*
 * State for the info dialog screen: example items, optional key words and an optional created link
 * model id.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model

import com.work.app.deepLink.DeepLinkExample

internal data class ContentUiState(
    val items: List<DeepLinkExample.Item>,
    val keyWords: List<String>?,
    val createdLinkModelId: String?
)
