/*
 * Builds styled popup text from a server text style. Sizes are clamped, the color is required and
 * valid, and the font weight is resolved by name. A missing style gives null, but a color that
 * cannot be normalized throws NotOkStatusException.
 */
package com.work.adminapi.mapper

import com.work.adminapi.model.PopupBanner
import com.work.adminapi.response.PopupBannerResponse
import com.work.adminapi.utils.normalizeHexColor
import com.work.networkext.exceptions.NotOkStatusException
import com.work.networkext.utils.checkResponseField

internal fun PopupBannerResponse.TextStyle?.toStyledText(text: String): PopupBanner.StyledText? {
  if (this == null) return null

  // Text that does not parse gives 14, and parsed sizes are clamped, e.g. "250" gives 100 and "0"
  // gives 1.
  val fontSize = fontSize?.toFloatOrNull()?.coerceIn(1f, 100f) ?: 14f

  val hexColor = hexColor.checkResponseField("color")
  val color = hexColor.requireValid()

  val lineHeight = lineHeight?.toFloatOrNull()?.coerceIn(1f, 200f) ?: 20f

  val fontWeight = fontWeight.toFontWeight()

  return PopupBanner.StyledText(
    text = text,
    fontSize = fontSize,
    textColor = color,
    lineHeight = lineHeight,
    fontWeight = fontWeight,
  )
}

internal fun String?.toFontWeight(): PopupBanner.FontWeight {
  // Underscores and spaces are stripped, so "Extra_Bold" becomes "extrabold" and matches an entry
  // named ExtraBold regardless of case. A null or unknown name gives Normal.
  val normalized = this?.lowercase()?.trim()?.replace("_", "") ?: return PopupBanner.FontWeight.Normal
  return PopupBanner.FontWeight.entries.find { it.name.equals(other = normalized, ignoreCase = true) }
    ?: PopupBanner.FontWeight.Normal
}

internal fun String.requireValid(): String {
  return normalizeHexColor() ?: throw NotOkStatusException(this, "valid value")
}
