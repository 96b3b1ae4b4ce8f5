/*
 * Builds the single MatchViewState that the match screen renders, from the current match metadata,
 * favourites, video ids, timeline data and the requested header tab. createViewState first derives
 * the header info block from the match source and its type. It then finds chain neighbours,
 * resolves video availability and timeline visibility, builds the info texts, picks the favourite
 * icon and settles which content tab is really shown, and combines all of this into one state. The
 * creator keeps state between calls: each call with a match appends to sequenceEntries, and for
 * finished matches that history decides which video check is used, so the order of calls matters.
 * Icons are loaded lazily on first use and then reused.
 */
package com.work.app.ui.matchFlow.viewStates

import android.content.Context

import com.olimp.app.R
import com.work.api.model.BallOwner
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.app.model.BetRadarId
import com.work.app.model.CurrentMatchMetaData
import com.work.app.model.Defaults
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteType
import com.work.app.model.MatchScreenBundle
import com.work.app.model.MatchVideoAvailability
import com.work.app.model.MatchVideoIdCheck
import com.work.app.model.Screen
import com.work.app.model.TeamsLogoUI
import com.work.app.model.applyOnlySingleBets
import com.work.app.model.canSubscribe
import com.work.app.model.checkAvailability
import com.work.app.model.forMatch
import com.work.app.model.baseMatch
import com.work.app.model.description
import com.work.app.model.nameOrChampName
import com.work.app.model.scoreAsString
import com.work.app.model.scoreAsString2
import com.work.app.model.hasTimeline
import com.work.app.model.isOutright
import com.work.app.model.isUncheckedMatchType
import com.work.app.model.sportUIModel
import com.work.app.model.toMatchVideoIdCheck
import com.work.app.model.wasStarted
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.StatisticsChecker
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.ui.matchFlow.stripMarkerSuffix
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewStateCreator
import com.work.app.ui.matchFlow.mapper.MatchContentMapper
import com.work.app.ui.matchFlow.other.HeaderTab
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.videosapi.model.MatchVideoId

import java.util.Locale

/**
 * Holds the history of viewed matches and the cached icons, so one instance should live as long as
 * the match screen it serves; a new instance starts with an empty history.
 */
