/*
 * Pairs a list of deep-link examples with a separately supplied total count.
 */
package com.work.app.ui.deepLinksExampleFlow.model

import com.work.app.deepLink.DeepLinkExample

internal data class DisplayFormatDeepLinksData(
    val list: List<DeepLinkExample>,
    val totalCount: Int,
)
