/*
 * Tracks each coupon item's coefficient and the express coefficient between coupon updates, and
 * publishes the rises and falls as lists of effects on effects. The first snapshot is taken from
 * the constructor's coupon. Each proceed call compares the new coupon against the stored snapshot,
 * emits at most one list and then replaces the snapshot. A mutex serializes proceed and
 * setIsFractionalCoefficients, so a format switch never interleaves with a comparison.
 */
package com.work.app.ui.basketFlow.impl

import com.work.api.model.Coefficient
import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.uiValue
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CoefficientChangedEffectHolder(
    couponWrapper: CouponWrapper,
    private val basketViewModel: BasketDialogContractImpl,
    private var isFractionalCoefficients: Boolean,
) : CoroutineScope {

    /**
     * The scope reuses the view model's context, so coroutines launched here share its lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = basketViewModel.coroutineContext

    private val mutex: Mutex = Mutex()

    /**
     * With no replay or buffer, emit suspends inside the lock until every subscriber has taken the
     * list; with no subscriber the list is dropped.
     */
    private val effectsMutable: MutableSharedFlow<List<CoefficientChangedEffect>> =
        MutableSharedFlow()

    val effects: SharedFlow<List<CoefficientChangedEffect>> = effectsMutable

    /**
     * Last seen item coefficients, looked up by id on the next proceed.
     */
    private var entries: List<Entry> = createEntries(couponWrapper)

    /**
     * The item count is kept so the express coefficient is compared only between coupons of equal
     * size.
     */
    private var expressEntry: ExpressEntry = ExpressEntry(
        itemCount = couponWrapper.coupon.items.size,
        coefficient = couponWrapper.coupon.express.coefficientWithBonus,
    )


    /**
     * Produces one entry per coupon item, in coupon order.
     */
    private fun createEntries(couponWrapper: CouponWrapper): List<Entry> =
        couponWrapper.coupon.items
            .map {
                Entry(
                    id = it.id,
                    coefficient = it.stake.coefficient,
                )
            }

    /**
     * Compares the coupon's coefficients with the previously stored ones, emits the changes
     * and stores the new coefficients afterwards.
     */
    suspend fun proceed(couponWrapper: CouponWrapper) = mutex.withLock {
        val effects = mutableListOf<CoefficientChangedEffect>()
        val newEntries = createEntries(couponWrapper).apply {
            this.forEach {
                val id = it.id
                val coefficient = it.coefficient
                // An item with no stored entry, such as one just added or any item right after a
                // format switch, yields no effect.
                val oldEntry = entries.firstOrNull { entry -> entry.id == id } ?: return@forEach
                if (oldEntry.coefficient.value == coefficient.value) return@forEach
                // For example, an old 2.1 against a new 1.95 gives DOWN; either way the effect
                // shows the old coefficient, formatted by the current fractional setting.
                if (oldEntry.coefficient.value > coefficient.value) {
                    effects.add(
                        CoefficientChangedEffect(
                            itemId = id,
                            direction = CoefficientChangedEffect.Direction.DOWN,
                            coefficient = oldEntry.coefficient.uiValue(isFractionalCoefficients)
                        )
                    )
                } else {
                    effects.add(
                        CoefficientChangedEffect(
                            itemId = id,
                            direction = CoefficientChangedEffect.Direction.UP,
                            coefficient = oldEntry.coefficient.uiValue(isFractionalCoefficients)
                        )
                    )
                }
            }
        }
        val newExpressEntry = ExpressEntry(
            itemCount = couponWrapper.coupon.items.size,
            coefficient = couponWrapper.coupon.express.coefficientWithBonus,
        ).apply {
            // For example, going from two items to three changes the express coefficient but emits
            // nothing.
            val oldEntry = expressEntry
            val id = CouponType.EXPRESS.key
            val coefficient = this.coefficient.value
            // The express coefficient is only compared while the number of items stays the same
            if (oldEntry.itemCount != itemCount) return@apply
            if (oldEntry.coefficient.value == coefficient) return@apply
            if (oldEntry.coefficient.value > coefficient) {
                effects.add(
                    CoefficientChangedEffect(
                        itemId = id,
                        direction = CoefficientChangedEffect.Direction.DOWN,
                        coefficient = oldEntry.coefficient.uiValue(isFractionalCoefficients)
                    )
                )
            } else {
                effects.add(
                    CoefficientChangedEffect(
                        itemId = id,
                        direction = CoefficientChangedEffect.Direction.UP,
                        coefficient = oldEntry.coefficient.uiValue(isFractionalCoefficients)
                    )
                )
            }
        }
        // All changes from one update go out together, items first and express last.
        if (effects.isNotEmpty()) {
            effectsMutable.emit(effects)
        }
        // Snapshots are replaced even when nothing was emitted, so the next update is compared
        // against this coupon.
        entries = newEntries
        expressEntry = newExpressEntry
    }

    /**
     * A real switch clears the item snapshot, so the next proceed reports no item changes; the
     * express snapshot is kept and can still report.
     */
    suspend fun setIsFractionalCoefficients(isFractional: Boolean) {
        mutex.withLock {
            if (isFractionalCoefficients == isFractional) return
            isFractionalCoefficients = isFractional
            entries = emptyList()
        }
    }

    class Entry(
        val id: String,
        val coefficient: Coefficient,
    )

    class ExpressEntry(
        val itemCount: Int,
        val coefficient: Coefficient,
    )
}
