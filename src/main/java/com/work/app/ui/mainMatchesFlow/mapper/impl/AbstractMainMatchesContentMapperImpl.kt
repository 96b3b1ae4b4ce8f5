/*
 * Turns the main screen's load result into a MainUiState. Empty, loading and error each map to a
 * fixed state. Success walks the sections in sort order and builds one flat item list. Match
 * sections go through mapMatches, which turns every shown TopMatch into a UI model through
 * toUIModel. That model takes its stake states from the coupon and its favourite flags from
 * favouriteModel. Promo, informer and favourites sections each become a single row item. A section
 * that yields no items is dropped together with its header, and hasTopMatches is set only when a
 * match section yields items.
 */
package com.work.app.ui.mainMatchesFlow.mapper.impl

import com.work.api.model.Match
import com.work.app.handler.ErrorMessageHandler
import com.work.app.mainloading.model.Main
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatchUIModel
import com.work.app.model.FavouriteMatches
import com.work.app.model.TopMatch
import com.work.app.model.TopMatchUIModel
import com.work.app.model.UISpace
import com.work.app.model.StakeModel
import com.work.app.model.forMatch
import com.work.app.model.hasTimeline
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.promoMedia.mapper.PromoMediaContentMapper
import com.work.app.ui.mainMatchesFlow.item.InformerItem
import com.work.app.ui.mainMatchesFlow.item.InformersItem
import com.work.app.ui.mainMatchesFlow.item.MainFavouriteItem
import com.work.app.ui.mainMatchesFlow.item.MainFavouritesItem
import com.work.app.ui.mainMatchesFlow.item.MainHeaderItem
import com.work.app.ui.mainMatchesFlow.item.MainPromoMediaListItem
import com.work.app.ui.mainMatchesFlow.item.TopMatchItem
import com.work.app.ui.mainMatchesFlow.item.TopToggleChampionshipItem
import com.work.app.ui.mainMatchesFlow.mapper.EmptyParams
import com.work.app.ui.mainMatchesFlow.mapper.ErrorParams
import com.work.app.ui.mainMatchesFlow.mapper.LoadingParams
import com.work.app.ui.mainMatchesFlow.mapper.MainMatchesContentMapper
import com.work.app.ui.mainMatchesFlow.mapper.SuccessParams
import com.work.app.ui.mainMatchesFlow.model.MainUiState
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorUiState

/**
 * Builds the main screen's list from the main sections in their sort order: a header for each
 * visible title, the top championships with their matches (a championship shows `limit` matches
 * until it is expanded, with a toggle row when it holds more), the promo media row, the informers
 * row and the user's favourite matches.
 */