internal class MatchViewStateCreator(
    actualContextProvider: ActualContextProviderImpl,
    private val matchScreenBundle: MatchScreenBundle,
    private val statisticsChecker: StatisticsChecker,
    private val matchContentMapper: MatchContentMapper,
    private val remoteSettingsGetter: RemoteSettingsStorage,
    private val acCheckParamsProvider: ACCheckParamsProvider,
) {
    /**
     * Read once at construction, so every icon and string below comes from the context that the
     * provider held at that moment.
     */
    private val context: Context = actualContextProvider.context

    /**
     * Each icon is a Lazy that is read through .value only where a favourite state needs it, so a
     * drawable is loaded at most once per creator and the same Drawable object is returned on
     * later calls.
     */
    private val favouriteIcon = lazy {
        context.getDrawable(R.drawable.ic_favourite)
    }
    private val notSubscribedIcon = lazy {
        context.getDrawable(R.drawable.ic_notsubscribed)
    }
    private val liteIcon = lazy {
        context.getDrawable(R.drawable.ic_lite)
    }
    private val fullIcon = lazy {
        context.getDrawable(R.drawable.ic_full)
    }
    private val subscriptionIcon = lazy {
        context.getDrawable(R.drawable.subscription)
    }

    /**
     * Appended once per createViewState call that has a match, and never removed from here. Only
     * the RESULTS branch with the INFO tab reads it back, to learn whether this match was earlier
     * seen as LIVE or LINE.
     */
    internal val sequenceEntries = mutableListOf<SequenceEntry>()
    /**
     * Hidden favourite with no drawable, shared as the fallback whenever no favourite icon should
     * appear.
     */
    private val favourite = MatchViewState.Favourite(drawable = null, isVisible = false)
    /**
     * Default Info content. It is the fallback whenever the requested timeline or video tab cannot
     * be shown, and the Actions flags below are derived from whichever content is finally chosen.
     */
    private val baseContent = MatchViewState.BaseContent(
        headerTab = HeaderTab.INFO,
        headerTabConfig = HeaderTabConfig.Info,
    )

    private val dateFormatter = MatchDateFormatter()

    /**
     * Produces the whole screen state in one pass. The only side effect is the entry added to
     * sequenceEntries when metadata carries a match. headerTab is the requested tab, and the
     * returned baseContent may fall back to Info.
     */
    fun createViewState(
        headerTab: HeaderTab,
        fromScreen: Screen,
        teamsLogoUI: TeamsLogoUI?,
        betRadarIds: Map<Long, BetRadarId>,
        matchVideoIds: Map<Long, MatchVideoId>,
        initialMatchId: Long,
        favouriteMatches: FavouriteMatches,
        currentMatchMetaData: CurrentMatchMetaData
    ): MatchViewState {
        // Header block: a missing match gives the default state, otherwise the result depends on
        // the header match type and, for live matches, on whether the match has started.
        val headerTabInfoViewState: HeaderTabInfoViewState =
            when (val metaMatch = currentMatchMetaData.match) {
                null -> HeaderTabInfoViewStateCreator.defaultState
                else -> {
                    val matchTab = metaMatch.matchTab
                    val headerMatch: Match
                    val linkedMatch: Match?
                    when (metaMatch) {
                        is CurrentMatchMetaData.MatchSource.Base -> {
                            // A plain base source has no linked match, so the linked score and
                            // description below stay empty.
                            headerMatch = metaMatch.match
                            linkedMatch = null
                        }
                        is CurrentMatchMetaData.MatchSource.Linked -> {
                            // For a linked source the header still shows the base match, and the
                            // linked match only adds its score line.
                            headerMatch = metaMatch.baseMatch
                            linkedMatch = metaMatch.linkedMatch
                        }
                    }
                    when (headerMatch.type) {
                        MatchType.RESULTS -> {
                            // Without loaded logos the defaults are used, so the header always
                            // receives a non-null logo model.
                            val logo = teamsLogoUI ?: Defaults.teamsLogoUI
                            // Finished outrights have no two-team score, so they show a formatted
                            // date, the championship and the name instead. The "completed" label
                            // is left out for unchecked match types.
                            if (headerMatch.isOutright) {
                                HeaderTabInfoViewStateCreator.createOutrightState(
                                    HeaderTabInfoViewStateCreator.outrightResultFormatter.dateTimeFormat.format(headerMatch.date),
                                    headerMatch.championship.name,
                                    if (headerMatch.isUncheckedMatchType) EmptyTextWrapper else R.string.completed.toTextWrapper(),
                                    headerMatch.nameOrChampName
                                )
                            } else {
                                // The finished score header passes an empty linked score, false
                                // for both ball-owner flags and an empty description, so none of
                                // the live extras appear.
                                HeaderTabInfoViewStateCreator.createWithScoreState(
                                    headerMatch.matchInfo.score,
                                    logo,
                                    headerMatch.championship.name,
                                    headerMatch.team1.name,
                                    headerMatch.team2.name,
                                    sportUIModel(headerMatch.sport.id).iconResId,
                                    if (headerMatch.isUncheckedMatchType) EmptyTextWrapper else R.string.completed.toTextWrapper(),
                                    "",
                                    false,
                                    false,
                                    ""
                                )
                            }
                        }

                        // Prematch matches use the generic builder, with default logos when none
                        // are loaded.
                        MatchType.LINE -> HeaderTabInfoViewStateCreator.createFromMatch(
                            headerMatch,
                            teamsLogoUI ?: Defaults.teamsLogoUI
                        )

                        MatchType.LIVE -> {
                            val logo = teamsLogoUI ?: Defaults.teamsLogoUI
                            // A live match that has not started yet falls through to the same
                            // generic builder that prematch matches use.
                            if (headerMatch.wasStarted()) {
                                var linkedScore: String
                                var description: String
                                // Both linked values are blanked together when either is blank.
                                // For example, a linked score "2:1" with a blank tab description
                                // leaves both empty, so a score never appears without its label.
                                if (linkedMatch != null) {
                                    linkedScore = linkedMatch.matchInfo.scoreAsString2
                                    description = matchTab.description
                                    // The linked score is only shown together with its description
                                    if (description.isBlank() || linkedScore.isBlank()) {
                                        linkedScore = ""
                                        description = ""
                                    }
                                } else {
                                    linkedScore = ""
                                    description = ""
                                }
                                // Live outrights use the relative match date formatter and an
                                // empty status. The linked score and description are not passed to
                                // this builder.
                                if (headerMatch.isOutright) {
                                    HeaderTabInfoViewStateCreator.createOutrightState(
                                        HeaderTabInfoViewStateCreator.dateFormatter.formatMatchDate(context, time = headerMatch.date),
                                        headerMatch.championship.name,
                                        EmptyTextWrapper,
                                        headerMatch.nameOrChampName
                                    )
                                } else {
                                    // Exactly one ball-owner flag can be true; any other BallOwner
                                    // value leaves both false.
                                    val ballOwner = headerMatch.matchInfo.ballOwner
                                    HeaderTabInfoViewStateCreator.createWithScoreState(
                                        headerMatch.matchInfo.score,
                                        logo,
                                        headerMatch.championship.name,
                                        headerMatch.team1.name,
                                        headerMatch.team2.name,
                                        sportUIModel(headerMatch.sport.id).iconResId,
                                        EmptyTextWrapper,
                                        linkedScore,
                                        ballOwner == BallOwner.TEAM1,
                                        ballOwner == BallOwner.TEAM2,
                                        description
                                    )
                                }
                            } else {
                                HeaderTabInfoViewStateCreator.createFromMatch(headerMatch, logo)
                            }
                        }
                    }
                }
            }

        val matchChain = matchScreenBundle.matchChain
        val currentMatchChainId = initialMatchId

        // The neighbours are used only as null checks, to show the left and right navigation
        // balloons.
        val left = matchChain.getLeftNeighbor(currentMatchChainId)
        val right = matchChain.getRightNeighbor(currentMatchChainId)

        // The page items come from all match tabs, so they are the same whether or not a current
        // match is present.
        val matchLinkItems = matchContentMapper.toPageItems(currentMatchMetaData.matchTabs, fromScreen)
        return when (val currentMatch = currentMatchMetaData.match) {
            null -> {
                // With no current match, every tab is hidden and the type is reported as RESULTS.
                // The first positional flag is true, which agrees with the Info content in
                // baseContent.
                MatchViewState(
                    actions = MatchViewState.Actions(
                        true,
                        isVideoTabVisible = false,
                        isVideoTabSelected = false,
                        isTimelineTabVisible = false,
                        isLeftBalloonVisible = left != null,
                        isRightBalloonVisible = right != null,
                        isTimelineTabSelected = false
                    ),
                    infoText = "",
                    timeText = "",
                    matchType = MatchType.RESULTS,
                    pageItems = matchLinkItems,
                    favourite = favourite,
                    baseContent = baseContent,
                    clearComment = "",
                    isStatisticsVisible = false,
                    isTimeTextVisible = false,
                    isLiveIconVisible = false,
                    headerTabInfoViewState = headerTabInfoViewState
                )
            }

            else -> {
                // The base match drives the type, video, timeline, date and statistics checks. The
                // preferable match supplies the comment text and the favourite lookup.
                val mainMatch: Match = currentMatch.baseMatch
                val preferableMatch = currentMatch.preferableMatch
                // Recorded before the video lookup with the current type. A RESULTS entry added
                // here is never matched by the LINE or LIVE searches below.
                sequenceEntries.add(SequenceEntry(mainMatch.id, System.currentTimeMillis(), mainMatch.type))
                val matchVideoIdCheckAndAvailability = when (mainMatch.type) {
                    MatchType.LINE, MatchType.LIVE -> {
                        // Prematch and live matches check their own video id directly against the
                        // loaded ids.
                        val check = mainMatch.toMatchVideoIdCheck()

                        val availability =
                            matchVideoIds.checkAvailability(check)
                        Pair(availability, check)
                    }

                    MatchType.RESULTS -> {
                        // For a finished match only the Info tab consults the history. Any other
                        // requested tab gets NOT, which later sends video tabs back to Info.
                        when (headerTab) {
                            HeaderTab.INFO -> {
                                // A finished match keeps the video of its last seen live (or else line) state
                                val sequence = sequenceEntries
                                // Only the most recent LINE and LIVE entries for this match id are
                                // looked up. For example, with the history [(7, LINE), (7, LIVE),
                                // (7, RESULTS)], the finished match 7 gets a LIVE check.
                                val line = sequence.findLast { it.matchId == mainMatch.id && it.matchType == MatchType.LINE }
                                val live = sequence.findLast { it.matchId == mainMatch.id && it.matchType == MatchType.LIVE }

                                when {
                                    // A LIVE visit wins over a LINE visit no matter which came
                                    // later, because the live check is tried first.
                                    live != null -> {
                                        val check = MatchVideoIdCheck(
                                            matchId = mainMatch.id,
                                            sportId = mainMatch.sport.id,
                                            matchDate = mainMatch.date,
                                            matchType = MatchType.LIVE
                                        )
                                        val availability =
                                            matchVideoIds.checkAvailability(check)
                                        Pair(availability, check)
                                    }
                                    line != null -> {
                                        val check = MatchVideoIdCheck(
                                            matchId = mainMatch.id,
                                            sportId = mainMatch.sport.id,
                                            matchDate = mainMatch.date,
                                            matchType = MatchType.LINE
                                        )
                                        val availability =
                                            matchVideoIds.checkAvailability(check)
                                        Pair(availability, check)
                                    }
                                    else -> {
                                        // A finished match that was never seen as prematch or live
                                        // reports no video, but still keeps a check built from
                                        // itself.
                                        val availability = MatchVideoAvailability.NOT
                                        val check = mainMatch.toMatchVideoIdCheck()
                                        Pair(availability, check)
                                    }
                                }
                            }
                            else -> {
                                val availability = MatchVideoAvailability.NOT
                                val check = mainMatch.toMatchVideoIdCheck()
                                Pair(availability, check)
                            }
                        }
                    }
                }
                // The timeline tab needs both the remote setting for the current check params and
                // timeline data for this match in betRadarIds. Finished matches never show it.
                val timelineConfigVisibility = when (mainMatch.type) {
                    MatchType.LINE, MatchType.LIVE ->
                        remoteSettingsGetter.infoSettingsState.value.timelineSettings.isAvailable(acCheckParamsProvider.checkParams) &&
                                mainMatch.hasTimeline(betRadarIds)
                    MatchType.RESULTS -> false
                }
                val availability = matchVideoIdCheckAndAvailability.first
                // The triple holds the info text, the time text and the clear comment, in the
                // order that MatchViewState reads them at the end.
                val infoItem = when (mainMatch.type) {
                    MatchType.LINE -> {
                        with(mainMatch) {
                            val dateText = dateFormatter.formatMatchDate(context, time = date)
                            // The comment is filtered for single bets and has its marker suffix
                            // stripped. The title joins them as "<date>. <comment>", or is the
                            // date alone when the comment is blank.
                            val comment = preferableMatch.matchInfo.comment.applyOnlySingleBets(preferableMatch).stripMarkerSuffix()
                            val title =
                                if (comment.isNotBlank()) "$dateText. $comment" else dateText
                            Triple(title, "", comment)
                        }
                    }

                    MatchType.LIVE -> {
                        with(mainMatch) {
                            if (wasStarted()) {
                                // Uses the running time with the short minute label when a time is
                                // present, otherwise the uppercase live label. For example, a time
                                // of "37" gives "37" followed by that label.
                                val subTitle =
                                    if (matchInfo.time.isNotBlank()) "${matchInfo.time} ${context.getString(R.string.minute_short_value)}" else context.getString(
                                        R.string.live
                                    ).uppercase(Locale.ROOT)
                                var title = ""
                                var matchInfoTitle = ""
                                // When the preferable match is the base match, the title and the
                                // info title are both just the cleaned comment, with no score
                                // prefix.
                                if (preferableMatch.id == id) {
                                    title =
                                        title + preferableMatch.matchInfo.comment.applyOnlySingleBets(
                                            preferableMatch
                                        ).stripMarkerSuffix()
                                    matchInfoTitle =
                                        preferableMatch.matchInfo.comment.applyOnlySingleBets(
                                            preferableMatch
                                        ).stripMarkerSuffix()
                                } else {
                                    // Otherwise the preferable match's score is placed before the
                                    // comment. For example, score S and comment C give "S C" for
                                    // both titles, and a blank score leaves both as C alone.
                                    val scoreTitle = preferableMatch.matchInfo.scoreAsString
                                    if (scoreTitle.isNotBlank()) {
                                        title = title + scoreTitle
                                        title += " "
                                        matchInfoTitle = title
                                    }
                                    title += preferableMatch.matchInfo.comment.applyOnlySingleBets(
                                        preferableMatch
                                    ).stripMarkerSuffix()
                                    matchInfoTitle += preferableMatch.matchInfo.comment.applyOnlySingleBets(
                                        preferableMatch
                                    ).stripMarkerSuffix()
                                }
                                Triple(title, subTitle, matchInfoTitle)
                            } else {
                                // A live match that has not started is described like a prematch
                                // one: the date plus an optional comment, with no time text.
                                val dateText = dateFormatter.formatMatchDate(context, time = date)
                                val comment = preferableMatch.matchInfo.comment.applyOnlySingleBets(preferableMatch).stripMarkerSuffix()
                                val title =
                                    if (comment.isNotBlank()) "$dateText. $comment" else dateText
                                Triple(title, "", comment)
                            }
                        }
                    }

                    MatchType.RESULTS -> {
                        with(mainMatch) {
                            // Finished matches show only the date, with empty time text and an
                            // empty clear comment.
                            val title = dateFormatter.formatMatchDate(context, time = date)
                            Triple(title, "", "")
                        }
                    }
                }
                // While favourites are loading or failed to load, the list is empty, so no entry
                // is found and the match is shown as not favourited.
                val favourites = when (favouriteMatches) {
                    is FavouriteMatches.Error -> emptyList()
                    is FavouriteMatches.Loading -> emptyList()
                    is FavouriteMatches.Success -> {
                        favouriteMatches.entries
                    }
                }
                val entry = favourites.forMatch(preferableMatch)

                // Without an entry, prematch and live matches still show a visible icon whose
                // drawable depends on canSubscribe. Finished matches show nothing.
                val matchFavourite = if (entry == null) {
                    when (preferableMatch.type) {
                        MatchType.LINE, MatchType.LIVE -> MatchViewState.Favourite(
                            drawable = if (preferableMatch.canSubscribe(betRadarIds)) subscriptionIcon.value else notSubscribedIcon.value,
                            isVisible = true,
                        )
                        MatchType.RESULTS -> favourite
                    }
                } else {
                    when (preferableMatch.type) {
                        MatchType.LINE, MatchType.LIVE -> {
                            // An entry that is present, being added or being updated shows its
                            // type icon. An entry that is being deleted already shows the
                            // non-favourite icon.
                            val icon = when (entry.state) {
                                FavouriteMatches.State.REAL,
                                FavouriteMatches.State.ADDING,
                                FavouriteMatches.State.UPDATING -> when (entry.type) {
                                    FavouriteType.LITE -> liteIcon.value
                                    FavouriteType.FULL -> fullIcon.value
                                    FavouriteType.FAVOURITE -> favouriteIcon.value
                                }
                                FavouriteMatches.State.DELETING ->
                                    if (preferableMatch.canSubscribe(betRadarIds)) subscriptionIcon.value else notSubscribedIcon.value
                            }
                            MatchViewState.Favourite(
                                drawable = icon,
                                isVisible = true,
                            )
                        }
                        // For finished matches a live entry shows its type icon, while a deleting
                        // entry hides the icon entirely.
                        MatchType.RESULTS -> when (entry.state) {
                            FavouriteMatches.State.REAL,
                            FavouriteMatches.State.ADDING,
                            FavouriteMatches.State.UPDATING -> MatchViewState.Favourite(
                                drawable = when (entry.type) {
                                    FavouriteType.LITE -> liteIcon.value
                                    FavouriteType.FULL -> fullIcon.value
                                    FavouriteType.FAVOURITE -> favouriteIcon.value
                                },
                                isVisible = true,
                            )
                            FavouriteMatches.State.DELETING -> favourite
                        }
                    }
                }

                // The requested tab is honoured only when it can be shown. TIMELINE needs timeline
                // visibility, and any other tab is treated as a video tab that needs availability
                // other than NOT.
                val content = when (headerTab) {
                    HeaderTab.INFO -> baseContent
                    HeaderTab.TIMELINE ->
                        if (timelineConfigVisibility) {
                            MatchViewState.BaseContent(
                                headerTab = HeaderTab.TIMELINE,
                                headerTabConfig = HeaderTabConfig.Timeline,
                            )
                        } else {
                            baseContent
                        }
                    else -> when (availability) {
                        MatchVideoAvailability.NOT -> baseContent
                        // The video config carries the check from the pair, so a finished match
                        // can open with a LIVE or LINE check taken from the history.
                        MatchVideoAvailability.WILL_BE, MatchVideoAvailability.IS_ON_NOW -> MatchViewState.BaseContent(
                            headerTab = headerTab,
                            headerTabConfig = HeaderTabConfig.Video(
                                matchVideoIdCheckAndAvailability.second,
                                mainMatch.sport.name,
                                mainMatch.name,
                                mainMatch.id,
                                mainMatch.sport.id
                            ),
                        )
                    }
                }

                // The selection flags come from the resolved content rather than the requested
                // tab, so after a fallback the Info tab is marked selected.
                MatchViewState(
                    actions = MatchViewState.Actions(
                        content.headerTabConfig is HeaderTabConfig.Info,
                        isVideoTabVisible = when (availability) {
                            MatchVideoAvailability.NOT -> false
                            MatchVideoAvailability.WILL_BE, MatchVideoAvailability.IS_ON_NOW -> true
                        },
                        isVideoTabSelected = content.headerTabConfig is HeaderTabConfig.Video,
                        isTimelineTabVisible = timelineConfigVisibility,
                        isLeftBalloonVisible = left != null,
                        isRightBalloonVisible = right != null,
                        isTimelineTabSelected = (content.headerTabConfig is HeaderTabConfig.Timeline)
                    ),
                    infoText = infoItem.first,
                    timeText = infoItem.second,
                    matchType = mainMatch.type,
                    pageItems = matchLinkItems,
                    favourite = matchFavourite,
                    baseContent = content,
                    clearComment = infoItem.third,
                    isStatisticsVisible = statisticsChecker.checkMatch(mainMatch).isEnabled,
                    isTimeTextVisible = when (mainMatch.type) {
                        // The time text and the live icon appear only for live matches that have
                        // already started.
                        MatchType.LIVE -> mainMatch.wasStarted()
                        MatchType.LINE, MatchType.RESULTS -> false
                    },
                    isLiveIconVisible = when (mainMatch.type) {
                        MatchType.LIVE -> mainMatch.wasStarted()
                        MatchType.LINE, MatchType.RESULTS -> false
                    },
                    headerTabInfoViewState = headerTabInfoViewState
                )
            }
        }
    }

    /**
     * One visit of the match screen. Only matchId and matchType are read back in this class;
     * timestamp is stored from the system clock.
     */
    internal data class SequenceEntry(
        val matchId: Long, val timestamp: Long, val matchType: MatchType
    )
}
