/*
 * Fetches match data from a Retrofit service and turns the raw responses into domain models:
 * championship match lists, live lists, one full match with its tabs, results, match types and
 * search hits. Each request method passes makeRequestNotAuth two lambdas: the first builds a
 * request object from the arguments plus platform, timeShift and provider.version, and the second,
 * given that request and a language, calls matchRetrofitApi and maps the reply. Several handlers
 * read timeShift back from the request, so match times are adjusted with the same shift that was
 * sent. config.isChampComment2Allowed decides which comment field feeds championship and match
 * comments. The only mutable state is isMetricsSent, used by getLiveMatchesBySport.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.MatchApi
import com.work.api.exception.BrokenMatchException
import com.work.api.ext.splitTeams
import com.work.api.ext.toAdjustedMillis
import com.work.api.ext.toCoefficient
import com.work.api.ext.toMatchStatus
import com.work.api.mapper.MatchAdditionalPropertiesWrapper
import com.work.api.mapper.MatchInfoMapper
import com.work.api.mapper.StakeMapper
import com.work.api.mapper.StakeNameMapper
import com.work.api.mapper.parseScorePair
import com.work.api.mapper.toCategoriesWithStakes
import com.work.api.mapper.toMatch
import com.work.api.mapper.toMatchTypeWrapper
import com.work.api.mapper.toMatches
import com.work.api.mapper.toMatchesWithLinked
import com.work.api.model.BallOwner
import com.work.api.model.Championship
import com.work.api.model.ChampionshipMatches
import com.work.api.model.FullMatch
import com.work.api.model.Match
import com.work.api.model.MatchInfo
import com.work.api.model.MatchResult
import com.work.api.model.MatchStatus
import com.work.api.model.MatchTab
import com.work.api.model.MatchType
import com.work.api.model.MatchTypeWrapper
import com.work.api.model.MatchWithStakes
import com.work.api.model.MatchesWithLinked
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.toTeam
import com.work.api.model.togetherWith
import com.work.api.request.ChampMatchesRequest
import com.work.api.request.LiveMatchesRequest
import com.work.api.request.MatchRequest
import com.work.api.request.MatchResultRequest
import com.work.api.request.MatchTypeRequest
import com.work.api.request.MatchesBySportRequest
import com.work.api.request.MatchesRequest
import com.work.api.request.MatchesTypesRequest
import com.work.api.request.ResultsByRequest
import com.work.api.request.SearchMatchesRequest
import com.work.api.response.SearchMatchesResponse
import com.work.api.retrofit.MatchRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.NoResponseDataException
import com.work.networkext.utils.toBooleanLenient
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Реализация API для операций с матчами и событиями.
 * Отвечает за получение данных о матчах, результатах и ставках.
 */
class MatchApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val matchRetrofitApi: MatchRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler), MatchApi {

    /**
     * Per-instance flag: false until the first getLiveMatchesBySport handler runs, then true for
     * the life of this object, so later calls send no metrics header.
     */
    private var isMetricsSent = false

