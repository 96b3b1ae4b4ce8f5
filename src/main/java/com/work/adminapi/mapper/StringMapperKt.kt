/*
 * Holds string converters for links and image content. A null or blank string gives no link, and
 * an image URL is kept only when it starts with https.
 */
package com.work.adminapi.mapper

import com.work.adminapi.model.media.ImageContent
import com.work.adminapi.model.media.Link
import com.work.adminapi.model.media.LinkType

internal fun String?.toLink(type: String?): Link? {
  if (this == null || this.isBlank()) return null

  return Link(
    type = when (type?.lowercase()?.trim()) {
      "browser", "external" -> LinkType.EXTERNAL
      "deeplink" -> LinkType.DEEP_LINK
      "webview" -> LinkType.WEB_VIEW
      else -> LinkType.DEEP_LINK
    },
    value = this
  )
}

internal fun String?.toImageContent(blurHash: String?): ImageContent {
  return ImageContent(
    url = takeIf { it?.startsWith("https://") == true },
    blurHash = blurHash.takeIf { it?.isNotBlank() == true },
  )
}
