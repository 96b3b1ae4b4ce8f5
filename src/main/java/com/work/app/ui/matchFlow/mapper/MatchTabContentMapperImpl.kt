/*
 * Turns a loaded match into the tag strip and the item list of a match tab. mapContent first works
 * out which category tags of the match's sport cover a present category. Then, by match type, it
 * builds either category blocks with stake layouts (line and live) or result blocks (results).
 * Pinned categories come first, ordered by their stored pin value, and the others follow in their
 * given order. Each block's stakes get their layout from buildStakeItems, which runs an ordered
 * cascade of checks against the remote market layout settings and may recurse once per market.
 * Nothing is cached between calls, so every call rebuilds the whole list from its arguments and
 * the inherited settings.
 */
package com.work.app.ui.matchFlow.mapper

import android.content.Context
import androidx.annotation.StringRes
import com.olimp.app.R
import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import com.work.adminapi.model.CategoryTag
import com.work.api.model.CategoryWithStakes
import com.work.api.model.Match
import com.work.api.model.MatchResult
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.Stake
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.CouponWrapper
import com.work.app.model.CurrentMatchData
import com.work.app.model.Global
import com.work.app.model.PinnedCategoryIdCreator
import com.work.app.model.StakeModel
import com.work.app.model.getLanguageText
import com.work.app.model.preparation1
import com.work.app.model.preparation2
import com.work.app.model.preparation3
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.ListThinOffsetItem
import com.work.app.ui.matchFlow.item.AllCategoriesTagItem
import com.work.app.ui.matchFlow.item.BigStakeItem
import com.work.app.ui.matchFlow.item.CategoryTagItem
import com.work.app.ui.matchFlow.item.FlexibleStakeItem
import com.work.app.ui.matchFlow.item.CategoryWithStakesItem
import com.work.app.ui.matchFlow.item.DefaultStakeItem
import com.work.app.ui.matchFlow.item.DoubleStakeType1Item
import com.work.app.ui.matchFlow.item.DoubleStakeType2Item
import com.work.app.ui.matchFlow.item.DoubleStakeType3Item
import com.work.app.ui.matchFlow.item.MatchResultHeaderItem
import com.work.app.ui.matchFlow.item.MatchResultItem
import com.work.app.ui.matchFlow.item.MultipleRowStakeItem
import com.work.app.ui.matchFlow.ui.stakes_page.ItemsAndTags
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.containsIgnoreCase
import com.work.app.util.isNotBlank
import kotlin.math.min

/**
 * All dependencies go to AbstractMatchTabContentMapper; the mapping below reads the inherited
 * uiSettings, languageSettings, contextProvider and remoteSettingsGetter.
 */