    /**
     * Builds a championship's matches with their filtered stakes from one response: sport and
     * championship are made once and shared by every match. A null match list yields an empty
     * list, and a null response raises NoResponseDataException before requireData is reached.
     */
    suspend fun getChampionshipMatches(
        isLive: Boolean,
        sportId: Int,
        championshipId: Long,
        timeOffset: Int?
    ): ChampionshipMatches {
        // The flag is copied into a local that both lambdas capture; live selects the request
        // value (1 or 0), the status rule, MatchType and parseMatchInfo's mode.
        val live = isLive
        return makeRequestNotAuth(
            { ChampMatchesRequest(timeOffset, if (live) 1 else 0, sportId, championshipId, platform, timeShift, provider.version) },
            { request, lang ->
                val response = (matchRetrofitApi.getChampMatches(request, lang) ?: throw NoResponseDataException())
                    .requireData()

                // Uses the shift stored in the request rather than the inherited property, so
                // toAdjustedMillis works with the value that was actually sent.
                val timeShift = request.timeShift
                // Read once so the championship comment and every match comment are chosen under
                // the same setting.
                val isChampComment2Allowed = config.isChampComment2Allowed
                val matches = mutableListOf<MatchWithStakes>()
                val sport = Sport(response.sportId ?: 0, response.sportName.orEmpty(), null)
                // The championship id is taken from "rid", then from "id", then 0L. A non-numeric
                // value counts as missing.
                val championship = Championship(
                    response.id?.toLongOrNull() ?: response.id2?.toLongOrNull() ?: 0L,
                    response.champName.orEmpty(),
                    (if (isChampComment2Allowed) {
                        // When comment2 is allowed, a blank comment2 falls back to comment1. A
                        // null comment2 gives null here, which orEmpty turns into an empty string.
                        response.comment2?.ifBlank { response.comment1 }
                    } else {
                        response.comment1
                    }).orEmpty(),
                    null
                )

                response.matches?.forEach { matchItem ->
                    val matchStatus = if (live) {
                        // Live status comes from toMatchStatus on the parsed integer; a missing or
                        // non-numeric value reaches it as null.
                        matchItem.liveMatchStatus?.toIntOrNull().toMatchStatus()
                    } else {
                        // Line status: only the number 0 is NORMAL. Any other number, a null value
                        // or a non-numeric string becomes SUSPENDED, e.g. "0" -> NORMAL, "2" ->
                        // SUSPENDED, "x" -> SUSPENDED.
                        matchItem.lineMatchStatus
                            ?.toIntOrNull()
                            ?.let { status ->
                                when (status) {
                                    0 -> MatchStatus.NORMAL
                                    else -> MatchStatus.SUSPENDED
                                }
                            } ?: MatchStatus.SUSPENDED
                    }
                    // Stakes are collected in response order, and only entries that pass the
                    // coefficient check below are added.
                    val stakes = buildList<Stake> {
                        matchItem.stakes?.forEach {
                            // The raw value is converted with toCoefficient; its value field is
                            // compared against BigDecimal.ONE.
                            val value = it.value.toCoefficient()
                            // Ставки с коэффициентом не больше единицы пропускаются
                            if (value.value > BigDecimal.ONE) {
                                // The Russian name is the fallback both for the name itself and
                                // for a missing or blank translatedName passed to buildStakeName.
                                val ruName = it.ruName.orEmpty()
                                // A missing or non-numeric stakeId becomes 0L. The last argument
                                // marks the stake as available only when the match status is
                                // NORMAL, so stakes of a SUSPENDED match are kept but flagged.
                                add(
                                    Stake(
                                        it.apid.orEmpty(),
                                        StakeNameMapper.buildStakeName(
                                            ruName,
                                            it.translatedName?.takeIf { name -> name.isNotBlank() } ?: ruName,
                                            it.totalSuffix.orEmpty(),
                                            it.totalOrHandicapValue.orEmpty()
                                        ),
                                        null,
                                        it.stakeId?.toLongOrNull() ?: 0L,
                                        "",
                                        it.marketId.orEmpty(),
                                        StakeMapper.dropFirstSegment(it.apid),
                                        emptyMap(),
                                        value,
                                        it.marketGroupId.orEmpty(),
                                        matchStatus == MatchStatus.NORMAL
                                    )
                                )
                            }
                        }
                    }
                    // distinctBy keeps the first stake for each apid and drops later ones, e.g.
                    // apids [A, B, A] leave the first A and B.
                    val distinctStakes = stakes.distinctBy { it.apid }
                    // Same rule as the championship comment, except that a null ccc leaves the
                    // comment null and it is passed to parseMatchInfo as null.
                    val comment = if (isChampComment2Allowed) {
                        matchItem.ccc?.ifBlank { matchItem.cc }
                    } else {
                        matchItem.cc
                    }
                    // The match id defaults to 0L; team names are paired with their ids via
                    // togetherWith; the info is parsed from score fields and the chosen comment.
                    val match = Match(
                        matchItem.id ?: 0L,
                        toAdjustedMillis(timeShift, matchItem.time),
                        matchItem.name.orEmpty(),
                        if (live) MatchType.LIVE else MatchType.LINE,
                        sport,
                        false,
                        matchItem.team1Name.togetherWith(matchItem.team1Id),
                        matchItem.team2Name.togetherWith(matchItem.team2Id),
                        matchStatus,
                        MatchInfoMapper.parseMatchInfo(
                            listOf(matchItem.sc, matchItem.scd, matchItem.mc, comment),
                            live
                        ),
                        championship,
                        MatchAdditionalPropertiesWrapper.buildProperties(
                            gridId = matchItem.gridId,
                            betRadarId = matchItem.betRadarId,
                            onlySingleBet = matchItem.specVal.toBooleanLenient(),
                            hasEventCenterUfc = matchItem.hasEventCentreUFC.toBooleanLenient()
                        )
                    )
                    // The reported stake count is allStakesCount when it parses to a positive
                    // number, otherwise the number of distinct stakes kept, e.g. "0" or "abc" with
                    // three kept stakes gives 3.
                    matches.add(
                        MatchWithStakes(
                            match,
                            distinctStakes,
                            matchItem.allStakesCount?.toIntOrNull()
                                ?.takeIf { it > 0 } ?: distinctStakes.size
                        )
                    )
                }
                // The same sport and championship objects given to each match are returned
                // alongside the list.
                ChampionshipMatches(
                    sport,
                    matches,
                    championship
                )
            }
        )
    }

