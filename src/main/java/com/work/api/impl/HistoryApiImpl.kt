/*
 * Turns the bet-history server API into domain models: it loads history pages, refines match
 * types, clears history and runs cash-out. getHistoryPage uses makeRequest and turns each bet DTO
 * into an Ordinar, Express or System PlacedBet with capped coefficients. It then collects the
 * matches of real-match items, asks the server for their types without a session, and rewrites the
 * event matches with the result. Cash-out takes two calls: getCashOutIntent reads the available
 * amount and rounds it down to the server's step, and cashOut submits that amount. Both cash-out
 * paths share findMaxAmountBy for the rounding.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.HistoryApi
import com.work.api.exception.CashOutChangedException
import com.work.api.exception.CashOutUnavailableException
import com.work.api.ext.combinations
import com.work.api.ext.roundToTwoDecimals
import com.work.api.ext.splitTeams
import com.work.api.ext.systemMaxWin
import com.work.api.ext.toBetResult
import com.work.api.ext.toCoefficient
import com.work.api.ext.toMatchType
import com.work.api.ext.toSport
import com.work.api.mapper.MapEventResult
import com.work.api.mapper.applyMatchTypes
import com.work.api.mapper.createBonus
import com.work.api.mapper.normalizeId
import com.work.api.mapper.toBonusCalcLogic
import com.work.api.model.ApiConstants
import com.work.api.model.CashOutIntent
import com.work.api.model.Championship
import com.work.api.model.Coefficient
import com.work.api.model.Defaults
import com.work.api.model.HistoryFilters
import com.work.api.model.HistoryItem
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.HistoryPage
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import com.work.api.model.SystemVariant
import com.work.api.model.asAdditionalProperty
import com.work.api.model.allEvents
import com.work.api.model.getBooleanAdditionalProperty
import com.work.api.model.toTeam
import com.work.api.request.CanClearHistoryRequest
import com.work.api.request.CashOutRequest
import com.work.api.request.ClearHistoryRequest
import com.work.api.request.FindOutCashOutRequest
import com.work.api.request.HistoryPageRequest
import com.work.api.request.MatchesTypesRequest
import com.work.api.retrofit.HistoryRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NoResponseDataException
import com.work.networkext.exceptions.NotOkStatusException
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.toBooleanLenient
import com.work.networkext.utils.toMillis
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every endpoint call goes through makeRequest, whose createRequest receives a session, or
 * makeRequestNotAuth, whose createRequest takes none; both pass the built request and a device uid
 * to the request lambda, and historyRetrofitApi is the only transport used here.
 */
class HistoryApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    val historyRetrofitApi: HistoryRetrofitApi,
) : BaseApiImpl(
    httpDataStorage = httpDataStorage,
    config = config,
    provider = provider,
    error401Handler = error401Handler,
), HistoryApi {

    /**
     * Получить страницу истории ставок
     */
    suspend fun getHistoryPage(filters: HistoryFilters, page: Int): HistoryPage =
        makeRequest(
            // page counts the items already loaded; the server counts pages of ten.
            createRequest = { session -> HistoryPageRequest(filters.packed(), page / 10, session, platform, timeShift, provider.version) },
            request = { request, deviceUid ->
                val response = historyRetrofitApi.getHistoryPage(request, deviceUid)?.data

                var historyPage = if (response == null) {
                    // A reply without a data body gives an empty page already flagged as last.
                    HistoryPage(true, emptyList())
                } else {
                    // A null betList gives an empty item list, so the last-page test below
                    // compares only page with count.
                    val items = response.betList?.map { item ->
                        val events = ArrayList<PlacedBet.Event>()
                        // Произведение коэффициентов реальных событий
                        var realCoefficient = BigDecimal.ONE
                        // Произведение коэффициентов всех событий, включая бонусные
                        var totalCoefficient = BigDecimal.ONE
                        // Each bonus event overwrites this, so only the coefficient of the last
                        // bonus event survives; bonus events are never added to events.
                        var bonusCoefficient: Coefficient? = null

                        // With a null or all-bonus events list both products stay at one and
                        // events stays empty, while the ordinar branch below calls events.first()
                        // and needs at least one real event.
                        item.events?.forEach { event ->
                            val eventCoefficient = event.value?.toBigDecimalOrNull() ?: BigDecimal.ONE
                            // A missing or unparsable value counts as 1 and leaves the product
                            // unchanged, e.g. values 1.5, null and 2.0 give 3.0.
                            totalCoefficient *= eventCoefficient

                            // Бонусное событие определяется по коду исхода или по названию
                            val isBonus = event.eventId == "32381" ||
                                event.matchName.equals("бонус", ignoreCase = true) ||
                                event.eventName.equals("бонус", ignoreCase = true) ||
                                event.champName.equals("бонус", ignoreCase = true)

                            // The per-event Coefficient comes from the raw string through
                            // toCoefficient, separately from the BigDecimal parse used for the
                            // products above.
                            val coefficient = event.value.toCoefficient()
                            val result: MapEventResult = if (isBonus) {
                                MapEventResult.Bonus(coefficient)
                            } else {
                                // The name is normalized before splitTeams, and the two parts of
                                // the returned pair become the first and second team of the match.
                                val matchName = event.matchName.normalizeId()
                                val teams = matchName.splitTeams()
                                // The match starts as MatchType.RESULTS and getMatchesTypes may
                                // replace it later. isStarted is stored as an additional property
                                // so it can be read back when MatchTypeModel is built. A missing
                                // matchId becomes 0, and distinctBy later merges all such matches
                                // into one.
                                val match = Match(
                                    event.matchId ?: 0L,
                                    event.matchDate.toMillis(),
                                    matchName,
                                    MatchType.RESULTS,
                                    (event.sportId ?: 0).toSport(),
                                    false,
                                    teams.first.toTeam(),
                                    teams.second.toTeam(),
                                    MatchStatus.NORMAL,
                                    Defaults.matchInfo,
                                    Championship(0L, event.champName ?: "", "", null),
                                    mapOf("isStarted" to event.isStarted.toBooleanLenient().asAdditionalProperty),
                                )
                                MapEventResult.RealEvent(
                                    PlacedBet.Event(
                                        event.eventId ?: "",
                                        event.eventName.normalizeId(),
                                        match,
                                        "",
                                        event.coeffNum,
                                        event.result.toBetResult(),
                                        coefficient,
                                        false,
                                    )
                                )
                            }

                            when (result) {
                                is MapEventResult.Bonus -> bonusCoefficient = result.coefficient
                                is MapEventResult.RealEvent -> {
                                    // Only real events enter realCoefficient, while
                                    // totalCoefficient also holds bonus events, e.g. events 1.5
                                    // and 2.0 with a bonus of 1.1 give real 3.0 and total 3.3.
                                    realCoefficient *= eventCoefficient
                                    events.add(result.event)
                                }
                            }
                        }

                        val realCoefficientRounded: Coefficient
                        val realCoefficientExact: Coefficient
                        // Above MAX_COEFFICIENT both the rounded and the exact value become the
                        // cap itself; otherwise the rounded one goes through roundToTwoDecimals
                        // and the exact one keeps full precision.
                        if (realCoefficient > ApiConstants.MAX_COEFFICIENT) {
                            realCoefficientRounded = ApiConstants.MAX_COEFFICIENT.toCoefficient()
                            realCoefficientExact = ApiConstants.MAX_COEFFICIENT.toCoefficient()
                        } else {
                            realCoefficientRounded = realCoefficient.roundToTwoDecimals().toCoefficient()
                            realCoefficientExact = realCoefficient.toCoefficient()
                        }

                        val totalCoefficientRounded: Coefficient
                        val totalCoefficientExact: Coefficient
                        // The same capping as for the real product, applied to the product that
                        // includes bonus events.
                        if (totalCoefficient > ApiConstants.MAX_COEFFICIENT) {
                            totalCoefficientRounded = ApiConstants.MAX_COEFFICIENT.toCoefficient()
                            totalCoefficientExact = ApiConstants.MAX_COEFFICIENT.toCoefficient()
                        } else {
                            totalCoefficientRounded = totalCoefficient.roundToTwoDecimals().toCoefficient()
                            totalCoefficientExact = totalCoefficient.toCoefficient()
                        }

                        val date = item.date.toMillis()
                        // An empty or non-numeric sum to pay is left unknown. A bad amount, by
                        // contrast, falls back to zero.
                        val winAmount = item.toPay?.toBigDecimalOrNull()
                        val amount = item.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        // The bonus id is kept only when it is non-zero and the bonus flag is
                        // present and not "0".
                        val bonusId = item.bonusId?.takeIf {
                            it != 0 && item.isBonus != "0" && item.isBonus != null
                        }
                        val betResult = item.result.toBetResult()

                        // betType 1 builds an ordinar and 2 an express, and any other value, null
                        // included, falls to the system branch.
                        val placedBet: PlacedBet = when (item.betType) {
                            // Only the first real event is used and any further ones are dropped;
                            // no coefficient is passed, unlike the express.
                            1 -> PlacedBet.Ordinar(
                                events.first(),
                                bonusId.createBonus(amount, item.payOutType.toBonusCalcLogic()),
                                winAmount,
                                amount,
                                betResult,
                                null,
                            )

                            2 -> {
                                // The bonus is built from the stake and the payout logic the same
                                // way in all three branches.
                                val bonus = bonusId.createBonus(amount, item.payOutType.toBonusCalcLogic())
                                PlacedBet.Express(
                                    events,
                                    realCoefficientRounded,
                                    item.isTopExpress.toBooleanLenient(),
                                    realCoefficientExact,
                                    bonusCoefficient,
                                    totalCoefficientRounded,
                                    totalCoefficientExact,
                                    bonus,
                                    winAmount,
                                    amount,
                                    betResult,
                                    null,
                                )
                            }

                            else -> {
                                // An unparsable or missing size or count becomes 0 and is still
                                // passed to systemMaxWin and combinations.
                                val systemSize = item.systemSize?.toIntOrNull() ?: 0
                                val systemCount = item.systemCount?.toIntOrNull() ?: 0
                                // Only real events reach the max-win calculation, so the bonus
                                // coefficient plays no part in it.
                                val maxWin = systemMaxWin(
                                    systemSize,
                                    systemCount,
                                    amount,
                                    ArrayList(events.map { it.coefficient.value }),
                                )
                                val bonus = bonusId.createBonus(amount, item.payOutType.toBonusCalcLogic())
                                PlacedBet.System(
                                    events,
                                    maxWin,
                                    SystemVariant(systemSize, systemCount, combinations(systemSize, systemCount)),
                                    bonus,
                                    winAmount,
                                    amount,
                                    betResult,
                                    null,
                                )
                            }
                        }

                        // Any event whose sport id is 99 excludes the whole item from the
                        // match-type lookup.
                        val hasCyberEvent = events.any { it.match.sport.id == 99 }
                        // Ставка относится к реальным матчам, для которых можно уточнить тип
                        val isRealMatch = if (!item.isTopExpress.toBooleanLenient()) {
                            // Only the first raw event is checked here, and that may be a bonus
                            // event, since the list is the unfiltered item.events.
                            val firstMatchName = item.events?.firstOrNull()?.matchName
                            !firstMatchName.isNullOrEmpty() &&
                                !item.isBingo.toBooleanLenient() &&
                                !item.isFastGames.toBooleanLenient() &&
                                !item.isSportGamesTv.toBooleanLenient() &&
                                !item.isSuperExpress.toBooleanLenient() &&
                                !item.isVirtual.toBooleanLenient() &&
                                !hasCyberEvent
                        } else {
                            // Top-express items never count as real matches, whatever their other
                            // flags say.
                            false
                        }

                        // The history reply gives only a permission flag, so an allowed item
                        // carries no amount at this point.
                        val cashOut = if (item.cashOutAllowed.toBooleanLenient()) {
                            HistoryItemCashOut.AllowedUnknown
                        } else {
                            HistoryItemCashOut.NotAllowed
                        }

                        // A null id becomes an empty string rather than dropping the item.
                        HistoryItem(item.id?.toString() ?: "", item.number, cashOut, date, placedBet, isRealMatch)
                    } ?: emptyList()

                    // Marks the page as last when the items received so far reach the server
                    // total, e.g. page 20 + 10 items >= 30. A missing count counts as 0, so such
                    // a page is always last.
                    HistoryPage(items.size + page >= (response.count ?: 0), items)
                }

                val models = historyPage.items
                    .flatMap { item ->
                        if (item.isRealMatch) item.placedBet.allEvents.map { it.match } else emptyList()
                    }
                    .distinctBy { it.id }
                    .map { match ->
                        MatchTypeModel(
                            sportId = match.sport.id,
                            matchId = match.id,
                            date = match.date,
                            started = match.getBooleanAdditionalProperty("isStarted") ?: false,
                        )
                    }

                // При ошибке получения типов страница остается без изменений
                val mapMatchIdToType = try {
                    // Only distinct matches of real-match items are sent; an empty list returns at
                    // once without a request.
                    models.getMatchesTypes()
                } catch (e: CancellationException) {
                    // Rethrowing keeps coroutine cancellation working, because the Throwable
                    // branch below would otherwise swallow it.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure gives an empty map, which skips the rewrite below and
                    // returns the page as first built.
                    emptyMap()
                }

                if (mapMatchIdToType.isNotEmpty()) {
                    // Обновляем тип матчей в событиях ставок
                    val historyItemsFull = historyPage.items.map { historyItem ->
                        val placedBet = when (val oldPlacedBet = historyItem.placedBet) {
                            is PlacedBet.Express -> {
                                // Only the events are replaced; coefficients, bonus, amounts and
                                // result are kept by copy.
                                oldPlacedBet.copy(
                                    events = oldPlacedBet.events.map { it.applyMatchTypes(mapMatchIdToType) }
                                )
                            }
                            is PlacedBet.Ordinar -> {
                                // The single event of an ordinar is rewritten the same way as the
                                // lists of the other two kinds.
                                oldPlacedBet.copy(
                                    event = oldPlacedBet.event.applyMatchTypes(mapMatchIdToType)
                                )
                            }
                            is PlacedBet.System -> {
                                // System bets keep their variant and max win; only the matches
                                // inside the events change.
                                oldPlacedBet.copy(
                                    events = oldPlacedBet.events.map { it.applyMatchTypes(mapMatchIdToType) }
                                )
                            }
                        }
                        // The item keeps its id, number, cash-out state, date and isRealMatch
                        // flag; only the bet is swapped.
                        historyItem.copy(placedBet = placedBet)
                    }
                    // historyPage is a var so the page is replaced only when at least one type
                    // arrived.
                    historyPage = historyPage.copy(items = historyItemsFull)
                }

                historyPage
            },
        )

    /**
     * The five flags in their order as "1" or "0": calculated, not calculated, won, lost, refund.
     */
    private fun HistoryFilters.packed(): String =
        listOf(withCalculated, withNotCalculated, withWon, withLost, withRefund).joinToString("") { if (it) "1" else "0" }

    /**
     * Получить список типов матчей
     */
    private suspend fun List<MatchTypeModel>.getMatchesTypes(): Map<Long, MatchType> {
        // Returning early avoids a request whose match list would be "[]".
        if (isEmpty()) return emptyMap()

        // The request carries no session; the models are joined into one bracketed,
        // comma-separated string, each entry formatted by MatchTypeFormatter.
        val mapMatchIdToServerType = makeRequestNotAuth(
            createRequest = {
                MatchesTypesRequest(
                    this@getMatchesTypes.joinToString(",", "[", "]", transform = MatchTypeFormatter()),
                    platform,
                    timeShift,
                    provider.version
                )
            },
            request = { request, deviceUid ->
                val remoteMatchTypes: Map<Long, MatchType> = historyRetrofitApi.getMatchTypes(request, deviceUid)
                    ?.data
                    ?.mapNotNull { itemDto ->
                        val type = itemDto.matchType.toMatchType()
                        // Entries with an unknown type or a non-numeric id are dropped, and if an
                        // id repeats, toMap keeps the last pair.
                        val id = itemDto.matchId?.toLongOrNull()
                        if (type != null && id != null) {
                            Pair(first = id, second = type)
                        } else null
                    }
                    ?.toMap()
                    ?: emptyMap()
                remoteMatchTypes
            },
        )

        // This mutates the models in place; a match missing from the reply gets RESULTS.
        forEach { model ->
            model.matchType = mapMatchIdToServerType[model.matchId] ?: MatchType.RESULTS
        }

        /**
         * Создаем словарь id матча - возможный тип
         */
        return associate { model ->
            val now: Long = System.currentTimeMillis()
            // The server type is kept only when it agrees with the local flag and date: LINE needs
            // an unstarted match dated in the future, LIVE a started one dated in the past. Every
            // other case gives RESULTS, e.g. a started match for which the server says LINE. now
            // is read again for each model.
            val type = when {
                // 1. матч не стартовал
                !model.started &&
                // 2. дата начала матча еще не наступила
                model.date > now &&
                // 3. с сервера получили тип Линия
                model.matchType == MatchType.LINE -> MatchType.LINE

                // 1. матч стартовал
                model.started &&
                // 2. дата начала матча уже наступила
                model.date < now &&
                // 3. с сервера получили тип Live
                model.matchType == MatchType.LIVE -> MatchType.LIVE

                // Матч стартовал, но тип с сервера не Live
                model.started &&
                model.date < now -> MatchType.RESULTS

                // Остальные случаи считаем результатами
                else -> MatchType.RESULTS
            }

            // Each model gives one entry, and the models were already made distinct by id in
            // getHistoryPage.
            model.matchId to type
        }
    }

    /**
     * Модель матча для запросов
     */
    class MatchTypeModel(
        val sportId: Int,
        val matchId: Long,
        val date: Long,
        val started: Boolean,
    ) {
        /**
         * Mutable because getMatchesTypes sets it from the server reply before the associate step
         * reads it.
         */
        var matchType: MatchType = MatchType.RESULTS
    }

    /**
     * Выкупить ставку
     */
    override suspend fun cashOut(cashOutIntent: CashOutIntent): String =
        makeRequest(
            createRequest = { session ->
                CashOutRequest(cashOutIntent.id, cashOutIntent.amount, session, platform, provider.version)
            },
            request = { request, deviceUid ->
                val cashOutIntentDto = historyRetrofitApi.saveCashOut(request, deviceUid)?.requireData()
                    ?: throw NoResponseDataException()

                when (val status = cashOutIntentDto.status.checkResponseField("status").lowercase()) {
                    "ok" -> cashOutIntent.amount
                    "warning" -> {
                        // On "warning", the divider and maxAmount of the reply are rounded again
                        // and sent back inside CashOutChangedException, so the caller gets a new
                        // intent instead of a result. A missing or unparsable field raises
                        // CashOutUnavailableException. The status is lowercased first, so "OK"
                        // also matches, and "ok" returns the requested amount unchanged.
                        val divider = cashOutIntentDto.divider?.toIntOrNull()
                            ?: throw CashOutUnavailableException()
                        val amount = cashOutIntentDto.maxAmount?.toBigDecimalOrNull()
                            ?: throw CashOutUnavailableException()
                        val maxAmount = findMaxAmountBy(divider, amount)

                        throw CashOutChangedException(
                            cashOutIntent.copy(amount = maxAmount.toPlainString())
                        )
                    }
                    "error" -> throw CashOutUnavailableException()
                    else -> throw NotOkStatusException(status, "[ok,error,warning]")
                }
            },
        )

    /**
     * Очистить историю
     */
    override suspend fun clearHistory() {
        // Any status other than "ok", including a missing body, raises BaseNetworkException with
        // the server message, or an empty one, and code 200.
        makeRequest(
            createRequest = { session -> ClearHistoryRequest(session, platform, provider.version) },
            request = { request, deviceUid ->
                val result = historyRetrofitApi.clearHistory(request, deviceUid)

                if (result?.data?.status?.lowercase() != "ok") {
                    throw BaseNetworkException(
                        result?.data?.statusMessage ?: "",
                        200,
                    )
                }
            },
        )
    }

    /**
     * Можно ли в данный момент очистить историю
     */
    override suspend fun hasPendingCashOut(): Boolean =
        makeRequest(
            createRequest = { session -> CanClearHistoryRequest(session, platform, provider.version) },
            request = { request, deviceUid ->
                val result = historyRetrofitApi.canClearHistory(request, deviceUid)

                result?.data?.status?.lowercase() == "ok"
            },
        )

    /**
     * Узнать доступную для выкупа сумму ставки
     */
    override suspend fun getCashOutIntent(
        id: String,
        confirmationCode: Long?,
    ): CashOutIntent =
        makeRequest(
            createRequest = { session -> FindOutCashOutRequest(id, session, platform, provider.version) },
            request = { request, deviceUid ->
                val historyCashOutDto = historyRetrofitApi.findOutCashOut(request, deviceUid)
                    ?.data
                    ?: throw CashOutUnavailableException()

                val divider = historyCashOutDto.divider?.toIntOrNull()
                    ?: throw CashOutUnavailableException()
                val available = historyCashOutDto.maxAmount?.toBigDecimalOrNull()
                    ?: throw CashOutUnavailableException()

                val maxAmount = findMaxAmountBy(divider, available)

                CashOutIntent(id, confirmationCode, maxAmount.toPlainString())
            },
        )

    /**
     * Найти максимальную доступную для выплаты сумму
     */
    private fun findMaxAmountBy(
        divider: Int,
        amount: BigDecimal,
    ): BigDecimal {
        // A zero or negative divider or amount can give no valid step or sum, so each of them ends
        // the cash-out as unavailable.
        if (divider <= 0) {
            throw CashOutUnavailableException()
        }

        if (amount <= BigDecimal.ZERO) {
            throw CashOutUnavailableException()
        }

        // The step is 1/divider computed in double, then converted through its decimal string,
        // e.g. divider 100 gives 0.01 and divider 3 gives 0.3333333333333333.
        val step = BigDecimal.valueOf(1.0 / divider)
        if (step <= BigDecimal.ZERO) {
            throw CashOutUnavailableException()
        }

        // Subtracting the remainder rounds down to a multiple of the step, e.g. 12.347 with step
        // 0.01 leaves 12.340, which becomes 12.34 after stripTrailingZeros. With divider 1, 7.9
        // becomes 7.
        val decimal: BigDecimal = amount - (amount % step)
        // A zero result is replaced by a plain BigDecimal.ZERO instead of being passed to
        // stripTrailingZeros.
        val result = if (decimal.signum() == 0) {
            BigDecimal.ZERO
        } else {
            decimal.stripTrailingZeros()
        }
        // An amount smaller than one step, e.g. 0.004 with divider 100, rounds to zero and is
        // reported as unavailable.
        if (result <= BigDecimal.ZERO) {
            throw CashOutUnavailableException()
        }
        return result
    }
}
