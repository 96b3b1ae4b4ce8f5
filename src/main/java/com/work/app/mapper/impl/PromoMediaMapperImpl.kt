/*
 * Turns admin-API media into app promo models and rewrites their links into typed deep links.
 * mapPromoMedia handles each item by kind. A banner has its own link rewritten. Stories go through
 * mapStories, which rewrites the link of each element's button. Both paths use mapDeepLink and the
 * app scheme read once at construction. The second wrapper argument is always passed as null, for
 * popup banners too.
 */
package com.work.app.mapper.impl

import android.app.Application
import com.olimp.app.R
import com.work.adminapi.model.media.Link
import com.work.adminapi.model.media.LinkType
import com.work.adminapi.model.media.Media
import com.work.adminapi.model.media.StoriesButton
import com.work.app.mapper.PromoMediaMapper
import com.work.app.model.PopupBanner
import com.work.app.model.PromoMedia
import com.work.app.storage.BitmapFileStorage

class PromoMediaMapperImpl(application: Application, val bitmapFileStorage: BitmapFileStorage) : PromoMediaMapper {

    /**
     * Read once when the mapper is built, so every later mapDeepLink call compares against the
     * same scheme string.
     */
    private val deepLinkScheme = application.getString(R.string.deep_link_app_scheme)

    override fun mapPromoMedia(media: List<Media>): ArrayList<PromoMedia> {
        // The result keeps the input order and size, and an empty input list gives an empty
        // ArrayList.
        return ArrayList(media.map {
            when (it) {
                is Media.Banner -> {
                    // A banner without a link stays without one, because mapDeepLink runs only
                    // when a link is present.
                    val mappedLink = it.link?.let(::mapDeepLink)
                    PromoMedia.Banner(it.copy(link = mappedLink), null)
                }

                is Media.Stories -> mapStories(it)
            }
        })
    }

    override fun mapStories(stories: Media.Stories): PromoMedia.Stories {

        val name = stories.name
        val mappedElements = stories.elements.map { it ->
            val button = it.button
            // An element without a button keeps a null button. Otherwise only the link is
            // rewritten, and the label and both colors are carried over unchanged.
            val mappedButton =
                if (button != null) StoriesButton(
                    link = mapDeepLink(button.link),
                    label = button.label,
                    textColorHex = button.textColorHex,
                    backgroundColorHex = button.backgroundColorHex
                ) else null
            it.copy(button = mappedButton)

        }

        return PromoMedia.Stories(name, stories.copy(elements = mappedElements), null)
    }

    override fun mapPopupBanner(popupBanner: com.work.adminapi.model.PopupBanner): PopupBanner {
        return PopupBanner(popupBanner, null)
    }

    private fun mapDeepLink(link: Link): Link {
        var resultLink = link
        val linkValue = link.value
        if (linkValue.startsWith(deepLinkScheme)) {
            resultLink = Link(LinkType.DEEP_LINK, linkValue)
        } else if (linkValue.contains("{scheme}")) {
            val mappedValue = linkValue.replace("{scheme}", deepLinkScheme)
            resultLink = Link(LinkType.DEEP_LINK, mappedValue)
        }
        return resultLink
    }

}
