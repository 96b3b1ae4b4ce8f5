package com.work.api.impl

import com.work.api.BaseApiV1Callback
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.CouponApi
import com.work.api.exception.AddToBasketFailedException
import com.work.api.exception.CoefficientChangeException
import com.work.api.exception.PlaceBetException
import com.work.api.mapper.emptyCoupon
import com.work.api.mapper.toCoupon
import com.work.api.mapper.toPlaceBetResult
import com.work.api.model.CoefficientChange
import com.work.api.model.Coupon
import com.work.api.model.PlaceBetResult
import com.work.api.model.PlaceExpressBet
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlaceSystemBet
import com.work.api.model.SaveAny
import com.work.api.model.isLive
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

class CouponApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val callback: BaseApiV1Callback,
    val retrofitApi: CouponRetrofitApi
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {
    /**
     * Every public call takes this lock, so coupon reads, edits and bet placements reach the
     * server one at a time. Kotlin's Mutex is not reentrant, so a method here must not call
     * another locked method while holding it.
     */
    private val mutex = Mutex()

    suspend fun addToCoupon(entry: CouponApi.AddEntry): Coupon {
        return mutex.withLock {
            val basket = request(false, { _, _ ->
                val body = buildCouponJson(entry.stake.apid, entry.stake.typeString, entry.stake.isLive)
                retrofitApi.addToCoupon(callback.getTerminal(), body, entry.currentLocalBasketSize)
            }, { it.toCoupon() }) as Coupon
            // The add counts as failed only when the stake's apid is missing and the server basket
            // is still the caller's local size. For example, local size 3 and a returned basket of
            // 3 items without the apid throws. If the size changed, the basket is returned even
            // without the apid.
            if (basket.items.find { i -> i.stake.apid == entry.stake.apid } == null && basket.items.size == entry.currentLocalBasketSize) {
                throw AddToBasketFailedException()
            }
            basket
        }
    }

    suspend fun clearCoupon(clearAll: Boolean): Coupon {
        return mutex.withLock {
            request(false, { terminalOs, testing ->
                retrofitApi.clearCoupon(callback.getTerminal(), if (clearAll) 1 else 0)
            }, { it.toCoupon() }) as Coupon
        }
    }

    suspend fun getCoupon(withIncorrect: Boolean): Coupon {
        return mutex.withLock {
            request(false, { terminalOs, testing ->
                retrofitApi.getCoupon(callback.getTerminal(), if (withIncorrect) 1 else 0)
            }, { it.toCoupon() }) as Coupon
        }
    }

    suspend fun placeExpressBet(
        bet: PlaceExpressBet,
        saveData: SaveAny,
        needUseBonus: Boolean,
        withIncorrect: Boolean
    ): PlaceBetResult {
        return mutex.withLock {
            request(
                false,
                { _, _ ->
                    retrofitApi.placeExpressBet(
                        callback.getTerminal(), bet, saveData,
                        if (needUseBonus) 1 else 0, if (withIncorrect) 1 else 0
                    )
                },
                { it.toPlaceBetResult(bet, it.toCoupon()) },
                { e: Throwable -> mapBetException(e) }
            ) as PlaceBetResult
        }
    }

    suspend fun placeOrdinarBet(
        bet: PlaceOrdinarBet,
        saveData: SaveAny,
        needUseBonus: Boolean,
        withIncorrect: Boolean,
        needAddToBasket: Boolean
    ): PlaceBetResult {
        return mutex.withLock {
            // A Fast bet carries its stake and match directly, while FromCoupon takes them from
            // its coupon item.
            val stake = when (bet) {
                is PlaceOrdinarBet.Fast -> bet.stake
                is PlaceOrdinarBet.FromCoupon -> bet.item.stake
            }
            val match = when (bet) {
                is PlaceOrdinarBet.Fast -> bet.match
                is PlaceOrdinarBet.FromCoupon -> bet.item.match
            }
            // The raw response is kept so it can be mapped after the coupon is refreshed and
            // trimmed below.
            val response = request(
                false,
                { _, _ ->
                    retrofitApi.placeOrdinarBet(
                        callback.getTerminal(), bet, match, stake, saveData,
                        if (needUseBonus) 1 else 0, if (withIncorrect) 1 else 0
                    )
                },
                { it },
                { e: Throwable -> mapBetException(e) }
            ) as BaseCouponResponse

            // Any failure while refreshing the coupon falls back to an empty one
            var coupon = runCatching {
                // The refresh starts 200 ms after the bet call returns. A bet that succeeded can
                // therefore still carry an empty coupon in its result.
                delay(200)
                request(
                    false,
                    { _, _ ->
                        retrofitApi.getCoupon(
                            callback.getTerminal(), if (withIncorrect) 1 else 0
                        )
                    },
                    { it.toCoupon() }
                ) as Coupon
            }.getOrElse { emptyCoupon() }

            // Only the first coupon item whose apid matches the placed stake is removed. If the
            // refreshed coupon fell back to empty, nothing is removed.
            if (needAddToBasket) {
                val item = coupon.items.find {
                    it.stake.apid == stake.apid
                }
                if (item != null) {
                    // A failed removal keeps the refreshed coupon
                    runCatching {
                        delay(200)
                        val entry = item.toRemoveEntry()
                        // The coupon is replaced only if the removal request returns. Otherwise it
                        // keeps the refreshed value.
                        coupon = request(false,
                            { _, _ ->
                                retrofitApi.removeFromCoupon(
                                    callback.getTerminal(), if (withIncorrect) 1 else 0,
                                    entry
                                )
                            },
                            { it.toCoupon() }
                        ) as Coupon
                    }
                }
            }

            // The bet result pairs the original bet response with the latest coupon obtained
            // above.
            response.toPlaceBetResult(bet, coupon)
        }
    }

    suspend fun placeSystemBet(
        bet: PlaceSystemBet,
        saveData: SaveAny,
        needUseBonus: Boolean,
        withIncorrect: Boolean
    ): PlaceBetResult {
        return mutex.withLock {
            request(
                false,
                { _, _ ->
                    retrofitApi.placeSystemBet(
                        callback.getTerminal(), bet, saveData,
                        if (needUseBonus) 1 else 0, if (withIncorrect) 1 else 0
                    )
                },
                { it.toPlaceBetResult(bet, it.toCoupon()) },
                { e: Throwable -> mapBetException(e) }
            ) as PlaceBetResult
        }
    }

    suspend fun removeFromCoupon(item: Coupon.Item, withIncorrect: Boolean): Coupon {
        return mutex.withLock {
            val entry = item.toRemoveEntry()
            request(
                false,
                { _, _ ->
                    retrofitApi.removeFromCoupon(
                        callback.getTerminal(), if (withIncorrect) 1 else 0,
                        entry
                    )
                },
                { it.toCoupon() }
            ) as Coupon
        }
    }

    suspend fun removeFromCoupon(
        items: List<Coupon.Item>,
        withIncorrect: Boolean
    ): Coupon {
        return mutex.withLock {
            val entries = items.map { it.toRemoveEntry() }
            request(
                false,
                { _, _ ->
                    retrofitApi.removeListFromCoupon(
                        callback.getTerminal(), if (withIncorrect) 1 else 0, entries
                    )
                },
                { it.toCoupon() }
            ) as Coupon
        }
    }

    suspend fun repeatToCoupon(apidList: ArrayList<String>): Coupon {
        return mutex.withLock {
            // Each apid is wrapped in double quotes inside brackets. For example, [a, b] becomes
            // ["a","b"] and an empty list becomes [].
            val data = apidList.joinToString(separator = ",", prefix = "[", postfix = "]", transform = {
                "\"" + it + "\""
            })

            request(false, { _, _ ->
                retrofitApi.repeatToCoupon(callback.getTerminal(), data)
            }, { it.toCoupon() }) as Coupon
        }
    }

    /**
     * Null means this error gets no bet-specific mapping. Only HttpException and
     * BaseNetworkException are inspected.
     */
    private fun mapBetException(e: Throwable): BaseNetworkException? {
        val exception = when (e) {
            is HttpException -> e.fromHttpException()
            is BaseNetworkException -> e
            else -> return null
        }
        // A coefficient-change list in the error body takes precedence over the status code check.
        val errorList = CoefficientChange.createListFromJson(exception.errorBody)
        return if (errorList != null) {
            CoefficientChangeException(errorList)
        } else {
            // Other codes become PlaceBetException only when listed in handledErrorCodes.
            if (exception.code in handledErrorCodes) {
                PlaceBetException(
                    exception.msg,
                    exception.code,
                    exception.body,
                    errorBody = exception.errorBody,
                    codeString = exception.codeString
                )
            } else {
                null
            }
        }
    }

    /**
     * Locale.US keeps the %d digit in ASCII. For example, ("a1", "P1", true) gives
     * [["a1","P1","1"]].
     */
    private fun buildCouponJson(coef: String, typeString: String, isLive: Boolean): String =
        String.format(Locale.US, "[[\"%s\",\"%s\",\"%d\"]]", coef, typeString, if (isLive) 1 else 0)

    private fun betFlag(isFreeBet: Boolean): Int = if (isFreeBet) 2 else 1

    /**
     * The entry carries the coefficient both as its string and as BigDecimal, plus whether the
     * match is live.
     */
    private fun Coupon.Item.toRemoveEntry() =
        RemoveEntry(stake.coefficient.valueString, match.type.isLive(), stake.coefficient.value, stake.marketData)

    data class RemoveEntry(
        val value: String,
        val isLive: Boolean,
        val valueBd: BigDecimal,
        val marketData: String
    ) : Serializable
}