class MatchTabContentMapperImpl(
    uiSettings: UISettings,
    languageSettings: LanguageSettings,
    contextProvider: ActualContextProviderImpl,
    errorMessageHandler: NetworkErrorMessageHandler,
    remoteSettings: RemoteSettingsStorage
) : AbstractMatchTabContentMapper(
    uiSettings, languageSettings, contextProvider, errorMessageHandler, remoteSettings
) {
    /**
     * The tag strip and the items are built separately and are linked only through the selected
     * tag. activeTag is kept only if it is still among the available tags, and expandedCategories
     * holds the category ids (not server ids) of blocks shown open.
     */
    override fun mapContent(
        animationsEnabled: Boolean,
        couponWrapper: CouponWrapper,
        expandedCategories: Set<Int>,
        categoriesTags: CategoriesTags,
        categoriesInfo: CategoriesInfo,
        activeTag: CategoryTag?,
        success: CurrentMatchData.Success,
        pinnedCategories: Map<String, Long>,
    ): ItemsAndTags {
        // Holds either no tags or at least two, because extractAvailableTags drops a lone tag.
        val categoryTags = extractAvailableTags(categoriesTags, success)
        // Null when no tag is active or the active one is not available for this match, which
        // means the "all categories" item counts as selected.
        val selectedTag = extractSelectedTag(categoryTags, activeTag)

        val match = success.match
        val preferableMatch = match.preferableMatch

        // Since categoryTags is empty or has two or more entries, this adds the all-categories
        // item exactly when any tag is shown. It is placed after the specific tags and is marked
        // selected when no tag is.
        val allTagItems: List<FlexibleComposeItem> = if (categoryTags.size > 1) {
            listOf(AllCategoriesTagItem(success.match.preferableMatch.sport.id, selectedTag == null))
        } else {
            emptyList()
        }
        val tagItems: List<FlexibleComposeItem> = categoryTags.map { CategoryTagItem(selectedTag == it, it) } + allTagItems

        // Results matches ignore the selected tag, the pins and the expanded set; only their tag
        // strip is still built above.
        val result = when (preferableMatch.type) {
            MatchType.LINE, MatchType.LIVE -> mapSuccessLineOrLive(
                animationsEnabled,
                couponWrapper,
                expandedCategories,
                categoriesInfo,
                selectedTag,
                pinnedCategories,
                preferableMatch,
                success,
            )
            MatchType.RESULTS -> buildContentForResults(success.matchResult)
        }

        return ItemsAndTags(tags = tagItems, items = result)
    }

    private fun extractAvailableTags(
        categoriesTags: CategoriesTags,
        success: CurrentMatchData.Success,
    ): List<CategoryTag> {
        val tags = categoriesTags.data
        // With no tags or no categories there is nothing to match, so the strip stays empty.
        if (tags.isEmpty() || success.categories.isEmpty()) return emptyList()

        // The LinkedHashSet keeps the order of tags as they appear in the response. It also drops
        // the repeats that the nested loop adds when one tag covers several present categories.
        val availableTags = LinkedHashSet<CategoryTag>(tags.size)
        // A tag counts only if it belongs to the match's sport and lists the server id of at least
        // one category that has stakes.
        tags.filter { it.sportId == success.match.preferableMatch.sport.id }.forEach { tag ->
            success.categories.forEach { categoryWithStakes ->
                if (tag.categoryIdList.contains(categoryWithStakes.category.serverId)) {
                    availableTags.add(tag)
                }
            }
        }
        // Tags are shown only when there is more than one to choose from
        return if (availableTags.size > 1) availableTags.toList() else emptyList()
    }

    private fun extractSelectedTag(
        categoryTags: List<CategoryTag>,
        activeTag: CategoryTag?,
    ): CategoryTag? = activeTag?.takeIf { tag -> categoryTags.any { it == tag } }

    private fun mapSuccessLineOrLive(
        animationsEnabled: Boolean,
        couponWrapper: CouponWrapper,
        openedCategorySet: Set<Int>,
        categoriesInfoResponse: CategoriesInfo,
        activeTag: CategoryTag?,
        pinnedCategoryMap: Map<String, Long>,
        preferableMatch: Match,
        matchState: CurrentMatchData.Success,
    ): List<FlexibleComposeItem> {
        // Built in display order: a leading horizontal item, the pinned blocks, an optional
        // separator, then the unpinned blocks.
        val items = mutableListOf<FlexibleComposeItem>()
        val categories = matchState.categories

        if (categories.isNotEmpty()) {
            items += CrutchHorizontalItem
            // The tag filter runs before the split, so pin ordering applies only within the tag's
            // subset of categories.
            val (pinnedCategories, notPinnedCategories) = categories.activate(activeTag)
                .splitAndOrderCategories(pinnedCategoryMap, preferableMatch)
            // Category descriptions are looked up only when both the stored UI setting and the
            // caller's flag allow animations.
            val showCategoryInfo = uiSettings.isAnimationsEnabled && animationsEnabled

            addPinnedCategories(
                items,
                pinnedCategories,
                showCategoryInfo,
                openedCategorySet,
                categoriesInfoResponse,
                preferableMatch,
                couponWrapper
            )
            // The thin offset separates the two groups only when a pinned group exists. If every
            // category is pinned, it ends up as the last item.
            if (pinnedCategories.isNotEmpty()) items += ListThinOffsetItem()
            addNotPinnedCategories(
                items,
                notPinnedCategories,
                showCategoryInfo,
                openedCategorySet,
                categoriesInfoResponse,
                preferableMatch,
                couponWrapper
            )
        } else {
            // With no categories, the list is a single error item whose title is picked by the
            // match status.
            items.addAll(
                when (preferableMatch.status) {
                    MatchStatus.NORMAL -> errorListOf(R.string.match_status_suspended_title)
                    MatchStatus.CLOSED -> errorListOf(R.string.match_status_closed_title)
                    MatchStatus.TIMEOUT -> errorListOf(R.string.match_status_timeout_title)
                    MatchStatus.PLANNED -> errorListOf(R.string.match_status_planned_title)
                    MatchStatus.FINISHED -> errorListOf(R.string.match_status_finished_title)
                    MatchStatus.SUSPENDED -> errorListOf(R.string.match_status_suspended_title)
                }
            )
        }

        return items.toList()
    }

    private fun buildContentForResults(
        matchResult: MatchResult
    ): List<FlexibleComposeItem> {
        val result = mutableListOf<FlexibleComposeItem>()

        // Both filters keep entry order. For example, entries A (main), B, C (main) give a main
        // header with [A, C], then the other header with [B].
        val basicResults = matchResult.entries.filter { it.isMain }
        val otherResults = matchResult.entries.filter { !it.isMain }

        // Each non-empty group adds a header plus one item holding all of its texts, so an empty
        // entry list yields an empty list.
        if (basicResults.isNotEmpty()) {
            result.add(MatchResultHeaderItem(resId = R.string.match_results_block_is_main))
            result.add(MatchResultItem(results = basicResults.mapTo(ArrayList()) { it.text }))
        }

        if (otherResults.isNotEmpty()) {
            result.add(MatchResultHeaderItem(resId = R.string.match_results_block_not_is_main))
            result.add(MatchResultItem(results = otherResults.mapTo(ArrayList()) { it.text }))
        }

        return result
    }

    // Keeps only the categories of the tag, unless none of them is present
    private fun List<CategoryWithStakes>.activate(tag: CategoryTag?): List<CategoryWithStakes> {
        val categoryIdList = tag?.categoryIdList
        return if (categoryIdList != null) {
            // For example, a tag listing only categories absent from this match leaves the full
            // list unfiltered rather than empty.
            filter { categoryIdList.contains(it.category.serverId) }.ifEmpty { this }
        } else {
            this
        }
    }

    private fun List<CategoryWithStakes>.splitAndOrderCategories(
        pinnedCategories: Map<String, Long>,
        match: Match,
    ): Pair<List<CategoryWithStakes>, List<CategoryWithStakes>> {
        // The pin key is built from the sport id and the category name, not the category id, so
        // same-named categories of one sport share a pin. partition keeps the incoming order in
        // both halves.
        val (pinned, notPinned) = partition {
            pinnedCategories.containsKey(PinnedCategoryIdCreator.createId(match.sport.id, it.category.name))
        }
        // Only the pinned half is reordered; unpinned categories keep the order received.
        return pinned.orderByPin(pinnedCategories, match) to notPinned
    }

    /**
     * Every key looked up here exists, because the list was filtered by the same key. Categories
     * are sorted ascending by their stored Long value, for example 30 and 10 put the 10 first.
     * sortedBy is stable, so equal values keep their incoming order.
     */
    private fun List<CategoryWithStakes>.orderByPin(
        orderedCategoryMap: Map<String, Long>,
        match: Match
    ) = sortedBy {
        orderedCategoryMap[PinnedCategoryIdCreator.createId(match.sport.id, it.category.name)]
    }

    private fun addNotPinnedCategories(
        matchContent: MutableList<FlexibleComposeItem>,
        notPinnedCategories: List<CategoryWithStakes>,
        showCategoryInfo: Boolean,
        openedInitialCategories: Set<Int>,
        categoriesInfoResponse: CategoriesInfo,
        match: Match,
        couponWrapper: CouponWrapper
    ) {
        // Expansion is looked up by category id, while the description is matched by category
        // server id against the categories info response.
        notPinnedCategories.forEach { categoryWithStakes ->
            val isExpanded = openedInitialCategories.contains(categoryWithStakes.category.id)
            val categoryInfo = if (showCategoryInfo) {
                categoriesInfoResponse.data.firstOrNull { it.id == categoryWithStakes.category.serverId }
                    ?.description.getLanguageText(languageSettings.language)
            } else {
                null
            }
            // Stake layout starts at level 0 and gets the category id so the category-specific
            // branch can apply.
            val stakeItems = buildStakeItems(
                match,
                0,
                categoryWithStakes.category.id,
                categoryWithStakes.stakes,
                isExpanded,
                couponWrapper
            )
            // Same block as for pinned categories except isPinned is false.
            val item = CategoryWithStakesItem(
                category = categoryWithStakes.category,
                isPinned = false,
                isExpanded = isExpanded,
                description = categoryInfo,
                stakesItems = stakeItems
            )
            matchContent += item
        }
    }

    private fun addPinnedCategories(
        matchContent: MutableList<FlexibleComposeItem>,
        pinnedCategories: List<CategoryWithStakes>,
        showCategoryInfo: Boolean,
        openedInitialCategories: Set<Int>,
        categoriesInfoResponse: CategoriesInfo,
        match: Match,
        couponWrapper: CouponWrapper
    ) {
        // Mirrors addNotPinnedCategories step for step; only isPinned differs.
        pinnedCategories.forEach { categoryWithStakes ->
            val isExpanded = openedInitialCategories.contains(categoryWithStakes.category.id)

            val categoryInfo = if (showCategoryInfo) {
                categoriesInfoResponse.data.firstOrNull { it.id == categoryWithStakes.category.serverId }
                    ?.description.getLanguageText(languageSettings.language)
            } else {
                null
            }
            val stakeItems = buildStakeItems(
                match,
                0,
                categoryWithStakes.category.id,
                categoryWithStakes.stakes,
                isExpanded,
                couponWrapper
            )
            val item = CategoryWithStakesItem(
                category = categoryWithStakes.category,
                isPinned = true,
                isExpanded = isExpanded,
                description = categoryInfo,
                stakesItems = stakeItems
            )
            matchContent += item
        }
    }

    /**
     * Picks one layout per stake list: the first matching branch of the when wins, so reordering
     * branches changes which layout a list gets. Recursive calls get the stakes of a single
     * market, and the result keeps input order.
     */
    private fun buildStakeItems(
        match: Match,
        level: Int,
        categoryId: Int,
        stakes: List<Stake>,
        isExpanded: Boolean,
        couponWrapper: CouponWrapper
    ): List<FlexibleStakeItem> {
        // An empty list gives no items. Recursive calls never hit this, since groupBy never yields
        // empty groups.
        if (stakes.isEmpty()) return emptyList()

        val result = mutableListOf<FlexibleStakeItem>()

        val columnData = remoteSettingsGetter.marketLayoutSettings

        // The distinct market ids drive most branch choices below.
        val marketIds = stakes.map { it.marketId }.toHashSet()

        when {
            // In categories 101 and 1 markets "1" and "3" are shown as multi-line rows, the rest per market
            categoryId == 101 || categoryId == 1 -> {
                // Stakes of markets "1" and "3" go to secondResults; all others stay in
                // currentResults, both keeping input order.
                val secondResults = mutableListOf<Stake>()
                val currentResults = mutableListOf<Stake>()
                for (stake in stakes) {
                    if (stake.marketId == "1" || stake.marketId == "3") {
                        secondResults.add(stake)
                    } else currentResults.add(stake)
                }
                val stakesItems = mutableListOf<FlexibleStakeItem>()
                if (secondResults.isNotEmpty()) {
                    // With fractional coefficients, each of the two markets gets its own multi-row
                    // item in order of first appearance; otherwise they share one item.
                    if (Global.isFractionalCoefficients) {
                        val marketStakes = secondResults.groupBy { it.marketId }.values
                        marketStakes.forEach { stakes2 ->
                            stakesItems += MultipleRowStakeItem(
                                stakes = stakes2.map {
                                    it.toStakeModel(match, couponWrapper)
                                },
                                isShortValue = true
                            )
                        }
                    } else {
                        stakesItems += MultipleRowStakeItem(
                            stakes = secondResults.map {
                                it.toStakeModel(match, couponWrapper)
                            },
                            isShortValue = true
                        )
                    }
                }
                if (currentResults.isNotEmpty()) {
                    // The remaining stakes are split per market and laid out with category id -1.
                    // This stops the recursion from re-entering this branch and sends each market
                    // through the generic cascade.
                    val marketStakes = currentResults.groupBy { it.marketId }.values
                    stakesItems += marketStakes.map {
                        buildStakeItems(match, level + 1, -1, it, isExpanded, couponWrapper)
                    }.flatten()
                }

                result += stakesItems.toList()
            }
            // One or two stakes are always shown as a single multi-row item, whatever their
            // markets.
            stakes.size < 3 ->
                result += MultipleRowStakeItem(stakes.map { it.toStakeModel(match, couponWrapper) }, false)

            // Exactly three stakes of one market also form one multi-row item; lists that reach
            // later branches have at least three stakes.
            marketIds.size == 1 && stakes.size == 3 -> {
                result += MultipleRowStakeItem(
                    stakes = stakes.map { it.toStakeModel(match, couponWrapper) },
                    isShortValue = false,
                )
            }

            // Used when every market id is listed in the remote column setting.
            marketIds.all { id -> columnData.column.contains(id) } -> {
                var columnStakes = stakes
                val mainStake = stakes.lastOrNull()
                val resultName = mainStake?.name?.value
                // The last stake is shown as the main one unless its name is a score
                val mainStakeOfferModel = if (stakes.size >= 2 && mainStake != null && resultName != null && !resultName.contains(":")) {
                    // For example, five stakes whose last name has no ':' give four column stakes
                    // plus that last stake shown separately.
                    columnStakes = stakes.take(stakes.size - 1)
                    mainStake
                } else {
                    null
                }
                // Defaults to two columns. Four are allowed only when the font scale is at most 1,
                // coefficients are not fractional and the screen is not flagged small; a null
                // context also counts as not small.
                var maxColumnCount = 2
                val isFontScaleLarge = contextProvider.context.resources.configuration.fontScale > 1.0F
                if (!isFontScaleLarge && !Global.isFractionalCoefficients) {
                    val context: Context? = contextProvider.context
                    if (context?.resources?.getBoolean(R.bool.isSmallScreen) != true) maxColumnCount = 4
                }
                // A remote per-market limit can only lower the maximum, and only values from 1 to
                // 6 are used. With several markets the smallest valid limit wins.
                marketIds.forEach { marketId ->
                    val marketMaxColumnCount = columnData.columnCountForMarketId[marketId]
                    if (marketMaxColumnCount != null && marketMaxColumnCount in 1..6 && marketMaxColumnCount < maxColumnCount)
                        maxColumnCount = marketMaxColumnCount
                }
                // For example, four column stakes, a maximum of 4 and a market limit of 3 give
                // columnCount 3, while two column stakes would give 2.
                val columnCount = min(columnStakes.size, maxColumnCount)
                val stakesModels = columnStakes.mapTo(ArrayList()) { it.toStakeModel(match, couponWrapper) }
                result += BigStakeItem(
                    columnCount = columnCount,
                    lastStake = mainStakeOfferModel?.toStakeModel(match, couponWrapper),
                    stakes = stakesModels,
                )
            }

            columnData.lineTwoRate.containsAll(marketIds) -> {
                // Stakes are grouped by market group id, keeping the order in which groups first
                // appear.
                val stakesByMarketGroup = stakes.groupBy { it.marketGroupId }
                    .map { it.key to it.value }.filter { it.second.isNotEmpty() }
                var group1: String? = null
                var group2: String? = null
                // The two reference names come from the first two stakes of the last group that
                // has at least two stakes; later groups overwrite earlier ones.
                stakesByMarketGroup.forEach { (_, stakes) ->
                    if (stakes.size >= 2) {
                        group1 = stakes[0].name.preparation1
                        group2 = stakes[1].name.preparation1
                    }
                }
                // Empty names count as missing, and a missing name falls back to the default item.
                group1 = group1?.ifEmpty { null }
                group2 = group2?.ifEmpty { null }
                if (group1 != null && group2 != null) {
                    // Each group is paired with its first stake named like group1 and its first
                    // stake named like group2. For example, groups g1 [X, Y] and g2 [X] give g1 to
                    // (X, Y) and g2 to (X, null).
                    val rateStakeData = stakesByMarketGroup.map { (group, byGroupIdStakes) ->
                        val rate1Stake =
                            byGroupIdStakes.firstOrNull { it.name.preparation1 == group1 }
                                ?.toStakeModel(match, couponWrapper)
                        val rate2Stake =
                            byGroupIdStakes.firstOrNull { it.name.preparation1 == group2 }
                                ?.toStakeModel(match, couponWrapper)
                        group to (rate1Stake to rate2Stake)
                    }
                    result += DoubleStakeType1Item(rateStakeData)
                } else {
                    result += stakes.buildDefaultStakeItem(match, couponWrapper)
                }
            }
            // Used when the remote setting's isMatched accepts this stake list.
            columnData.isMatched(stakes) -> {
                val stakesByMarketGroup = stakes.groupBy { it.name.preparation2 }
                    .map { it.key to it.value }.filter { it.second.isNotEmpty() }
                val headerModel: Pair<String, String>
                val rateStakeData: List<Pair<String, Pair<StakeModel?, StakeModel?>>>
                if (stakesByMarketGroup.isEmpty()) {
                    result += stakes.buildDefaultStakeItem(match, couponWrapper)
                } else {
                    // The header pair from matchedResult selects each group's two stakes by
                    // case-insensitive containment on preparation1; a group without a match gets
                    // null on that side.
                    headerModel = columnData.matchedResult(stakes)
                    rateStakeData = stakesByMarketGroup.map { (group, byGroupIdStakes) ->
                        val team1Rate =
                            byGroupIdStakes.firstOrNull { it.name.preparation1.containsIgnoreCase(headerModel.first) }
                                ?.toStakeModel(match, couponWrapper)
                        val team2Rate =
                            byGroupIdStakes.firstOrNull { it.name.preparation1.containsIgnoreCase(headerModel.second) }
                                ?.toStakeModel(match, couponWrapper)
                        group to (team1Rate to team2Rate)
                    }
                    result += DoubleStakeType2Item(
                        preparations = headerModel,
                        stakesByGroup = rateStakeData
                    )
                }
            }
            // Mixed markets are split per market and each part is laid out on its own. A part has
            // only one market id, so this branch cannot recur again.
            marketIds.size > 1 -> {
                val stakesByMarketId = stakes.groupBy { it.marketId }
                stakesByMarketId.forEach { (_, stakesByMarketGroupId) ->
                    val subStakes = buildStakeItems(
                        match,
                        level + 1,
                        categoryId,
                        stakesByMarketGroupId,
                        isExpanded,
                        couponWrapper
                    )
                    result += subStakes
                }
            }

            // Reached only for a single market listed in lineTwoRateWithoutNamesProvider.
            marketIds.size == 1 && columnData.lineTwoRateWithoutNamesProvider.containsAll(marketIds) -> {
                val stakesByMarketGroup = stakes.groupBy { it.marketGroupId }
                    .map { it.key to it.value }.filter { it.second.isNotEmpty() }
                var stakeItem: FlexibleStakeItem? = null
                if (stakesByMarketGroup.isNotEmpty()) {
                    val teamStakeNames = mutableSetOf<String>()
                    val scoreStakeNames = mutableSetOf<String>()
                    // From each group, the first stake's non-blank preparation3 goes to
                    // teamStakeNames and the second stake's goes to scoreStakeNames.
                    stakesByMarketGroup.forEach { (_, groupStakes) ->
                        val team1Name = groupStakes.getOrNull(0)?.name?.preparation3 ?: ""
                        if (team1Name.isNotBlank()) {
                            teamStakeNames += team1Name
                        }
                        val team2Name = groupStakes.getOrNull(1)?.name?.preparation3 ?: ""
                        if (team2Name.isNotBlank()) {
                            scoreStakeNames += team2Name
                        }
                    }
                    // The three-column item is used only when all groups agree on a single name in
                    // each position. For example, first-position names {A} and second-position
                    // names {B, C} fall back to the default item.
                    stakeItem = if (teamStakeNames.size == 1 && scoreStakeNames.size == 1) {
                        val team1Name = teamStakeNames.first()
                        val team2Name = scoreStakeNames.first()
                        val headerModel = teamStakeNames.first() to scoreStakeNames.first()
                        val rateStakeData = stakesByMarketGroup.map { (group, byGroupIdStakes) ->
                            val team1Rate =
                                byGroupIdStakes.firstOrNull { it.name.preparation3 == team1Name }
                                    ?.toStakeModel(match, couponWrapper)
                            val team2Rate =
                                byGroupIdStakes.firstOrNull { it.name.preparation3 == team2Name }
                                    ?.toStakeModel(match, couponWrapper)
                            group to (team1Rate to team2Rate)
                        }
                        DoubleStakeType3Item(headerModel, rateStakeData)
                    } else {
                        stakes.buildDefaultStakeItem(match, couponWrapper)
                    }
                }
                stakeItem?.let { result.add(it) }
            }

            else -> result += stakes.buildDefaultStakeItem(match, couponWrapper)
        }

        // A read-only copy is returned, so callers cannot add to the working list.
        return result.toList()
    }

    /**
     * Fast bet is offered only while the coupon has no items in progress; the coupon state for
     * this stake and match comes from the coupon wrapper.
     */
    private fun Stake.toStakeModel(
        match: Match,
        couponWrapper: CouponWrapper
    ) = StakeModel(
        stake = this,
        match = match,
        canFastBet = couponWrapper.progressItems.isEmpty(),
        couponItemState = couponWrapper.createCouponItemState(this, match)
    )

    /**
     * The fallback layout is one default item holding a model for every stake in input order.
     */
    private fun List<Stake>.buildDefaultStakeItem(
        match: Match,
        couponWrapper: CouponWrapper
    ) = DefaultStakeItem(map { it.toStakeModel(match, couponWrapper) })

    /**
     * One error item titled with the status message, as the list shows for a match without
     * categories.
     */
    private fun errorListOf(@StringRes titleResId: Int): List<FlexibleComposeItem> =
        listOf(ErrorItem(buildErrorUiState { title = titleResId.toTextWrapper() }))
}