internal abstract class AbstractMainMatchesContentMapperImpl(
    private val errorMessageHandler: ErrorMessageHandler,
    remoteSettingsGetter: RemoteSettingsGetter,
    acCountryCodeProvider: ACCheckParamsProvider,
    private val promoMediaContentMapper: PromoMediaContentMapper,
) : MainMatchesContentMapper {

    /**
     * None of the empty, loading and error states reports top matches, so hasTopMatches is false
     * in all three.
     */
    override fun mapEmpty(params: EmptyParams): MainUiState =
        MainUiState(uiState = UiState.Empty(), hasTopMatches = false)

    override fun mapLoading(params: LoadingParams): MainUiState =
        MainUiState(uiState = UiState.Loading(), hasTopMatches = false)

    override fun mapError(params: ErrorParams): MainUiState =
        MainUiState(
            uiState = UiState.Error(buildErrorUiState(null, params.throwable, errorMessageHandler)),
            hasTopMatches = false,
        )

    /**
     * Sections are ordered by sort. sortedBy is stable, so sections with equal sort keep their
     * incoming order. Informers carry their index, whether they are last and whether they are
     * alone; for example, three informers give (0, false, false), (1, false, false) and (2, true,
     * false). A promo section appears only when the promo mapper returns at least one item for the
     * current seen stories.
     */
    override fun mapSuccess(params: SuccessParams): MainUiState {
        val items = ArrayList<FlexibleComposeItem>()
        var hasTopMatches = false
        params.success.contents.sortedBy { it.sort }.forEach { content ->
            val sectionItems = when (content) {
                is Main.Content.Matches -> mapMatches(content, params)
                is Main.Content.Promo -> promoMediaContentMapper.mapContent(content.list, params.seenStories)
                    .takeIf { it.isNotEmpty() }
                    ?.let { listOf(MainPromoMediaListItem(content.id, content.sectionTitle.getTextWrapper(), it)) }
                    .orEmpty()
                is Main.Content.Informers -> content.list.takeIf { it.isNotEmpty() }
                    ?.let { informers ->
                        listOf(InformersItem(ArrayList(informers.mapIndexed { index, informer ->
                            InformerItem(index, index == informers.lastIndex, informers.size == 1, informer)
                        })))
                    }
                    .orEmpty()
                is Main.Content.Favourites -> mapFavourites(params.favouriteMatches)
                is Main.Content.Other -> emptyList()
            }
            // A section with no items adds neither its header nor its items, so a visible title
            // never stands above nothing; Other sections always stop here.
            if (sectionItems.isEmpty()) return@forEach
            // Only a match section that kept at least one championship after filtering can set
            // this flag.
            if (content is Main.Content.Matches) hasTopMatches = true
            // The header id joins the content's class simple name and its sort, so a Matches
            // section with sort 3 gets "Matches_3".
            if (content.sectionTitle.isVisible()) items.add(MainHeaderItem("${content::class.java.simpleName}_${content.sort}", content.sectionTitle))
            items.addAll(sectionItems)
        }
        return MainUiState(uiState = UiState.Success(items), hasTopMatches = hasTopMatches)
    }

    /**
     * The when lists all five kinds without an else branch, so each new Main.Content subtype must
     * be added here before it compiles.
     */
    private val Main.Content.sectionTitle
        get() = when (this) {
            is Main.Content.Matches -> title
            is Main.Content.Promo -> title
            is Main.Content.Informers -> title
            is Main.Content.Other -> title
            is Main.Content.Favourites -> title
        }

    /**
     * A championship is kept only when it has matches and, if filterSport is set, belongs to that
     * sport's id. Each kept championship adds a clickable header, then its shown matches, then a
     * toggle row when it holds more matches than its limit.
     */
    private fun mapMatches(content: Main.Content.Matches, params: SuccessParams): List<FlexibleComposeItem> {
        val items = ArrayList<FlexibleComposeItem>()
        content.list.filter { it.matches.isNotEmpty() && (params.filterSport == null || it.sport.id == params.filterSport.id) }.forEach { champ ->
            items.add(
                ChampHeaderItem(
                    sport = champ.sport,
                    topMargin = UISpace.NONE,
                    isClickable = true,
                    championship = champ.championship,
                    addSportName = false,
                    itemId = "champ_${champ.id}",
                )
            )
            val isExpanded = champ.id in params.expandedChampionships
            // With limit 3 and 5 matches, the collapsed view shows 3 matches and the toggle, and
            // the expanded view shows all 5 with the toggle marked expanded. With exactly 3
            // matches there is no toggle in either view.
            val shown = if (isExpanded) champ.matches else champ.matches.take(champ.limit)
            // Only the last shown match of a championship skips its bottom divider.
            shown.forEachIndexed { index, topMatch ->
                items.add(TopMatchItem(null, topMatch.toUIModel(params), skipBottomDivider = index == shown.lastIndex))
            }
            if (champ.matches.size > champ.limit) items.add(TopToggleChampionshipItem(isExpanded, champ.id))
        }
        return items
    }

    /**
     * Each market group is mapped only when present. The main group's three outcomes may each be
     * missing, while the totals, handicaps and double-chance groups need all their outcomes.
     * hasVideo is true only when matchVideoIds has a key for the match id.
     */
    private fun TopMatch.toUIModel(params: SuccessParams): TopMatchUIModel {
        val coupon = params.couponWrapper
        return TopMatchUIModel(
            match = match,
            mainMG = mainMG?.let {
                TopMatchUIModel.MainMG(
                    it.hasDraw,
                    it.outcome1?.toStakeModel(match, coupon),
                    it.outcomeX?.toStakeModel(match, coupon),
                    it.outcome2?.toStakeModel(match, coupon),
                )
            },
            hasVideo = params.matchVideoIds.containsKey(match.id),
            totalsMG = totalsMG?.let { TopMatchUIModel.TotalsMG(it.outcome1.toStakeModel(match, coupon), it.outcome2.toStakeModel(match, coupon)) },
            hasTimeline = match.hasTimeline(params.betRadarIds),
            handicapsMG = handicapsMG?.let { TopMatchUIModel.HandicapsMG(it.outcome1.toStakeModel(match, coupon), it.outcome2.toStakeModel(match, coupon)) },
            allStakesCount = allStakesCount,
            doubleChancesMG = doubleChancesMG?.let {
                TopMatchUIModel.DoubleChancesMG(
                    it.outcome1X.toStakeModel(match, coupon),
                    it.outcome12.toStakeModel(match, coupon),
                    it.outcomeX2.toStakeModel(match, coupon),
                )
            },
            favouriteMatchUIModel = favouriteModel(match, params.favouriteMatches),
        )
    }

    /**
     * Fast bet is offered only while the coupon has no progress items. The coupon supplies the
     * state of this stake for this match.
     */
    private fun com.work.api.model.Stake.toStakeModel(match: Match, coupon: CouponWrapper) = StakeModel(
        stake = this,
        match = match,
        canFastBet = coupon.progressItems.isEmpty(),
        couponItemState = coupon.createCouponItemState(this, match),
    )

    /**
     * A pending deletion shows as not added; a match is clickable once its entry is settled (or it
     * has none). While favourites load or fail, nothing is added and nothing is clickable.
     */
    private fun favouriteModel(match: Match, favourites: FavouriteMatches): FavouriteMatchUIModel =
        when (favourites) {
            is FavouriteMatches.Success -> {
                val entry = favourites.entries.forMatch(match)
                // Worked cases: a REAL entry gives added and clickable, a DELETING entry gives not
                // added and not clickable, and any other state gives added but not clickable.
                if (entry == null) FavouriteMatchUIModel(match.id, isAdded = false, isClickable = true)
                else FavouriteMatchUIModel(
                    match.id,
                    isAdded = entry.state != FavouriteMatches.State.DELETING,
                    isClickable = entry.state == FavouriteMatches.State.REAL,
                )
            }
            is FavouriteMatches.Loading, is FavouriteMatches.Error -> FavouriteMatchUIModel(match.id, isAdded = false, isClickable = false)
        }

    /**
     * Entries pending deletion are left out. Loading, error or no remaining entries give an empty
     * list, so mapSuccess also drops the favourites header. Otherwise a single row holds each
     * entry's match in entry order.
     */
    private fun mapFavourites(favourites: FavouriteMatches): List<FlexibleComposeItem> {
        val entries = (favourites as? FavouriteMatches.Success)?.entries
            ?.filter { it.state != FavouriteMatches.State.DELETING }
            .orEmpty()
        if (entries.isEmpty()) return emptyList()
        return listOf(MainFavouritesItem(ArrayList(entries.map { MainFavouriteItem(it.data.match, null) })))
    }
}
