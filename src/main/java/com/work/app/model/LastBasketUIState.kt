/*
 * Keeps a process-wide memory of the last coupon type and of the last amount for each coupon type,
 * each tagged with whether the user or the system set it. Setters skip any write whose value
 * equals the stored one, so the first setter's tag survives repeats. Getters return a value only
 * when the user set it. clear resets all four slots, either at once or after a delay on the IO
 * dispatcher, and every read and write is synchronized on the object.
 */
package com.work.app.model

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LastBasketUIState : CoroutineScope {
    private var lastCouponType: Pair<SetBy, CouponType>? = null
    private var lastSystemAmount: Pair<SetBy, String>? = null
    private var lastOrdinarAmount: Pair<SetBy, String>? = null
    private var lastExpressAmount: Pair<SetBy, String>? = null
    var ORDINAR_VIEW_SHOWN = false

    /**
     * Adding Dispatchers.IO to itself leaves just Dispatchers.IO, so delayed clears run on the IO
     * pool.
     */
    override val coroutineContext = (Dispatchers.IO as kotlin.coroutines.CoroutineContext).plus(Dispatchers.IO)

    @Synchronized
    private fun realClear() {
        lastCouponType = null
        lastSystemAmount = null
        lastOrdinarAmount = null
        lastExpressAmount = null
        logger.b("clear", "LastBasketUIState")
    }

    /**
     * With a delay of zero or less, the reset happens on the caller's thread before this returns.
     * Otherwise it is scheduled, 100 ms later by default, and any throwable, cancellation
     * included, is swallowed.
     */
    fun clear(delay: Long = 100) {
        if (delay <= 0) {
            realClear()
        } else {
            launch {
                try {
                    delay(delay)
                    realClear()
                } catch (e: Throwable) {
                }
            }
        }
    }

    @Synchronized
    fun getLastUserSystemAmount(): String? {
        // Returns null early when nothing is stored. A value stored by SYSTEM also yields null: if
        // the system set "10", this returns null.
        val (setBy,result) = lastSystemAmount ?: return null
        return if (setBy == SetBy.USER) result else null
    }

    @Synchronized
    fun getLastUserOrdinarAmount(): String? {
        val (setBy,result) = lastOrdinarAmount ?: return null
        return if (setBy == SetBy.USER) result else null
    }

    @Synchronized
    fun getLastUserExpressAmount(): String? {
        val (setBy,result) = lastExpressAmount ?: return null
        return if (setBy == SetBy.USER) result else null
    }

    @Synchronized
    fun getLastUserCouponType(): CouponType? {
        val (setBy,result) = lastCouponType ?: return null
        return if (setBy == SetBy.USER) result else null
    }

    @Synchronized
    fun setAmount(
        setBy: SetBy,
        value: String,
        couponType: CouponType
    ) {
        when (couponType) {
            CouponType.SYSTEM -> {
                // An equal value keeps the earlier pair. If the user entered "5" and the system
                // later sets "5", the getter still returns "5".
                if (lastSystemAmount?.second == value) {
                    return
                }
                lastSystemAmount = Pair(setBy,value)
            }
            CouponType.ORDINAR -> {
                if (lastOrdinarAmount?.second == value) {
                    return
                }
                lastOrdinarAmount = Pair(setBy,value)
            }
            CouponType.EXPRESS -> {
                if (lastExpressAmount?.second == value) {
                    return
                }
                lastExpressAmount = Pair(setBy,value)
            }
        }
        logger.b("set-by: $setBy, value = $value, type = $couponType", "LastBasketUIState")
    }

    @Synchronized
    fun setCouponType(
        setBy: SetBy,
        couponType: CouponType
    ) {
        if (lastCouponType?.second == couponType) {
            return
        }
        lastCouponType = Pair(setBy,couponType)
        logger.b("set-by: $setBy, type = $couponType", "LastBasketUIState")
    }

    enum class SetBy {USER,SYSTEM}

}
