/*
 * Talks to the coupon (bet slip) endpoints: it adds, lists, clears, removes and repeats coupon
 * entries, and places ordinar, express and system bets. Every public suspend method runs inside
 * one shared Mutex, so coupon calls on one instance run one at a time. Each call builds a request
 * from the session plus the platform, timeShift and provider.version values available here, then
 * hands it to makeRequest or makeRequestAuth. An ordinar bet also refetches the coupon afterwards
 * and may remove the placed stake from it. Companion helpers format the JSON arrays the requests
 * carry and turn bet failures into typed exceptions.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Callback
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.CouponApi
import com.work.api.exception.AddToBasketFailedException
import com.work.api.exception.CoefficientChangeException
import com.work.api.exception.PlaceBetException
import com.work.api.mapper.emptyCoupon
import com.work.api.mapper.toPlaceBetResult
import com.work.api.model.CoefficientChange
import com.work.api.model.Coupon
import com.work.api.model.PlaceBetResult
import com.work.api.model.PlaceExpressBet
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlaceSystemBet
import com.work.api.model.SaveAny
import com.work.api.model.isLive
import com.work.api.request.AddToCouponRequest
import com.work.api.request.ClearCouponRequest
import com.work.api.request.CouponRequest
import com.work.api.request.PlaceBetRequest
import com.work.api.request.PlaceOrdinarBetRequest
import com.work.api.request.RemoveFromCouponRequest
import com.work.api.request.RepeatToCouponRequest
import com.work.api.response.BaseCouponResponse
import com.work.api.retrofit.CouponRetrofitApi
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.fromHttpException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale

/**
 * The first four constructor arguments go to BaseApiImpl, which supplies the request plumbing used
 * below.
 */
class CouponApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val callback: BaseApiV1Callback,
    val retrofitApi: CouponRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {
    /**
     * The kotlinx Mutex is not reentrant, so code already holding it calls the private *Unlocked
     * helpers instead of the public methods; calling getCoupon from inside withLock would suspend
     * forever.
     */
    private val mutex = Mutex()

    /**
     * Sends one stake as a one-element coupon JSON array and returns the basket the server reports
     * back.
     */
    suspend fun addToCoupon(entry: CouponApi.AddEntry): Coupon {
        return mutex.withLock {
            val basket = makeRequestAuth(
                createRequest = { session ->
                    AddToCouponRequest(
                        sum = entry.amount,
                        sportId = entry.match.sport.id,
                        coefsId = buildCouponJson(entry.stake.apid, entry.stake.coefficient.valueString, entry.match.type.isLive()),
                        session = session,
                        platform = platform,
                        timeShift = timeShift,
                        languageId = provider.version,
                        anyHandicap = toBetFlag(entry.anyHandicap)
                    )
                },
                request = { r: AddToCouponRequest, key -> AddToCouponBasket(this)(r, key) }
            )
            // Fails only when both checks hold: the stake's apid is missing from the returned
            // basket and the basket size still equals the caller's local size. For example, with a
            // local size of 3 and 3 returned items lacking the apid, it throws; with 4 returned
            // items lacking it, the basket is returned.
            if (basket.items.find { i -> i.stake.apid == entry.stake.apid } == null && basket.items.size == entry.currentLocalBasketSize) {
                throw AddToBasketFailedException()
            }
            basket
        }
    }

    /**
     * Goes through makeRequest rather than makeRequestAuth and returns the server's coupon as is.
     */
    suspend fun clearCoupon(isBetAcceptAnyEnabled: Boolean): Coupon {
        return mutex.withLock {
            makeRequest(
                { session -> ClearCouponRequest(session, platform, timeShift, provider.version, toBetFlag(isBetAcceptAnyEnabled)) },
                { r: ClearCouponRequest, key -> ClearCouponBasket(this)(r, key) }
            )
        }
    }

    suspend fun getCoupon(isBetAcceptAnyEnabled: Boolean): Coupon {
        return mutex.withLock { getCouponUnlocked(isBetAcceptAnyEnabled) }
    }

    /**
     * A null result from RealGetCouponLambda becomes emptyCoupon(), so callers never receive null.
     */
    private suspend fun getCouponUnlocked(isBetAcceptAnyEnabled: Boolean): Coupon =
        makeRequest(
            { session -> CouponRequest(session, platform, timeShift, provider.version, toBetFlag(isBetAcceptAnyEnabled)) },
            { r: CouponRequest, key -> RealGetCouponLambda(this)(r, key) ?: emptyCoupon() }
        )

    /**
     * Express and system bets share PlaceBetRequest; here betType is 2 and systemType is null.
     * noClear is the inverse of isClearEventsAfterBetEnabled (true gives 0). A missing or
     * non-numeric bonus id is sent as null.
     */
    suspend fun placeExpressBet(
        data: PlaceExpressBet,
        saveAny: SaveAny,
        isBetAcceptAnyEnabled: Boolean,
        isClearEventsAfterBetEnabled: Boolean
    ): PlaceBetResult {
        return mutex.withLock {
            // Failures pass through mapBetException, which can turn them into
            // CoefficientChangeException or PlaceBetException.
            makeRequestAuth(
                createRequest = { session ->
                    PlaceBetRequest(
                        sum = data.amount.toPlainAmount(),
                        bonus = data.bonus?.id?.toIntOrNull(),
                        details = 1,
                        betType = 2,
                        noClear = if (isClearEventsAfterBetEnabled) 0 else 1,
                        saveAny = saveAny.serverValue,
                        session = session,
                        platform = platform,
                        timeShift = timeShift,
                        languageId = provider.version,
                        systemType = null,
                        anyHandicap = toBetFlag(isBetAcceptAnyEnabled)
                    )
                },
                request = { r: PlaceBetRequest, key -> PlaceExpressBetBasket(this, data)(r, key) },
                mapError = { e -> mapBetException(e) }
            )
        }
    }

    /**
     * Places a single stake, then returns the bet result together with a freshly fetched, and
     * possibly trimmed, coupon. A null response is replaced by an empty BaseCouponResponse when
     * the result is built.
     */
    suspend fun placeOrdinarBet(
        data: PlaceOrdinarBet,
        saveAny: SaveAny,
        changeCoefficient: Boolean,
        isBetAcceptAnyEnabled: Boolean,
        isClearEventsAfterBetEnabled: Boolean
    ): PlaceBetResult {
        return mutex.withLock {
            // Both variants carry a stake and its match, so later code works the same for a fast
            // bet and for one taken from the coupon.
            val (stake, match) = when (data) {
                is PlaceOrdinarBet.Fast -> data.stake to data.match
                is PlaceOrdinarBet.FromCoupon -> data.item.stake to data.item.match
            }
            // fast follows changeCoefficient, while isFastBet depends only on whether data is the
            // Fast variant.
            val response = makeRequestAuth(
                createRequest = { session ->
                    PlaceOrdinarBetRequest(
                        sum = data.amount.toPlainAmount(),
                        fast = if (changeCoefficient) 1 else 0,
                        bonus = data.bonus?.id?.toIntOrNull(),
                        details = 1,
                        sportId = match.sport.id,
                        saveAny = saveAny.serverValue,
                        session = session,
                        coefsIds = buildCouponJson(stake.apid, stake.coefficient.valueString, match.type.isLive()),
                        platform = platform,
                        isFastBet = if (data is PlaceOrdinarBet.Fast) 1 else 0,
                        timeShift = timeShift,
                        languageId = provider.version,
                        anyHandicap = toBetFlag(isBetAcceptAnyEnabled)
                    )
                },
                request = { r: PlaceOrdinarBetRequest, key -> PlaceOrdinarBetResult(this)(r, key) },
                mapError = { e -> mapBetException(e) }
            )

            // Any failure while refreshing the coupon falls back to an empty one
            var coupon = runCatching {
                // Waits 200 ms after placing the bet before asking for the coupon again.
                delay(200)
                // Calls the unlocked variant because this block already holds the mutex.
                getCouponUnlocked(isBetAcceptAnyEnabled)
            }.getOrElse { emptyCoupon() }

            // Only the first coupon item whose apid matches the placed stake is removed. If the
            // refreshed coupon fell back to empty, nothing is removed. Not clearing events after bet keeps the basket.
            if (isClearEventsAfterBetEnabled) {
                // Items are matched by stake apid, the same key addToCoupon checks.
                val item = coupon.items.find {
                    it.stake.apid == stake.apid
                }
                if (item != null) {
                    // A failed removal keeps the refreshed coupon
                    runCatching {
                        delay(200)
                        // coupon is reassigned only if the removal succeeds.
                        coupon = removeUnlocked(listOf(item.toRemoveEntry()), isBetAcceptAnyEnabled)
                    }
                }
            }

            (response ?: BaseCouponResponse<String?>()).toPlaceBetResult(data, coupon)
        }
    }

    /**
     * Same request shape as the express bet, but betType is 3 and systemType comes from
     * data.variant.id.
     */
    suspend fun placeSystemBet(
        data: PlaceSystemBet,
        saveAny: SaveAny,
        isBetAcceptAnyEnabled: Boolean,
        isClearEventsAfterBetEnabled: Boolean
    ): PlaceBetResult {
        return mutex.withLock {
            makeRequestAuth(
                createRequest = { session ->
                    PlaceBetRequest(
                        sum = data.amount.toPlainAmount(),
                        bonus = data.bonus?.id?.toIntOrNull(),
                        details = 1,
                        betType = 3,
                        noClear = if (isClearEventsAfterBetEnabled) 0 else 1,
                        saveAny = saveAny.serverValue,
                        session = session,
                        platform = platform,
                        timeShift = timeShift,
                        languageId = provider.version,
                        systemType = data.variant.id,
                        anyHandicap = toBetFlag(isBetAcceptAnyEnabled)
                    )
                },
                request = { r: PlaceBetRequest, key -> PlaceSystemBetBasket(this, data)(r, key) },
                mapError = { e -> mapBetException(e) }
            )
        }
    }

    /**
     * Removes one item using the same batched request as the list variant.
     */
    suspend fun removeFromCoupon(item: Coupon.Item, isBetAcceptAnyEnabled: Boolean): Coupon {
        return mutex.withLock { removeUnlocked(listOf(item.toRemoveEntry()), isBetAcceptAnyEnabled) }
    }

    suspend fun removeListFromCoupon(
        items: List<Coupon.Item>,
        isBetAcceptAnyEnabled: Boolean
    ): Coupon {
        // An empty list still sends a request, with "[]" as the entries.
        return mutex.withLock { removeUnlocked(items.map { it.toRemoveEntry() }, isBetAcceptAnyEnabled) }
    }

    /**
     * All entries go in one request; each entry is one [market, value, live] triple.
     */
    private suspend fun removeUnlocked(entries: List<RemoveEntry>, isBetAcceptAnyEnabled: Boolean): Coupon =
        makeRequest(
            { session ->
                RemoveFromCouponRequest(
                    session,
                    entries.joinToString(separator = ",", prefix = "[", postfix = "]") {
                        // Produces entries such as ["m1","1.85","1"], joined into one outer array.
                        tripleJson(it.marketData, it.value, it.isLive)
                    },
                    platform, timeShift, provider.version, toBetFlag(isBetAcceptAnyEnabled)
                )
            },
            { r: RemoveFromCouponRequest, key -> RemoveFromCouponLambda(this)(r, key) ?: emptyCoupon() }
        )

    /**
     * Sends earlier events back to the coupon and returns the resulting coupon, or emptyCoupon()
     * when the lambda yields null.
     */
    suspend fun repeatToCoupon(entries: List<CouponApi.RepeatEntry>): Coupon {
        return mutex.withLock {
            // Each event is sent as a JSON object, as SwitchFunction1 writes it; for example
            // [{"e":"a","sid":"4","sel":"2","l":"1"}].
            val data = entries.joinToString(separator = ",", prefix = "[", postfix = "]", transform = {
                "{\"e\":\"" + it.id + "\",\"sid\":\"" + it.sportId + "\",\"sel\":\"" + it.coeffNum + "\",\"l\":\"" + it.isLive + "\"}"
            })

            // Uses makeRequest, so no auth-specific path is taken here.
            makeRequest(
                { session -> RepeatToCouponRequest(session, data, platform, timeShift, provider.version) },
                { r: RepeatToCouponRequest, key -> RepeatToCouponLambda(this)(r, key) ?: emptyCoupon() }
            )
        }
    }

    /**
     * Copies the fields a removal needs. removeUnlocked reads marketData, value and isLive, not
     * valueBd.
     */
    private fun Coupon.Item.toRemoveEntry() =
        RemoveEntry(stake.coefficient.valueString, match.type.isLive(), stake.coefficient.value, stake.marketData)

    /**
     * Serializable, so entries can be stored or passed where java.io serialization is used.
     */
    data class RemoveEntry(
        val value: String,
        val isLive: Boolean,
        val valueBd: BigDecimal,
        val marketData: String
    ) : Serializable

    companion object {
        @JvmStatic
        fun mapBetException(e: Throwable): BaseNetworkException? {
            val exception = when (e) {
                is HttpException -> e.fromHttpException()
                is BaseNetworkException -> e
                else -> return null
            }
            // A coefficient-change list parsed from the error body takes priority over the error
            // code.
            val errorList = CoefficientChange.createListFromJson(exception.errorBody)
            return if (errorList != null) {
                CoefficientChangeException(errorList)
            } else {
                // Only codes in handledErrorCodes become PlaceBetException, keeping the message,
                // body, error body and code string.
                if (exception.code in handledErrorCodes) {
                    PlaceBetException(
                        exception.msg,
                        exception.code,
                        exception.body,
                        errorBody = exception.errorBody,
                        codeString = exception.codeString
                    )
                } else {
                    // Every other code maps to null.
                    null
                }
            }
        }

        /**
         * Wraps one triple in an outer array; for example, market "m1", value "1.85" and live true
         * give [["m1","1.85","1"]].
         */
        @JvmStatic
        fun buildCouponJson(market: String, value: String, isLive: Boolean): String =
            "[" + tripleJson(market, value, isLive) + "]"

        /**
         * Locale.US keeps the %d digit ASCII whatever the device locale is. The live flag is
         * written as the quoted string "1" or "0", and market and value are inserted unchanged.
         */
        private fun tripleJson(market: String, value: String, isLive: Boolean): String =
            String.format(Locale.US, "[\"%s\",\"%s\",\"%d\"]", market, value, if (isLive) 1 else 0)

        /**
         * Strips scale for the request. For example, 12.500 becomes "12.5" and 100.00 becomes
         * 1E+2, which toPlainString prints as "100". Any zero is replaced by BigDecimal.ZERO
         * first, so it always prints "0".
         */
        private fun BigDecimal.toPlainAmount(): String =
            (if (signum() == 0) BigDecimal.ZERO else stripTrailingZeros()).toPlainString()

        /**
         * Maps true to 1 and false to 0, the integer form the requests use for the accept-any
         * flags.
         */
        @JvmStatic
        fun toBetFlag(flag: Boolean): Int = if (flag) 1 else 0
    }
}
