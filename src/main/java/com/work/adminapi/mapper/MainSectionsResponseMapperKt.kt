/*
 * Maps one main-sections item into a MainMediaSection. The caller's index becomes its sort order,
 * and the same server type and view format are applied to every banner.
 */
package com.work.adminapi.mapper

import com.work.adminapi.model.MainMediaSection
import com.work.adminapi.model.MainTitle
import com.work.adminapi.model.media.BannerViewFormat
import com.work.adminapi.model.media.Media
import com.work.adminapi.response.MainSectionsResponse
import com.work.networkext.utils.toBooleanLenient

internal fun MainSectionsResponse.Item.toMainMediaSection(
  index: Int,
  typeJson: String?,
  bannerViewFormat: BannerViewFormat,
): MainMediaSection? {
  val id = this.id ?: return null
  // A blank title becomes "" and is also copied into every banner's serverGroup.
  val title = this.title?.takeIf { it.isNotBlank() } ?: ""

  // A missing banner id or title becomes an empty string. The first image URL and the first blur
  // hash are each preferred over the second, and each is chosen on its own.
  val banners = this.content
    ?.map {
      Media.Banner(
        id = it.id ?: "",
        link = it.bLink.toLink(null),
        title = it.title ?: "",
        serverType = typeJson.orEmpty(),
        viewFormat = bannerViewFormat,
        serverGroup = title,
        imageContent = (it.bImageUrl1 ?: it.bImageUrl2).toImageContent(it.bBlurHash1 ?: it.bBlurHash2),
      )
    }.orEmpty()

  // An item with no id, or with an absent or empty content list, yields no section, so callers can
  // get fewer sections than items.
  if (banners.isEmpty()) {
    return null
  }

  return MainMediaSection(
    id = id,
    sort = index,
    list = banners,
    title = MainTitle(
      text = title,
      link = this.link.toLink(null),
      isVisible = this.showLabel.toBooleanLenient()
    )
  )
}
