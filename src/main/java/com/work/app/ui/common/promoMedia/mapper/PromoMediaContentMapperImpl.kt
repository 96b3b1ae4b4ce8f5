/*
 * Turns a list of promo media into flexible feed items. A lone rectangle banner becomes one large
 * single item. Any other non-empty list becomes a marker item followed by one item per entry, in
 * input order. Spacing comes from each entry's position in the input list: the first gets NORMAL
 * start padding, the last gets NORMAL end padding, and inner gaps depend on the item kind. Banner
 * sizes come from the injected BannerSizes.
 */
package com.work.app.ui.common.promoMedia.mapper

import com.work.adminapi.model.media.BannerViewFormat
import com.work.app.model.PromoMedia
import com.work.app.model.SeenStories
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.promoMedia.item.PMBannerRectangleItem
import com.work.app.ui.common.promoMedia.item.PMBannerRectangleSingleItem
import com.work.app.ui.common.promoMedia.item.PMBannerSmallSquareItem
import com.work.app.ui.common.promoMedia.item.PMBannerSquareItem
import com.work.app.ui.common.promoMedia.item.PMStoriesItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Маппер для преобразования данных promoMedia в элементы ленты flexible контента
 */
class PromoMediaContentMapperImpl(
    private val bannerSizes: BannerSizes,
) : PromoMediaContentMapper {

    override fun mapContent(
        list: List<PromoMedia>,
        seenStories: Map<String, SeenStories>
    ): List<FlexibleComposeItem> {

        // если список промомедиа пуст, значит их можно не обрабатывать
        if (list.isEmpty()) {
            // An empty input gives an empty result, without the marker item that the general path
            // adds.
            return listOf()
        }

        // Non-null only when the list holds exactly one entry, that entry is a banner, and its
        // format is RECTANGLE; a lone stories entry or a lone square banner goes down the general
        // path.
        val singleBanner = (list.singleOrNull() as? PromoMedia.Banner)
                ?.takeIf {
                    it.source.viewFormat == BannerViewFormat.RECTANGLE
                }
        if (singleBanner != null) {

            // One blank check drives both the bottom gap and the name: a titled banner gets SMALL
            // bottom space and a visible name, while an untitled one gets THIN and no name.
            val isTitleBlank = singleBanner.source.title.isBlank()

            return listOf(
                PMBannerRectangleSingleItem(
                    size = bannerSizes.largeSize,
                    banner = singleBanner,
                    endUiSpace = UISpace.THIN,
                    topUISpace = UISpace.NORMAL,
                    startUiSpace = UISpace.NORMAL,
                    bottomUISpace = if (!isTitleBlank) UISpace.SMALL else UISpace.THIN,
                    showBannerName = !isTitleBlank
                )
            )
        }

        val outList = mutableListOf<FlexibleComposeItem>()
        // Always added first, so n input entries give n + 1 output items; for example, three
        // banners yield four. Spacing still uses the input index, not the position in outList.
        outList.add(CrutchPointItem)

        // Only the stories entries, in input order; every PMStoriesItem receives this list as
        // allStories.
        val stories = list
            .filterIsInstance<PromoMedia.Stories>()

        // One titled banner is enough to make every banner show its name: given a square banner
        // titled A and one with a blank title, both items get showBannerName = true.
        val hasHeader = list.any {
            it is PromoMedia.Banner && !it.source.title.isBlank()
        }

        // index is the position in the whole input list, counting banners and stories alike, so in
        // a list of banner then stories, the stories item gets index 1.
        list.forEachIndexed { index, promoMedia ->
            val item = when (promoMedia) {
                is PromoMedia.Banner -> {
                    when (promoMedia.source.viewFormat) {
                        BannerViewFormat.SQUARE -> {
                            PMBannerSquareItem(
                                size = bannerSizes.mediumSize,
                                banner = promoMedia,
                                topUISpace = UISpace.SMALL,
                                endUiSpace = when (index) {
                                    // With a single entry, index 0 is also lastIndex, so that item
                                    // gets NORMAL on both sides; inner gaps between square banners
                                    // are THIN.
                                    list.lastIndex -> UISpace.NORMAL
                                    else -> UISpace.THIN
                                },
                                bottomUISpace = UISpace.SMALL,
                                startUiSpace = when (index) {
                                    0 -> UISpace.NORMAL
                                    else -> UISpace.THIN
                                },
                                showBannerName = hasHeader
                            )
                        }
                        // Unlike the lone-banner case, a rectangle among other entries uses
                        // adaptiveSize and SIX for inner gaps.
                        BannerViewFormat.RECTANGLE -> {
                            PMBannerRectangleItem(
                                size = bannerSizes.adaptiveSize,
                                banner = promoMedia,
                                topUISpace = UISpace.SMALL,
                                startUiSpace = when (index) {
                                    0 -> UISpace.NORMAL
                                    else -> UISpace.SIX
                                },
                                endUiSpace = when (index) {
                                    list.lastIndex -> UISpace.NORMAL
                                    else -> UISpace.SIX
                                },
                                bottomUISpace = UISpace.SMALL,
                                showBannerName = hasHeader
                            )
                        }
                        BannerViewFormat.SMALL_SQUARE -> {
                            PMBannerSmallSquareItem(
                                size = bannerSizes.smallSize,
                                banner = promoMedia,
                                topUISpace = UISpace.SMALL,
                                endUiSpace = when (index) {
                                    list.lastIndex -> UISpace.NORMAL
                                    else -> UISpace.SMALL
                                },
                                bottomUISpace = UISpace.SMALL,
                                startUiSpace = when (index) {
                                    0 -> UISpace.NORMAL
                                    else -> UISpace.SMALL
                                },
                                showBannerName = hasHeader
                            )
                        }
                    }
                }
                is PromoMedia.Stories -> {

                    // isRead is true whenever the stories id is a key in seenStories, whatever
                    // value that key maps to.
                    PMStoriesItem(
                        index = index,
                        isRead = seenStories.containsKey(promoMedia.id),
                        stories = promoMedia,
                        allStories = stories,
                        startUiSpace = when (index) {
                            // Stories, like banners, put the first-position padding on
                            // startUiSpace.
                            0 -> UISpace.NORMAL
                            else -> UISpace.SIX
                        },
                        endUiSpace = when (index) {
                            list.lastIndex -> UISpace.NORMAL
                            else -> UISpace.SIX
                        },
                    )
                }
            }

            outList.add(item)
        }

        // toList returns a read-only copy, so callers cannot change outList.
        return outList.toList()
    }
}
