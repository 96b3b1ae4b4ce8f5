/*
 * Turns admin-API main-page data into the app's Main model. toContents builds a sorted list of
 * section entries from a server response, toSuccess merges such sections with an optional matches
 * entry, and applyTrimming rewrites the stakes of every match entry through trimStake. Section
 * titles go through MainTitleMapper, promo media lists go through PromoMediaMapper, and the
 * favourites link may come from DeepLinkAnalyzer. An entry's sort value, not its insertion order,
 * decides its position; applyTrimming keeps sort unchanged and does not re-sort.
 */
package com.work.app.mainloading.mapper.impl

import com.olimp.app.R
import com.work.adminapi.model.media.Link
import com.work.adminapi.model.media.LinkType
import com.work.api.model.UserTrimmingInfo
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.mapper.MainTitleMapper
import com.work.app.mainloading.model.Main
import com.work.app.mainloading.model.MainMatchesState
import com.work.app.mainloading.model.MainSectionsState
import com.work.app.mainloading.model.TopChampionship
import com.work.app.mapper.PromoMediaMapper
import com.work.app.model.MainTitleUI
import com.work.app.model.TopMatch
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.trimStake

class MainMapperImpl(
    private val mainTitleMapper: MainTitleMapper,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    private val promoMediaMapper: PromoMediaMapper,
) : MainMapper {

    override fun toError(throwable: Throwable): Main.Error = Main.Error(throwable)

    override fun toLoading(): Main.Loading = Main.Loading

    /**
     * Sections come first and the matches entry, if present, is appended, then all entries are
     * reordered by sort. Kotlin's sortBy is stable, so entries with equal sort keep the
     * sections-before-matches order. Example: sections with sort 2 and 5 plus matches with sort 3
     * give the order 2, 3, 5.
     */
    override fun toSuccess(matches: MainMatchesState.Success, sections: MainSectionsState.Success): Main.Success {
        val contents: MutableList<Main.Content> = mutableListOf<Main.Content>()
            .apply {
                addAll(sections.contentList)
                matches.content?.let { content ->
                    add(content)
                }
            }
            .apply { if (size > 1) sortBy { it.sort } }
        // The result is built from a new ArrayList, not the mutable list assembled above.
        return Main.Success(ArrayList(contents))
    }

    /**
     * Entries are added in a fixed order (Other, Informers, Promo, Favourites) and then sorted by
     * sort, so this order only settles ties. A section absent from the response adds nothing, and
     * an empty response gives an empty list.
     */
    override fun toContents(serverMain: com.work.adminapi.model.Main): ArrayList<Main.Content> {
        val contents = arrayListOf<Main.Content>()
        with(serverMain) {
            // Other and informers entries carry no server title and use DEFAULT_TITLE.
            otherSections.forEach { serverOtherSection ->
                contents.add(
                    Main.Content.Other(
                        id = serverOtherSection.key,
                        sort = serverOtherSection.sort,
                        title = DEFAULT_TITLE,
                    )
                )
            }
            mainInformersSection?.let { informersSection ->
                contents.add(
                    Main.Content.Informers(
                        list = informersSection.list,
                        sort = informersSection.sort,
                        title = DEFAULT_TITLE,
                    )
                )
            }
            // A media section whose title text is blank gets EmptyTextWrapper as its text.
            mediaSections.forEach { serverMediaSection ->
                val promoMedia = promoMediaMapper.mapPromoMedia(serverMediaSection.list)
                val titleUI = mainTitleMapper.toTitleUI(
                    mainTitle = serverMediaSection.title,
                    titleIfEmpty = EmptyTextWrapper,
                )
                contents.add(
                    Main.Content.Promo(
                        list = promoMedia,
                        id = serverMediaSection.id,
                        sort = serverMediaSection.sort,
                        title = titleUI,
                    )
                )
            }
            favouritesSection?.let { serverFavouritesSection ->
                // A favourites title without a link points to the app's own deep link
                val title = serverFavouritesSection.title.let { title ->
                    if (title.link == null) {
                        val deepLink = Link(
                            type = LinkType.DEEP_LINK,
                            value = deepLinkAnalyzer.wrapFavouritesLink()
                        )
                        // copy keeps the server's text and visibility and replaces only the link.
                        title.copy(link = deepLink)
                    } else {
                        title
                    }
                }
                // When the favourites title text is blank, the favourites string resource is shown
                // instead.
                contents.add(
                    Main.Content.Favourites(
                        sort = serverFavouritesSection.sort,
                        title = mainTitleMapper.toTitleUI(
                            mainTitle = title,
                            titleIfEmpty = R.string.favourites.toTextWrapper(),
                        )
                    )
                )
            }
            // Sorting is skipped for zero or one entry, since such a list is already in order.
            // Ties keep the insertion order above because sortBy is stable.
            if (contents.size > 1) contents.sortBy { it.sort }
        }
        return contents
    }

    /**
     * Only Matches entries are rebuilt, and every other kind is passed through as the same
     * instance. Stakes are rewritten per match and per market group, while the order of entries,
     * championships and matches stays as it was.
     */
    override fun applyTrimming(main: Main.Success, userTrimmingInfo: UserTrimmingInfo): Main.Success {
        val contents = main.contents.map { content ->
            when (content) {
                is Main.Content.Other,
                is Main.Content.Promo,
                    -> content

                is Main.Content.Matches -> {
                    // Each championship keeps its own data and only receives a new match list
                    // through withMatches.
                    val championships = content.list.map { championship ->
                        val matches = championship.matches.map { topMatch ->
                            topMatch.copy(
                                mainMG = topMatch.mainMG?.run {
                                    TopMatch.MainMG(
                                        hasDraw = hasDraw,
                                        outcome1 = outcome1?.trimStake(userTrimmingInfo),
                                        outcomeX = outcomeX?.trimStake(userTrimmingInfo),
                                        outcome2 = outcome2?.trimStake(userTrimmingInfo),
                                    )
                                },
                                totalsMG = topMatch.totalsMG?.run {
                                    TopMatch.TotalsMG(
                                        outcome1 = outcome1.trimStake(userTrimmingInfo),
                                        outcome2 = outcome2.trimStake(userTrimmingInfo),
                                    )
                                },
                                handicapsMG = topMatch.handicapsMG?.run {
                                    TopMatch.HandicapsMG(
                                        outcome1 = outcome1.trimStake(userTrimmingInfo),
                                        outcome2 = outcome2.trimStake(userTrimmingInfo),
                                    )
                                },
                                doubleChancesMG = topMatch.doubleChancesMG?.run {
                                    TopMatch.DoubleChancesMG(
                                        outcome1X = outcome1X.trimStake(userTrimmingInfo),
                                        outcome12 = outcome12.trimStake(userTrimmingInfo),
                                        outcomeX2 = outcomeX2.trimStake(userTrimmingInfo),
                                    )
                                },
                            )
                        }
                        // with makes TopChampionship's companion the receiver, so withMatches can
                        // be called on championship in that scope.
                        with(TopChampionship) { championship.withMatches(matches) }
                    }
                    // isReal, sort and title are kept, so the entry's position after sorting does
                    // not change.
                    Main.Content.Matches(
                        list = championships,
                        isReal = content.isReal,
                        sort = content.sort,
                        title = content.title,
                    )
                }

                is Main.Content.Informers,
                is Main.Content.Favourites,
                    -> content
            }
        }
        return Main.Success(ArrayList(contents))
    }

    /**
     * A title with no link, empty text and isVisibleFlag = false, used for sections whose title is not
     * shown.
     */
    private companion object {
        val DEFAULT_TITLE = MainTitleUI(
            link = null,
            textWrapper = EmptyTextWrapper,
            isVisibleFlag = false,
        )
    }
}