    /**
     * Получает список живых матчей для вида спорта.
     */
    suspend fun getLiveMatchesBySport(sportId: Int): MatchesWithLinked {
        // The request is built with the fixed value 1 as its first argument.
        return makeRequestNotAuth(
            { MatchesBySportRequest(1, sportId, platform, timeShift, provider.version) },
            { request, lang ->
                // Заголовок метрик отправляется только с первым запросом
                val metricsHeader = if (isMetricsSent) {
                    null
                } else {
                    // The flag is set before the network call, so a header is attached to one call
                    // only, even if that call fails.
                    isMetricsSent = true
                    config.googleMetricsHeader
                }
                // A null response or null data becomes an empty list before mapping; sportId and
                // the request's shift are passed to toMatchesWithLinked.
                val result = matchRetrofitApi
                    .getMatchesBySport(request, lang, metricsHeader)
                    ?.data.orEmpty()
                    .toMatchesWithLinked(
                        sportId,
                        request.timeShift,
                        config.isChampComment2Allowed
                    )
                result
            }
        )
    }

    /**
     * Same mapping as getLiveMatchesBySport but with no sport id passed to toMatchesWithLinked and
     * no metrics header.
     */
    override suspend fun getMatchesWithLinked(): MatchesWithLinked {
        return makeRequestNotAuth(
            { LiveMatchesRequest(1, platform, timeShift, provider.version) },
            { request, lang ->
                val result = matchRetrofitApi
                    .getLiveMatches(request, lang)
                    ?.data.orEmpty()
                    .toMatchesWithLinked(
                        null,
                        request.timeShift,
                        config.isChampComment2Allowed
                    )
                result
            }
        )
    }

