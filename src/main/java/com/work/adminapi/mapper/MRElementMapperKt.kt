/*
 * Converts a nullable MRElement into a StoriesElement and returns null unless it has an id, an
 * https URL and an image or video type. The button is mapped separately and kept only when both a
 * link and non-blank text survive trimming. Image durations are converted from seconds to
 * milliseconds.
 */
package com.work.adminapi.mapper

import com.work.adminapi.model.media.Link
import com.work.adminapi.model.media.LinkType
import com.work.adminapi.model.media.StoriesButton
import com.work.adminapi.model.media.StoriesElement
import com.work.adminapi.model.media.StoriesElement.Type
import com.work.adminapi.response.MRElement
import com.work.adminapi.utils.normalizeHexColor
import kotlin.math.roundToLong

internal fun MRElement?.toStoriesElement(): StoriesElement? {
  if (this == null) return null

  val id = this.id
  val imageUrl = this.url?.takeIf { it.startsWith("https://") }
  val type = when (this.type?.lowercase()) {
    "image" -> Type.IMAGE
    "video" -> Type.VIDEO
    else -> null
  }

  if (id == null || imageUrl == null || type == null) {
    return null
  }

  val button = getStoriesButton()

  val duration = when (type) {
    Type.IMAGE -> {
      // Seconds become milliseconds, e.g. "2.5" gives 2500. A value of "0", a negative value or
      // text that does not parse gives null and then falls back to 0, as videos always do.
      durationSeconds?.toFloatOrNull()?.times(1000)?.roundToLong()?.takeIf { it > 0 }
    }

    Type.VIDEO -> {
      null
    }
  } ?: 0L

  return StoriesElement(id, imageUrl, type, button, duration)
}

private fun MRElement.getStoriesButton(): StoriesButton? {
  return button?.run {
    val trimmedLink = link?.trim()
    val trimmedTitle = text?.trim()?.takeIf { it.isNotBlank() }

    // A color that is missing or cannot be normalized falls back to a fixed default hex value.
    val titleColor = textColor.normalizeHexColor() ?: "#FF000000"
    val backgroundColor = backgroundColor.normalizeHexColor() ?: "#FFFFFFFF"

    // Colors are computed before this check, but without both a link and a title the button is
    // dropped.
    if (trimmedLink != null && trimmedTitle != null) {
      StoriesButton(
        link = Link(LinkType.WEB_VIEW, trimmedLink),
        label = trimmedTitle,
        textColorHex = titleColor,
        backgroundColorHex = backgroundColor,
      )
    } else {
      null
    }
  }
}
