/*
 * Keeps the betting coupon in memory, keeps it in step with the server coupon API and publishes it
 * as a StateFlow of CouponWrapper. Mutations replace currentCoupon and then bump lastUpdateFlow.
 * That flow is combined with the refresh type and the authorization flag, and flatMapLatest turns
 * each combination into either a polling server flow or a single emission built from memory. Bet
 * placement calls the API, may reset local state, launches a user-data refresh and logs an
 * analytics event. Server reads and the clear request run under couponMutex; local resets and
 * fast-bet marks run under fastBetMutex. Items flagged local live in LocalCouponStorage and are
 * dropped without a server call.
 */
package com.work.app.repository.impl

import com.work.api.CouponApi
import com.work.api.model.BetResult
import com.work.api.model.HistoryItem
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.api.model.PlaceBetResult
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.SaveAny
import com.work.api.model.Stake
import com.work.api.model.SystemVariant
import com.work.api.model.allEvents
import com.work.app.handler.ErrorMessageHandler
import com.work.app.mapper.CouponMapper
import com.work.app.model.Coupon
import com.work.app.model.CouponItem
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponRefreshType
import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.Defaults
import com.work.app.model.ExpressSystemAnalyticsBundle
import com.work.app.model.FirstCall
import com.work.app.model.LastUpdate
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.calculate
import com.work.app.model.logger
import com.work.app.model.toCouponItem
import com.work.app.model.toPossibleWin
import com.work.app.model.toServerCouponItem
import com.work.app.network.ApiScope
import com.work.app.other.CoeffChangesStorage
import com.work.app.other.MatchesHandler
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.report.event.BasePlaceBetEvent
import com.work.app.report.event.PlaceBetExpressEvent
import com.work.app.report.event.PlaceBetOrdinarEvent
import com.work.app.report.event.PlaceBetSystemEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.LocalCouponStorage
import com.work.app.util.formatPlain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.work.api.model.Coupon as ApiCoupon

/**
 * Many constructor values and state fields are internal because helper objects receive this
 * repository and read or write them: emitCouponWrapper, AddToCouponAction and
 * CouponRepositoryImplRemoveFromCoupon1.
 */