    /**
     * Loads one match with its stake categories and tabs. When the response carries a base match
     * with a different id, FullMatch holds both the main entity and a separate linked entity;
     * otherwise the main entity fills both places. The result is rejected with
     * BrokenMatchException when championship and sport ids are both 0 or both 1.
     */
    suspend fun getMatch(live: Boolean, matchId: Long, sportId: Int): FullMatch {
        return makeRequestNotAuth(
            { MatchRequest(if (live) 1 else 0, sportId, matchId, platform, timeShift, provider.version) },
            { request, lang ->
                val result = matchRetrofitApi.getStakes(request, lang)?.requireData() ?: throw NoResponseDataException()

                val timeShift = request.timeShift
                val isChampComment2Allowed = config.isChampComment2Allowed
                // Sport id arrives as a string; a missing or non-numeric value becomes 0, which
                // feeds the broken-match check at the end.
                val sport = Sport(result.sportId?.toIntOrNull() ?: 0, result.sportName.orEmpty(), null)

                // The main id is parsed the same way and defaults to 0L.
                val mainId = result.id?.toLongOrNull() ?: 0L
                val matchType = if (live) MatchType.LIVE else MatchType.LINE

                val match = result.statistic?.baseMatch
                // The main tab uses Int.MIN_VALUE as its order, so after sorting it stays ahead of
                // every linked tab whatever their order values.
                val tabs = mutableListOf<MatchTab>()

                // Вкладка основного матча
                tabs += MatchTab(
                    Int.MIN_VALUE,
                    match?.id ?: mainId,
                    MatchTab.EventType(0, "Main match", "Main match")
                )

                result.statistic?.linkedMatches?.forEach {
                    // A missing or non-numeric type id becomes -1. Entries with type id 0 are
                    // skipped because the main tab already uses type 0.
                    val eventTypeId = it.eventTypeId?.toIntOrNull() ?: -1
                    if (eventTypeId != 0) {
                        // Missing order and match id default to 0, so several such tabs can share
                        // order 0.
                        val id = it.order?.toIntOrNull() ?: 0
                        val matchId = it.matchId?.toLongOrNull() ?: 0L
                        // The display name is the local name, or the English name when the local
                        // one is blank; a null local name gives an empty string.
                        val eventType = MatchTab.EventType(
                            eventTypeId,
                            it.eventTypeName?.ifBlank { it.eventTypeNameEN }.orEmpty(),
                            it.eventTypeNameEN.orEmpty()
                        )
                        tabs += MatchTab(
                            id,
                            matchId,
                            eventType
                        )
                    }
                }

                // sortBy is stable, so tabs with equal order keep their response order. A single
                // tab needs no sorting.
                if (tabs.size > 1) tabs.sortBy { it.order }

                // A null base match id also differs from mainId, so it takes this branch and the
                // linked entity gets id 0L.
                val fullMatch = if (match != null && match.id != mainId) {
                    val matchEntity = result.toMatch(
                        sport,
                        mainId,
                        timeShift,
                        matchType,
                        match.id,
                        false,
                        isChampComment2Allowed
                    )
                    val team1Name = match.firstTeam.orEmpty()
                    val team2Name = match.secondTeam.orEmpty()
                    // Name from team names: "A" and "" give "A", "" and "B" give "B", "A" and "B"
                    // give "A - B".
                    val name = if (team1Name.isBlank()) {
                        team2Name
                    } else if (team2Name.isBlank()) {
                        team1Name
                    } else {
                        "$team1Name - $team2Name"
                    }
                    // Live status uses toMatchStatus; line status is NORMAL only when matchStatus
                    // reads as true through toBooleanLenient, otherwise SUSPENDED.
                    val status = if (live) {
                        match.matchStatus?.toIntOrNull().toMatchStatus()
                    } else {
                        if (match.matchStatus.toBooleanLenient()) MatchStatus.NORMAL else MatchStatus.SUSPENDED
                    }
                    // Comment is chosen from the top-level response fields, with the same fallback
                    // rule as in getChampionshipMatches.
                    val comment = if (isChampComment2Allowed) {
                        result.ccc?.ifBlank { result.cc }
                    } else {
                        result.cc
                    }
                    // The linked entity takes its date from the main entity and keeps the main
                    // championship, renamed to champName when that is non-null.
                    val linkedMatchEntity = Match(
                        match.id ?: 0L,
                        matchEntity.date,
                        name,
                        matchType,
                        sport,
                        false,
                        team1Name.toTeam(),
                        team2Name.toTeam(),
                        status,
                        MatchInfoMapper.parseMatchInfo(listOf(match.result, comment), live),
                        matchEntity.championship.copy(
                            name = match.champName ?: matchEntity.championship.name
                        ),
                        MatchAdditionalPropertiesWrapper.buildProperties(
                            betRadarId = match.betRadarId?.toLongOrNull(),
                            hasEventCenterUfc = match.hasEventCentreUFC.toBooleanLenient()
                        )
                    )

                    // Stake categories are built with the main entity's status, not the linked
                    // entity's.
                    FullMatch(
                        matchEntity,
                        linkedMatchEntity,
                        tabs,
                        result.toCategoriesWithStakes(matchEntity.status)
                    )
                } else {
                    // Without a distinct base match, the main entity is built with no linked id
                    // and true in place of false.
                    val matchEntity = result.toMatch(
                        sport,
                        mainId,
                        timeShift,
                        matchType,
                        null,
                        true,
                        isChampComment2Allowed
                    )

                    // Main and linked slots hold the same object in this case.
                    FullMatch(
                        matchEntity,
                        matchEntity,
                        tabs,
                        result.toCategoriesWithStakes(matchEntity.status)
                    )
                }

                // Матч без настоящих чемпионата и вида спорта считается повреждённым
                val champId = fullMatch.match.championship.id
                val matchSportId = fullMatch.match.sport.id
                // Both ids must be 0 together to throw; championship 0 with sport 5 passes.
                if (champId == 0L && matchSportId == 0) {
                    throw BrokenMatchException()
                }
                // The pair 1 and 1 is also rejected; championship 1 with sport 2 passes.
                if (champId == 1L && matchSportId == 1) {
                    throw BrokenMatchException()
                }
                fullMatch
            }
        )
    }

