package com.work.adminapi.mapper

import com.work.adminapi.model.MainMediaSection
import com.work.adminapi.model.MainTitle
import com.work.adminapi.model.media.BannerViewFormat
import com.work.adminapi.model.media.Media
import com.work.adminapi.response.MainSectionsResponse
import com.work.networkext.utils.toBooleanLenient

internal fun MainSectionsResponse.Item.toMainMediaSection(
  sort: Int,
  languageCode: String,
  viewFormat: BannerViewFormat,
): MainMediaSection? {
  val id = this.id ?: return null
  // A blank title becomes "" and is also copied into every banner's itemTitle.
  val title = this.title?.takeIf { it.isNotBlank() } ?: ""

  val banners = this.content
    ?.map {
      Media.Banner(
        id = it.id ?: "",
        link = it.link.toLink(null),
        imageTitle = it.title ?: "",
        languageCode = languageCode,
        viewFormat = viewFormat,
        itemTitle = title,
        imageContent = it.imageUrl.toImageContent(it.imageBlurHash),
      )
    }.orEmpty()

  // A section with null or empty content is dropped even when its id is present.
  if (banners.isEmpty()) {
    return null
  }

  return MainMediaSection(
    id = id,
    sort = sort,
    items = banners,
    title = MainTitle(
      value = title,
      link = this.link.toLink(null),
      isShowText = this.showLabel.toBooleanLenient()
    )
  )
}