class CouponRepositoryImpl(
    navCmdPipeline: NavCmdPipeline,
    errorMessageHandler: ErrorMessageHandler,
    internal val apiScope: ApiScope,
    internal val appReport: AppReport,
    internal val betSettings: BetSettings,
    internal val couponMapper: CouponMapper,
    internal val gameSettings: GameSettings,
    private val matchesHandler: MatchesHandler,
    internal val userRepository: UserRepository,
    private val localCouponStorage: LocalCouponStorage,
    internal val coeffChangesStorage: CoeffChangesStorage,
    ) : BaseRepository(navCmdPipeline, errorMessageHandler), CouponRepository, CoroutineScope {
    /**
     * The context is only the IO dispatcher and holds no Job. Each launch here therefore starts an
     * independent coroutine on IO, and the stateIn collector also runs there.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * This is the in-memory coupon that every read and mapping starts from. It is always replaced
     * as a whole value, never changed in place.
     */
    internal var currentCoupon: Coupon = Defaults.coupon

    /**
     * Together with removingIds and fastBetApids, this is passed to the mapper when the guest
     * wrapper is built.
     */
    internal var pendingCoefficients: Map<String, CouponItem> = emptyMap()
    /**
     * addCouponItem returns early for any id in this set, so a second removal request for the same
     * item does nothing.
     */
    internal var removingIds: Set<String> = emptySet()
    /**
     * This holds the apids of stakes marked by setFastBetProgress and unmarked by
     * removeFastBetProgress. Both change it only under fastBetMutex.
     */
    internal var fastBetApids: Set<String> = emptySet()

    internal val firstCall = FirstCall(500L)
    /**
     * This lock serializes the server read in loadCoupon and the clear request in clearCoupon.
     */
    internal val couponMutex = Mutex()
    /**
     * A StateFlow emits only when the new value differs from the old one. Each bump must therefore
     * yield a LastUpdate unequal to the current one, or the pipeline does not restart.
     */
    internal val lastUpdateFlow = MutableStateFlow(LastUpdate.longAgo)
    internal val fastBetMutex = Mutex()
    /**
     * Setting an equal type does not restart the pipeline, because StateFlow drops equal values.
     */
    private val refreshTypeFlow = MutableStateFlow(CouponRefreshType.INFREQUENTLY)
    private val couponWrapperFlow: StateFlow<CouponWrapper>

    init {
        // combine waits until each of the three flows has a value and then emits a new
        // RefreshBundle on every change. flatMapLatest cancels the previous inner flow each time,
        // so a pending refresh delay is abandoned. For example, when authorizedFlow goes from
        // false to true, the guest flow is cancelled and the authorized flow starts. With
        // SharingStarted.Lazily, collection begins at the first subscriber and keeps running in
        // this scope. Until then, value returns Defaults.couponWrapper.
        couponWrapperFlow = combine(
            lastUpdateFlow,
            refreshTypeFlow,
            userRepository.authorizedFlow
        ) { lastUpdate, refreshType, isAuthorized ->
            RefreshBundle(lastUpdate, isAuthorized, refreshType)
        }
            .flatMapLatest { bundle ->
                if (bundle.isAuthorized) authorizedCouponWrapper(bundle) else guestCouponWrapper()
            }
            .stateIn(this, SharingStarted.Lazily, Defaults.couponWrapper)
    }

    /** Emits the coupon, waits for the refresh delay and reloads it from the server (emitCouponWrapper). */
    private fun authorizedCouponWrapper(bundle: RefreshBundle): Flow<CouponWrapper> =
        flow { emitCouponWrapper(this@CouponRepositoryImpl, bundle) }

    /** A guest's coupon is not polled from the server: the current one is emitted once. */
    private fun guestCouponWrapper(): Flow<CouponWrapper> =
        flow { emit(couponMapper.toCouponWrapper(currentCoupon, pendingCoefficients, removingIds, fastBetApids)) }

    /**
     * This clears all in-memory state and the local storage but does not bump lastUpdateFlow.
     * Callers do that themselves, under fastBetMutex. fastBetApids takes the set just assigned to
     * removingIds, so both end up empty.
     */
    internal fun resetCoupon() {
        currentCoupon = Defaults.coupon
        pendingCoefficients = emptyMap()
        removingIds = emptySet()
        fastBetApids = removingIds
        localCouponStorage.deleteAll()
    }

    /**
     * This maps the user's setting one-to-one onto the API enum. The when is exhaustive, so adding
     * a strategy constant breaks compilation until it is mapped here.
     */
    private fun mapStrategyToSaveAny(): SaveAny =
        when (betSettings.coefficientStrategy) {
            StrategyOfChangedCoefficient.NONE -> SaveAny.NONE
            StrategyOfChangedCoefficient.ONLY_INCREASED -> SaveAny.ONLY_INCREASED
            StrategyOfChangedCoefficient.ALL -> SaveAny.ALL
        }

    /**
     * The server coupon is fetched and mapped while keeping the currently selected ordinar item
     * and system variant. Any exception thrown inside runCatching becomes null, so callers cannot
     * tell a failure from an empty result.
     */
    override suspend fun loadCoupon(): Coupon? =
        couponMutex.withLock {
            runCatching {
                couponMapper.toCouponFromItem(
                    item = currentCoupon.ordinar.selected,
                    coupon = apiScope.baseProvider.getApi().couponApi.getCoupon(
                        isBetAcceptAnyEnabled = betSettings.isBetConfirmationEnabled
                    ),
                    systemVariant = currentCoupon.system.selected
                )
            }
        }.getOrNull()

    /**
     * This is a snapshot, not a fresh load. It reflects the last emission of couponWrapperFlow.
     */
    override val coupon: CouponWrapper
        get() = couponWrapperFlow.value

    override val couponFlow: StateFlow<CouponWrapper>
        get() = couponWrapperFlow

    /**
     * The method returns false at once if the item is already the selected ordinar item. Otherwise
     * it stores the mapper's addItem result and reports whether that changed the coupon.
     * lastUpdateFlow is bumped even when nothing changed. Example: selecting item B while A is
     * selected gives addItem(coupon, B), and the method returns true if the mapper produced a
     * different coupon.
     */
    override fun isInCoupon(item: CouponItem): Boolean {
        if(item.id == currentCoupon.ordinar.selected?.id) return false
        val old = currentCoupon
        val update = couponMapper.addItem(currentCoupon, item)
        currentCoupon = update
        lastUpdateFlow.value = lastUpdateFlow.value.almostTheSame()
        return old != update
    }

    /**
     * This follows the same pattern as isInCoupon, using the selected system variant in place of
     * the ordinar item.
     */
    override fun canPlaceSystem(variant: SystemVariant): Boolean {
        if(variant == currentCoupon.system.selected) return false
        val old = currentCoupon
        val update = couponMapper.withSystemVariant(currentCoupon, variant)
        currentCoupon = update
        lastUpdateFlow.value = lastUpdateFlow.value.almostTheSame()
        return old != update
    }

    /**
     * It looks up the item by stake apid in the current coupon and does nothing when no item
     * matches. It then defers to addCouponItem, which removes the item.
     */
    override fun addCouponItemById(apid: String, screen: Screen) {
        currentCoupon
            .items
            .firstOrNull { it.stake.apid == apid }
            ?.let { addCouponItem(it, screen) }
    }

    /**
     * Despite its name, this removes the item. A local item is deleted from storage and the coupon
     * is renormalized synchronously. A server item is removed in a launched coroutine, and the
     * call returns before that removal completes.
     */
    override fun addCouponItem(item: CouponItem, screen: Screen) {
        if (item.id in removingIds) return

        if (item.isLocal) {
            localCouponStorage.removeCoupon(item)
            currentCoupon = couponMapper.normalizeCoupon(currentCoupon)
            lastUpdateFlow.value = lastUpdateFlow.value.almostTheSame()
        } else {
            launch { CouponRepositoryImplRemoveFromCoupon1(this@CouponRepositoryImpl, item, screen).invokeSuspend() }
        }
    }

    /**
     * When loadCoupon returns null, currentCoupon and lastUpdateFlow stay untouched.
     */
    override suspend fun refreshCoupon() {
        loadCoupon()?.let {
            currentCoupon = it
            lastUpdateFlow.value = LastUpdate.createNow()
        }
    }

    /**
     * This only changes the refresh type that feeds the combined flow. A type equal to the current
     * one is ignored by the StateFlow, so no reload starts.
     */
    override fun refreshCoupon(type: CouponRefreshType) {
        logger.logWithTag("new type = $type, current type = ${refreshTypeFlow.value}", "COUPON_DEBUG_TAG")
        refreshTypeFlow.update { type }
    }

    override suspend fun placeExpressBet(bet: PlaceBet.Express, bundle: ExpressSystemAnalyticsBundle): PlaceBetResult {
        // The setting is read once, so the same value drives both the request flag and the local
        // reset below.
        val isClearEventsAfterBetEnabled = gameSettings.isClearEventsAfterBetEnabled
        val result = apiScope.baseProvider.getApi().couponApi.placeExpressBet(
            data = bet.data,
            saveAny = mapStrategyToSaveAny(),
            isBetAcceptAnyEnabled = betSettings.isBetConfirmationEnabled,
            isClearEventsAfterBetEnabled = isClearEventsAfterBetEnabled
        )
        // The local coupon is reset only when events are cleared after bet. Otherwise it stays as it was until
        // the next refresh. If the server call throws, nothing is reset and no event is logged.
        if (isClearEventsAfterBetEnabled) {
            fastBetMutex.withLock {
                delay(15)
                resetCoupon()
                lastUpdateFlow.value = LastUpdate.createNow()
            }
        }

        // The user-data refresh is launched, so the bet result is returned without waiting for it.
        // The bonus id may be null.
        launch { refreshUserDataAfterBet(bet.data.bonus?.id, this@CouponRepositoryImpl) }

        // The event is logged after any reset. The possible win is computed from the placed bet
        // using the bet's maxPayOut and bonus, then formatted.
        appReport.logEvent(
            PlaceBetExpressEvent(
                bet.data.amount.formatPlain(),
                bundle.from,
                bet.data.amount,
                result.id,
                bundle.screen,
                bet.data.bonus?.id,
                bet.data.bonus?.title,
                bet.data.items.map {
                    // Express entries carry no match tab or optional id. Those fields are filled
                    // only for ordinar bets.
                    BasePlaceBetEvent.Entry(
                        match = it.match,
                        stake = it.stake,
                        matchTab = null,
                        optionalId = null,
                    )
                },
                result.placedBet.toPossibleWin()
                    .calculate(bet.data.maxPayOut, bet.data.bonus).finalValue.formatPlain()
            )
        )
        return result
    }

    /**
     * If the coupon has items, they are cleared first, both on the server and locally. Only events
     * whose result is NOT_CALCULATED are repeated. When none remain, null is returned and the
     * coupon is left cleared.
     */
    override suspend fun repeatToCoupon(historyItem: HistoryItem): Coupon? {
        if (currentCoupon.items.isNotEmpty()) clearCoupon()
        val events = historyItem.placedBet.allEvents.filter { it.betResult == BetResult.NOT_CALCULATED }
        if (events.isEmpty()) return null

        val api = apiScope.baseProvider.getApi()
        // Match types for all events are fetched in one call, keyed by match id and sport id.
        val matchTypes = api.matchApi.getMatchesTypes(events.map { Pair(it.match.id, it.match.sport.id) })
        // This is read after clearCoupon. When that clear ran, resetCoupon has already replaced
        // currentCoupon with the default, so this is the default's selection.
        val oldSelectedOrdinar = currentCoupon.ordinar.selected

        // repeat to server
        val coupon = couponMapper.toCouponFromItem(
            item = oldSelectedOrdinar,
            coupon = api.couponApi.repeatToCoupon(
                events.map { event ->
                    CouponApi.RepeatEntry(
                        big = when(matchTypes.firstOrNull { it.matchId == event.match.id }?.matchType) {
                            // Only live matches are sent with big set to true. A match missing
                            // from the type list is treated like a line match.
                            MatchType.LIVE -> true
                            null, MatchType.LINE, MatchType.RESULTS -> false
                        },
                        sportId = event.match.sport.id,
                        eventId = event.id,
                        coeffNum = event.coeffNum
                    )
                }
            ),
            systemVariant = currentCoupon.system.selected
        )

        // Each event is paired with the server item whose apid, up to the first colon, equals the
        // event id and whose sport matches. For example, apid "123:4" pairs with event "123". A
        // local copy of each event is built in every case.
        val realAndLocalItems = events.map { event ->
            val couponItem =
                coupon.items.find { item ->
                    event.id == item.stake.apid.split(":").firstOrNull() && event.match.sport.id == item.match.sport.id
                }
            RealAndLocalCouponItem(
                realCouponItem = couponItem,
                localCouponItem = event.toCouponItem()
            )
        }

        // The check is true only when the matched server items, taken in event order, equal the
        // server list exactly. In the false case the server coupon is used as is and no local
        // items are saved. Example: three events, and the server returns two items that match
        // events one and two in order. The check is true, and event three is stored locally.
        val areAllEventsAdded = realAndLocalItems.mapNotNull { it.realCouponItem } == coupon.items
        if (areAllEventsAdded.not()) {
            currentCoupon = coupon
            lastUpdateFlow.value = LastUpdate.createNow()
            return coupon
        } else {
            // events the server did not return are kept locally
            realAndLocalItems.forEach {
                if (it.realCouponItem == null) localCouponStorage.addCoupon(it.localCouponItem)
            }
            // The coupon is normalized after the local additions so the server items and the
            // stored local items are combined.
            currentCoupon = couponMapper.normalizeCoupon(coupon)
            lastUpdateFlow.value = LastUpdate.createNow()
            return currentCoupon
        }
    }

    /**
     * Adding runs in a launched coroutine, so the caller returns before the coupon changes.
     */
    override fun addStake(stake: Stake, match: Match, screen: Screen) {
        launch { AddToCouponAction(this@CouponRepositoryImpl, match, stake, screen).run() }
    }

    override suspend fun removeFastBetProgress(stakeModel: StakeModel) {
        fastBetMutex.withLock {
            delay(15)
            // Removing an apid that is not in the set leaves the set unchanged, but lastUpdateFlow
            // is still bumped.
            fastBetApids = fastBetApids - stakeModel.stake.apid
            lastUpdateFlow.value = lastUpdateFlow.value.almostTheSame()
        }
    }

    override suspend fun setFastBetProgress(stakeModel: StakeModel) {
        fastBetMutex.withLock {
            delay(15)
            // Adding an apid that is already present has no effect, because the value is a set.
            fastBetApids = fastBetApids + stakeModel.stake.apid
            lastUpdateFlow.value = lastUpdateFlow.value.almostTheSame()
        }
    }

    override suspend fun placeSystemBet(bet: PlaceBet.System, bundle: ExpressSystemAnalyticsBundle): PlaceBetResult {
        val isClearEventsAfterBetEnabled = gameSettings.isClearEventsAfterBetEnabled
        val result = apiScope.baseProvider.getApi().couponApi.placeSystemBet(
            data = bet.data,
            saveAny = mapStrategyToSaveAny(),
            isBetAcceptAnyEnabled = betSettings.isBetConfirmationEnabled,
            isClearEventsAfterBetEnabled = isClearEventsAfterBetEnabled
        )
        // Same rule as for express bets: the local reset happens only when events are cleared after bet.
        if (isClearEventsAfterBetEnabled) {
            fastBetMutex.withLock {
                delay(15)
                resetCoupon()
                lastUpdateFlow.value = LastUpdate.createNow()
            }
        }

        launch { refreshUserDataAfterBet(bet.data.bonus?.id, this@CouponRepositoryImpl) }

        // This event takes an explicit CouponType.SYSTEM and places result.id before the amount,
        // unlike the express event.
        appReport.logEvent(
            PlaceBetSystemEvent(
                bet.data.amount.formatPlain(),
                bundle.from,
                result.id,
                bet.data.amount,
                bundle.screen,
                bet.data.bonus?.id,
                bet.data.bonus?.title,
                bet.data.items.map {
                    BasePlaceBetEvent.Entry(
                        match = it.match,
                        stake = it.stake,
                        matchTab = null,
                        optionalId = null
                    )
                },
                CouponType.SYSTEM,
                result.placedBet.toPossibleWin()
                    .calculate(bet.data.maxPayOut, bet.data.bonus).finalValue.formatPlain()
            )
        )
        return result
    }


    override suspend fun placeOrdinarBet(bet: PlaceBet.Ordinar, isFast: Boolean, bundle: OrdinarAnalyticsBundle): PlaceBetResult {
        val isClearEventsAfterBetEnabled = gameSettings.isClearEventsAfterBetEnabled
        // A fast bet sends changeCoefficient as true and always disables confirmation, whatever
        // the user setting.
        val result = apiScope.baseProvider.getApi().couponApi.placeOrdinarBet(
            data = bet.data,
            saveAny = mapStrategyToSaveAny(),
            changeCoefficient = isFast,
            isBetAcceptAnyEnabled = if(isFast) false else betSettings.isBetConfirmationEnabled,
            isClearEventsAfterBetEnabled = isClearEventsAfterBetEnabled
        )


        // The when over the sealed bet data is exhaustive, giving the stake and match for both
        // fast and coupon bets.
        val (stake, match) = when (val data = bet.data) {
            is PlaceOrdinarBet.Fast -> data.stake to data.match
            is PlaceOrdinarBet.FromCoupon -> data.item.stake to data.item.match
        }

        // Unlike express and system bets, the coupon is always rebuilt from the server coupon
        // returned in the result, whatever the clear setting. The selected ordinar item and system
        // variant are kept.
        fastBetMutex.withLock {
            delay(15)
            currentCoupon = couponMapper.toCouponFromItem(
                item = currentCoupon.ordinar.selected,
                coupon = result.coupon,
                systemVariant = currentCoupon.system.selected
            )
            lastUpdateFlow.value = LastUpdate.createNow()
        }

        launch { refreshUserDataAfterBet(bet.data.bonus?.id, this@CouponRepositoryImpl) }

        // This event carries one entry, filled with the match tab and base match id from the
        // bundle.
        appReport.logEvent(
            PlaceBetOrdinarEvent(
                bet.data.amount.formatPlain(),
                bundle.fromScreen,
                result.id,
                bet.data.amount,
                bundle.screen,
                bet.data.bonus?.id,
                bet.data.bonus?.title,
                result.placedBet.toPossibleWin()
                    .calculate(bet.data.maxPayOut, bet.data.bonus).finalValue.formatPlain(),
                BasePlaceBetEvent.Entry(
                    match = match,
                    stake = stake,
                    matchTab = bundle.matchTab,
                    optionalId = bundle.baseMatchId
                ),
            )
        )
        return result
    }

    override suspend fun clearUnavailable(): Coupon {
        // Local and server items are handled separately. Only server items can be removed through
        // the API.
        val allCouponItems = currentCoupon.items
        // local items
        val localCouponItems = mutableListOf<CouponItem>()
        val serverCouponItems = mutableListOf<CouponItem>()
        allCouponItems.forEach { couponItem ->
            if (couponItem.isLocal) {
                localCouponItems.add(couponItem)
            } else {
                serverCouponItems.add(couponItem)
            }
        }

        val linkedItems = mutableListOf<CouponItem>()
        val toRemoveApiItems = hashSetOf<ApiCoupon.Item>()
        // CLOSED, ORDINAR_ONLY and LIVE_LINE_CASE items are always removed. LINKED items go to the
        // grouping step. LOCAL and NOTHING items are kept.
        serverCouponItems.forEach { couponItem ->
            when(couponItem.constraints.forMulti) {
                CouponItemConstraints.ForMulti.CLOSED,
                CouponItemConstraints.ForMulti.ORDINAR_ONLY,
                CouponItemConstraints.ForMulti.LIVE_LINE_CASE ->
                    toRemoveApiItems.add(couponItem.toServerCouponItem())
                CouponItemConstraints.ForMulti.LINKED ->
                    linkedItems.add(couponItem)
                CouponItemConstraints.ForMulti.LOCAL,
                CouponItemConstraints.ForMulti.NOTHING -> Unit
            }
        }

        // find linkedItems for elimination
        val collection = linkedItems.groupBy { it.id }.map { (group, items) ->
            val itemsApiItems = hashSetOf<ApiCoupon.Item>().apply {
                // For each linked id, the group holds the items with that id plus every linked
                // item that lists it in its linkedIds.
                items.forEach { add(it.toServerCouponItem()) }
                linkedItems.filter { it.constraints.linkedIds.contains(group) }.forEach { add(it.toServerCouponItem()) }
            }
            group to itemsApiItems
        }
        // only the item with the highest coefficient of each group stays
        collection.forEach { (_, linkedItems) ->
            val item = linkedItems.maxByOrNull { it.stake.coefficient.value }
            // Example: a group holds coefficients 1.5 and 2.1, so the 1.5 item is removed.
            // Removals accumulate across groups, so an item kept as the maximum of one group can
            // still be removed by another.
            linkedItems.forEach { couponItem ->
                if (couponItem != item) {
                    // The hash set keeps an item only once, even when several groups mark it.
                    toRemoveApiItems.add(couponItem)
                }
            }
        }

        // remove not valid items
        if (toRemoveApiItems.isNotEmpty()) {
            // All invalid items go to the server in a single call, which returns the updated
            // coupon.
            val serverCoupon = apiScope.baseProvider.getApi().couponApi.removeListFromCoupon(
                toRemoveApiItems.toList(),
                betSettings.isBetConfirmationEnabled
            )
            // Whenever anything is removed on the server, all local items are dropped as well.
            if(localCouponItems.isNotEmpty()) {
                localCouponStorage.deleteAll()
            }
            val coupon = couponMapper.toCouponFromItem(
                item = currentCoupon.ordinar.selected,
                coupon = serverCoupon,
                systemVariant = currentCoupon.system.selected
            )
            currentCoupon = coupon
            lastUpdateFlow.value = LastUpdate.createNow()
            return coupon
        } else {
            // nothing to remove on the server, only local items are dropped
            return if (localCouponItems.isNotEmpty()) {
                // When no server item needs removal, the local items are deleted and the coupon is
                // renormalized without a server call.
                localCouponStorage.deleteAll()
                currentCoupon = couponMapper.normalizeCoupon(currentCoupon)
                lastUpdateFlow.value = lastUpdateFlow.value.almostTheSame()
                currentCoupon
            } else {
                // With nothing to remove, neither state nor lastUpdateFlow changes.
                currentCoupon
            }
        }
    }

    override suspend fun clearCoupon() {
        // The server clear runs under couponMutex and the local reset under fastBetMutex, one
        // after the other. If the server call throws, the local state is left as it was.
        couponMutex.withLock {
            apiScope.baseProvider.getApi().couponApi.clearCoupon(
                isBetAcceptAnyEnabled = betSettings.isBetConfirmationEnabled
            )
            delay(50L)
        }
        fastBetMutex.withLock {
            delay(15)
            resetCoupon()
            lastUpdateFlow.value = LastUpdate.createNow()
        }
    }

    /**
     * This pairs a repeated history event with its server item. realCouponItem is null when the
     * server returned no matching item, and then localCouponItem is stored.
     */
    data class RealAndLocalCouponItem(
        val realCouponItem: CouponItem?,
        val localCouponItem: CouponItem,
    )

    /**
     * As a data class, two bundles with the same lastUpdate, authorization flag and refresh type
     * are equal.
     */
    data class RefreshBundle(
        val lastUpdate: LastUpdate,
        val isAuthorized: Boolean,
        val couponRefreshType: CouponRefreshType,
    )
}