    /**
     * Builds a finished match and its result lines from a list of result entries; the match fields
     * come only from the first entry.
     */
    suspend fun getMatchResult(sportId: Int, matchId: Long): MatchResult {
        // A sport id of 0 is sent as null.
        return makeRequestNotAuth(
            { MatchResultRequest(matchId, sportId.takeIf { it != 0 }, platform, timeShift, provider.version, 1) },
            { request, lang ->
                val response = matchRetrofitApi.getMatchResults(request, lang)?.data.orEmpty().filterNotNull()
                // The parser follows day.month.year hour:minute:second in the JVM's default time
                // zone; a new instance per call, since SimpleDateFormat keeps internal state.
                val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT)
                // first() throws NoSuchElementException when the list is empty after null entries
                // are removed.
                val first = response.first()
                val date = first.date?.trim().orEmpty()
                val time = first.time?.trim().orEmpty()
                // Date and time are joined only when both are non-blank; otherwise the empty
                // string makes parse throw, and the timestamp becomes 0L.
                val dateTime = if (date.isNotBlank() && time.isNotBlank()) {
                    "$date $time"
                } else {
                    ""
                }
                val team1 = first.team1Name?.trim().orEmpty()
                val team2 = first.team2Name?.trim().orEmpty()
                // matchName wins when non-blank; otherwise the name is built from trimmed team
                // names as in getMatch.
                val matchText = first.matchName.orEmpty().ifBlank {
                    if (team1.isBlank()) {
                        team2
                    } else if (team2.isBlank()) {
                        team1
                    } else {
                        "$team1 - $team2"
                    }
                }
                // Any parse failure yields 0L, e.g. a text that does not fit the pattern.
                val timestamp = try {
                    sdf.parse(dateTime).time
                } catch (e: Throwable) {
                    0L
                }
                // Sport id order: the argument unless 0, then the first entry's parsed id, then 0.
                val resultSportId = sportId.takeIf { it != 0 } ?: first.sportId?.toIntOrNull() ?: 0
                // Счёт ищется по нескольким шаблонам по очереди
                val fullScore = response.parseScorePair("\\s\\d*:\\d*\\s")
                    ?: response.parseScorePair("\\(\\d*:\\d*\\)")
                    ?: response.parseScorePair("\\d*\\.\\d*:\\d*\\.\\d*\\s")

                // fullScore is null when all three patterns fail; the championship id is always 0L
                // here.
                val match = Match(
                    matchId,
                    timestamp,
                    matchText,
                    MatchType.RESULTS,
                    Sport(resultSportId, first.sportName.orEmpty(), null),
                    false,
                    team1.toTeam(),
                    team2.toTeam(),
                    MatchStatus.FINISHED,
                    MatchInfo("", fullScore, "", BallOwner.UNKNOWN),
                    Championship(0L, first.champName.orEmpty(), "", null),
                    emptyMap()
                )

                // One entry per result item in response order; isMain is read with
                // toBooleanLenient.
                MatchResult(
                    match,
                    response.map {
                        MatchResult.Entry(
                            it.text.orEmpty(),
                            it.isMain.toBooleanLenient()
                        )
                    }
                )
            }
        )
    }

    /**
     * A null response or data, or a null mapping result, throws NoResponseDataException.
     */
    suspend fun getMatchType(matchId: Long): MatchTypeWrapper = makeRequestNotAuth(
        { MatchTypeRequest(matchId, platform, timeShift, provider.version) },
        { request, lang ->
            matchRetrofitApi.getMatchType(request, lang)?.requireData()?.toMatchTypeWrapper()
                ?: throw NoResponseDataException()
        }
    )

    /**
     * An empty id list returns at once without a request.
     */
    suspend fun getMatches(matchIds: List<Long>, live: Boolean): List<MatchWithStakes> = if (matchIds.isEmpty()) {
        emptyList()
    } else {
        // Ids are sent as one bracketed, comma-separated string, e.g. [5, 7] becomes "[5,7]"; live
        // is sent as 1 or 0.
        makeRequestNotAuth(
            { MatchesRequest(matchIds.joinToString(",", "[", "]"), platform, timeShift, provider.version, if (live) 1 else 0) },
            { request, lang ->
                matchRetrofitApi.getCustomSliceMatches(request, lang)
                    ?.data.orEmpty()
                    .toMatches(config.isChampComment2Allowed)
            }
        )
    }

    /**
     * Takes (match id, sport id) pairs, sent as "[[id,sportId],...]". An empty list returns
     * immediately without a network request.
     */
    suspend fun getMatchesTypes(matchIds: List<Pair<Long, Int>>): List<MatchTypeWrapper> = if (matchIds.isEmpty()) {
        emptyList()
    } else {
        // Example: [(5, 1), (7, 2)] becomes "[[5,1],[7,2]]". A null response or data gives an
        // empty list, and null items are dropped.
        makeRequestNotAuth(
            {
                MatchesTypesRequest(
                    matchIds.joinToString(",", "[", "]") { "[${it.first},${it.second}]" },
                    platform,
                    timeShift,
                    provider.version
                )
            },
            { request, lang ->
                matchRetrofitApi.getMatchTypes(request, lang)?.data?.mapNotNull { it?.toMatchTypeWrapper() } ?: emptyList()
            }
        )
    }

    /**
     * Loads finished matches for one day and sport, flattening every championship's items into one
     * list in response order.
     */
    suspend fun getResultsByDate(date: Long, sport: Sport): List<Match> {
        val result = makeRequestNotAuth(
            // The day goes as "yyyy-MM-dd" of the given time.
            { ResultsByRequest(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(date)), sport.id, platform, timeShift, provider.version) },
            { request, lang ->
                val response = matchRetrofitApi.getResultsByDate(request, lang)?.data.orEmpty()

                // Shift from the request, used to adjust each match time.
                val timeShift = request.timeShift

                buildList<Match> {
                    response.forEach { champ ->
                        champ.items?.forEach {
                            // Название вида спорта в начале названия чемпионата отбрасывается
                            var champName = champ.sportAndChampNames.orEmpty()
                            // The prefix test ignores case, and replace also ignores case and
                            // removes every occurrence, e.g. sport "Football" and "football. Cup"
                            // give "Cup".
                            if (sport.name.isNotBlank() && champName.startsWith("${sport.name}.", true)) {
                                champName = champName.replace("${sport.name}.", "", true).trim()
                            }
                            // Each match gets the caller's sport object, a zero championship id
                            // and the main result text as its info.
                            add(
                                Match(
                                    it.matchId ?: 0L,
                                    toAdjustedMillis(timeShift, it.date),
                                    it.matchName.orEmpty(),
                                    MatchType.RESULTS,
                                    sport,
                                    false,
                                    it.team1Name.togetherWith(it.team1Id),
                                    it.team2Name.togetherWith(it.team2Id),
                                    MatchStatus.FINISHED,
                                    MatchInfo("", null, it.data?.main ?: "", BallOwner.UNKNOWN),
                                    Championship(0L, champName, "", null),
                                    emptyMap()
                                )
                            )
                        }
                    }
                }
            }
        )
        return result
    }

    /**
     * Searches matches by query and returns them without stakes; results are filtered by region
     * and then grouped by sport.
     */
    suspend fun searchMatches(query: String): List<MatchWithStakes> {
        val res = makeRequestNotAuth(
            { SearchMatchesRequest(query, platform, timeShift, provider.version) },
            { request, lang ->
                val result = matchRetrofitApi.searchMatches(request, lang)?.data ?: SearchMatchesResponse()

                val timeShift = request.timeShift
                val searchRegion = ".com"
                // Оставляем только матчи, доступные в регионе поиска
                result.items?.filter {
                    val regions = it.regions.orEmpty()
                    // Items without a regions value are kept.
                    if (searchRegion.isBlank() || regions.isBlank()) {
                        true
                    } else {
                        // Regions are split on commas with no trimming, so only an exact ".com"
                        // element matches, e.g. "ru,.com" passes and "ru, .com" does not.
                        val regionsAllowed = regions.split(",")
                        regionsAllowed.isEmpty() || searchRegion in regionsAllowed
                    }
                }.orEmpty().groupBy { it.sportId ?: 0 }.flatMap { em ->
                    em.value.map {
                        // Grouping by sport id, with null as 0, reorders items so each sport's
                        // matches are together, in order of first appearance; the group key
                        // becomes the Sport id.
                        val name = it.matchName.orEmpty()
                        // Both teams come from splitting the match name with splitTeams.
                        val teams = name.splitTeams()
                        // Type "live" in any case gives LIVE, any other value LINE; the status is
                        // NORMAL for every result.
                        Match(
                            it.matchId ?: 0L,
                            toAdjustedMillis(timeShift, it.date),
                            name,
                            if (it.type.equals("live", ignoreCase = true)) MatchType.LIVE else MatchType.LINE,
                            Sport(em.key, it.sportName.orEmpty(), null),
                            false,
                            teams.first.toTeam(),
                            teams.second.toTeam(),
                            MatchStatus.NORMAL,
                            MatchInfo("", null, "", BallOwner.UNKNOWN),
                            Championship(0L, it.champName.orEmpty(), "", null),
                            emptyMap()
                        )
                    }
                }
            }
        )
        // Each match is wrapped with an empty stake list and a stake count of 0.
        return res.map {
            MatchWithStakes(
                it,
                emptyList(),
                0
            )
        }
    }
}
