/*
 * Turns server coupon data and local edits into the app's Coupon model, working out each item's
 * betting constraints, the express coefficient and bonus, and the list of system variants. The
 * public methods differ only in which item list they put together. Each list goes through
 * buildCoupon, which computes every derived value from the items alone. Items held by
 * LocalCouponStorage are always placed before remote items. The normalize helpers run last, so the
 * selected ordinar item and system variant always point at entries that exist in the rebuilt
 * coupon.
 */
package com.work.app.mapper.impl

import com.work.api.ext.combinations
import com.work.api.ext.roundToTwoDecimals
import com.work.api.ext.toCoefficient
import com.work.api.model.ApiConstants
import com.work.api.model.SystemVariant
import com.work.api.model.isLive
import com.work.app.mapper.CouponMapper
import com.work.app.model.Coupon
import com.work.app.model.CouponItem
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponWrapper
import com.work.app.model.Defaults
import com.work.app.model.Express
import com.work.app.model.ExpressBonusStrategy
import com.work.app.model.ExpressBonusStrategyConfig
import com.work.app.model.expressBonusStrategyConfig
import com.work.app.model.isOnlySingleBets
import com.work.app.model.Ordinar
import com.work.app.model.System2
import com.work.app.storage.LocalCouponStorage
import java.math.BigDecimal

/**
 * Holds no state of its own; the only shared input is localCouponStorage.coupons, read again on
 * every call of toCouponFromItem and normalizeCoupon.
 */
internal class CouponMapperImpl(
    private val localCouponStorage: LocalCouponStorage
) : CouponMapper {

    /**
     * Kotlin's Double.toBigDecimal goes through the double's string form, so a factor such as 1.02
     * becomes exactly 1.02 rather than a long binary fraction.
     */
    private fun BigDecimal.multiplyByFactor(factor: Double): BigDecimal = this * factor.toBigDecimal()

    // Keeps the selected ordinar item in sync with the coupon items, falling back to the first item
    private fun Coupon.normalizeOrdinar(): Coupon {
        // When the coupon has no items, firstOrNull yields null, so the ordinar ends up with no
        // selection.
        val newOrdinar = when (val selected = ordinar.selected) {
            null -> Ordinar(items.firstOrNull())
            else -> {
                // Items are matched by id only, so a selection from an older coupon is swapped for
                // the current item with the same id.
                val newSelected = items.find { item -> item.id == selected.id }
                when {
                    newSelected == null -> Ordinar(items.firstOrNull())
                    // The id matches but the data differs (for example a changed stake), so the
                    // coupon's own copy replaces the stale one.
                    newSelected != selected -> Ordinar(newSelected)
                    else -> ordinar
                }
            }
        }
        // Identity comparison: the coupon is copied only when a new Ordinar was actually built, so
        // an unchanged coupon is returned as the same instance.
        return if (newOrdinar !== ordinar) copy(ordinar = newOrdinar) else this
    }

    // Keeps the selected system variant in sync with the available variants
    private fun Coupon.normalizeSystem(): Coupon {
        val selected = system.selected
        // Variants are matched by id, so a variant chosen against another item count is only kept
        // if the current list has one with that id.
        val newSelected = system.variants.find { variant -> variant.id == selected.id }
        return when {
            // Falls back to the first variant, or to Defaults.systemVariant when the list is empty
            // (two or fewer items).
            newSelected == null -> copy(
                system = system.copy(selected = system.variants.firstOrNull() ?: Defaults.systemVariant)
            )
            newSelected != selected -> copy(system = system.copy(selected = newSelected))
            else -> this
        }
    }

    /**
     * The requested variant is stored first and then checked against the coupon's variants, so an
     * id not in the list ends up as the first variant instead.
     */
    override fun withSystemVariant(coupon: Coupon, selected: SystemVariant): Coupon {
        val newSystem = selected
        val result = coupon.copy(system = coupon.system.copy(selected = newSystem))
        return result.normalizeSystem()
    }

    override fun toCouponFromItem(
        item: CouponItem?,
        serverCoupon: com.work.api.model.Coupon,
        selectedVariant: SystemVariant
    ): Coupon {
        // An empty server coupon returns Defaults.coupon directly, so neither the local storage
        // items nor item and selectedVariant are used.
        if (serverCoupon.items.isEmpty()) return Defaults.coupon

        // ids that any item of the coupon depends on with type 7
        val liveItems = buildSet {
            // The set is built across all items, so a key marked 7 by one item is later removed
            // from the dependency lists of every item.
            serverCoupon.items.forEach { couponItem ->
                couponItem
                    .dependencies
                    .filterValues { it == 7 }
                    .keys
                    .forEach(::add)
            }
        }
        val couponItems = serverCoupon.items.map { couponItem ->
            val id = couponItem.id
            val stake = couponItem.stake
            val match = couponItem.match
            val isMatchLive = couponItem.match.type.isLive()
            // Constraint choice, e.g. item A with dependencies {B: 7, C: 3} on a match that is not
            // live: B goes into liveItems, deps2 becomes [C], and A gets LINKED with deps [C].
            val constraints = when {
                // Matches limited to single bets skip dependency handling and always get
                // ORDINAR_ONLY with no dependencies.
                !couponItem.match.isOnlySingleBets -> {
                    val multi: CouponItemConstraints.ForMulti
                    val ordinar: CouponItemConstraints.ForOrdinar
                    val deps: List<String>
                    when {
                        couponItem.dependencies.isEmpty() -> {
                            multi = when {
                                couponItem.stake.isAvailableBetting -> CouponItemConstraints.ForMulti.NOTHING
                                else -> CouponItemConstraints.ForMulti.CLOSED
                            }
                            ordinar = when {
                                couponItem.stake.isAvailableBetting -> CouponItemConstraints.ForOrdinar.NOTHING
                                else -> CouponItemConstraints.ForOrdinar.CLOSED
                            }
                            deps = emptyList()
                        }
                        else -> {
                            val deps2 = couponItem.dependencies.keys.toMutableList()
                            // A live match where this item has any dependency of value 7 becomes
                            // LIVE_LINE_CASE, whatever else deps2 holds.
                            val isLiveLine = isMatchLive && couponItem.dependencies.values.any { it == 7 }
                            // Removes every key found in liveItems, not only this item's own
                            // 7-valued keys.
                            liveItems.forEach { deps2.remove(it) }
                            multi = when {
                                isLiveLine -> CouponItemConstraints.ForMulti.LIVE_LINE_CASE
                                // All dependencies were removed, so the item is treated like one
                                // without dependencies and only betting availability decides.
                                deps2.isEmpty() -> when {
                                    couponItem.stake.isAvailableBetting -> CouponItemConstraints.ForMulti.NOTHING
                                    else -> CouponItemConstraints.ForMulti.CLOSED
                                }
                                else -> CouponItemConstraints.ForMulti.LINKED
                            }
                            // A live-line item keeps no dependency list, as its multi state
                            // already covers the case.
                            deps = if (isLiveLine) emptyList() else deps2
                            ordinar = when {
                                couponItem.stake.isAvailableBetting -> CouponItemConstraints.ForOrdinar.NOTHING
                                else -> CouponItemConstraints.ForOrdinar.CLOSED
                            }
                        }
                    }
                    CouponItemConstraints(multi, deps, ordinar)
                }
                else -> {
                    val multi: CouponItemConstraints.ForMulti
                    val ordinar: CouponItemConstraints.ForOrdinar
                    multi = CouponItemConstraints.ForMulti.ORDINAR_ONLY
                    ordinar = when {
                        couponItem.stake.isAvailableBetting -> CouponItemConstraints.ForOrdinar.NOTHING
                        else -> CouponItemConstraints.ForOrdinar.CLOSED
                    }
                    CouponItemConstraints(multi, emptyList(), ordinar)
                }
            }

            // Inclusive threshold; in buildCoupon only the count of these flags matters, and only
            // once the EXTRA strategy has more than ten items.
            val allowForExtra =
                couponItem.stake.coefficient.value >= Express.MIN_COEFFICIENT_FOR_EXTRA

            CouponItem(
                id = id,
                stake = stake,
                match = match,
                constraints = constraints,
                allowForExtra = allowForExtra
            )
        }

        return buildCoupon(
            maxPayOut = serverCoupon.maxPayOut,
            items = when (val defaultItems = localCouponStorage.coupons) {
                // The when compares by list equality, so any empty list from storage picks this
                // branch; non-empty storage items go first.
                emptyList<CouponItem>() -> couponItems
                else -> defaultItems + couponItems
            },
            maxMultiBet = serverCoupon.maxMultiBet,
            selectedOrdinar = item,
            selectedSystemVariant = selectedVariant,
            lastUpdatedTimestamp = serverCoupon.timestamp,
        )
    }

    override fun toCouponWrapper(
        coupon: Coupon,
        addingItems: Map<String, CouponItem>,
        deletingItems: Set<String>,
        progressItems: Set<String>
    ): CouponWrapper {
        // With nothing pending, the wrapper reuses the coupon's existing bonus coefficient and
        // skips rebuilding.
        if (addingItems.isEmpty() && deletingItems.isEmpty()) {
            return CouponWrapper(
                coupon = coupon,
                addingItems = emptyMap(),
                deletingItems = emptySet(),
                progressItems = progressItems,
                expressCoefficientWithBonus = coupon.express.coefficientWithBonus
            )
        }

        // Built only to preview the bonus coefficient after the pending changes; the wrapper still
        // carries the unchanged coupon and the raw pending maps.
        val newCoupon = buildCoupon(
            maxPayOut = null,
            items = buildList {
                // Added items come first, then the current items whose ids are not being deleted;
                // an added item whose id is already on the coupon is not merged here.
                addAll(addingItems.values)
                coupon.items
                    .filter { currentItem -> currentItem.id !in deletingItems }
                    .forEach(::add)
            },
            maxMultiBet = null,
            selectedOrdinar = coupon.ordinar.selected,
            selectedSystemVariant = coupon.system.selected,
            lastUpdatedTimestamp = coupon.lastUpdatedTimestamp,
        )
        return CouponWrapper(
            coupon,
            addingItems,
            deletingItems,
            progressItems,
            expressCoefficientWithBonus = newCoupon.express.coefficientWithBonus
        )
    }

    override fun normalizeCoupon(coupon: Coupon): Coupon {
        // Items flagged isLocal are dropped and replaced by whatever local storage holds now, so a
        // changed storage list replaces the old local items rather than adding to them.
        val remoteItems = coupon.items.filterNot { item -> item.isLocal }
        return buildCoupon(
            maxPayOut = coupon.maxPayOut,
            items = when (val defaultItems = localCouponStorage.coupons) {
                emptyList<CouponItem>() -> remoteItems
                else -> defaultItems + remoteItems
            },
            maxMultiBet = coupon.maxMultiBet,
            selectedOrdinar = coupon.ordinar.selected,
            selectedSystemVariant = coupon.system.selected,
            lastUpdatedTimestamp = coupon.lastUpdatedTimestamp,
        )
    }

    /**
     * If the chosen item's id is not among the coupon's items, normalizeOrdinar switches the
     * selection to the first item.
     */
    override fun addItem(coupon: Coupon, selected: CouponItem): Coupon =
        coupon
            .copy(ordinar = Ordinar(selected))
            .normalizeOrdinar()

    private fun buildCoupon(
        maxPayOut: BigDecimal?,
        items: List<CouponItem>,
        maxMultiBet: BigDecimal?,
        selectedOrdinar: CouponItem?,
        selectedSystemVariant: SystemVariant,
        lastUpdatedTimestamp: Long
    ): Coupon {
        // Counts only flagged items; it decides the EXTRA factor when the coupon has more than ten
        // items.
        val countAllowForExtra = items.count { couponItem -> couponItem.allowForExtra }
        // Product of all item coefficients, starting from ONE, so an empty item list gives 1 and a
        // single item gives its own coefficient.
        val newCoefficient = items.fold(BigDecimal.ONE) { acc, couponItem ->
            acc * couponItem.stake.coefficient.value
        }
        val systemVariants = buildList {
            // [2, 3, ..., n - 1]
            if (items.size > 2) {
                val sysVariants = buildList {
                    // Climbs from 2 and stops at the first result of at least 100, so larger state
                    // counts come only from the second loop.
                    for (states in (2 until items.size)) {
                        val combinations = combinations(states, items.size)
                        // Breaking rather than skipping means no later state count is tried once
                        // one result reaches 100.
                        if (combinations >= 100) break
                        if (combinations != 1) add(SystemVariant(states, items.size, combinations))
                    }
                }
                val sysVariants2 = buildList {
                    // Descends from the item count itself, which the first loop never reaches;
                    // results of 1 are skipped.
                    for (states in (items.size downTo 2)) {
                        val combinations = combinations(states, items.size)
                        if (combinations >= 100) break
                        if (combinations != 1) {
                            val variant = SystemVariant(states, items.size, combinations)
                            // Inserting at index 0 leaves this list in ascending state order, and
                            // variants already found by the first loop are not added again.
                            if (variant !in sysVariants) add(0, variant)
                        }
                    }
                }
                // The final list is ascending states from the low end, followed by the ascending
                // states that only the high-end loop found.
                addAll(sysVariants)
                addAll(sysVariants2)
            }
        }

        // The first value is the strategy shown to the user and the second is the product with the
        // bonus factor applied, or the plain product when no bonus applies.
        val (expressBonusStrategy, newCoefficientWithBonus) = when (expressBonusStrategyConfig) {
            ExpressBonusStrategyConfig.NONE -> ExpressBonusStrategy.None to newCoefficient
            ExpressBonusStrategyConfig.USUAL -> {
                var result: Pair<ExpressBonusStrategy, BigDecimal>
                // Fewer than two items can never get a bonus; current carries the actual item
                // count.
                if (items.isEmpty() || items.size == 1) {
                    result =
                        ExpressBonusStrategy.Usual(
                            current = items.size,
                            rejectedReason = ExpressBonusStrategy.RejectedReason.NotEnoughItems
                        ) to newCoefficient
                } else {
                    // The rounded product is compared, so a product such as 1.996 rounds to 2.00
                    // and is not rejected if the minimum is 2.00.
                    if (newCoefficient.roundToTwoDecimals().compareTo(Express.MIN_BONUS_COEFFICIENT) < 0) {
                        result = ExpressBonusStrategy.Usual(
                            current = 0,
                            rejectedReason = ExpressBonusStrategy.RejectedReason.InsufficientCoefficient
                        ) to newCoefficient
                    } else {
                        // The factor is 1 plus one percent per item, capped at 10 percent: e.g.
                        // two items at 1.50 and 2.00 give 3.00, and with the bonus 3.00 × 1.02 =
                        // 3.06.
                        result = when (items.size) {
                            2 -> ExpressBonusStrategy.Usual(2, null) to newCoefficient.multiplyByFactor(1.02)
                            3 -> ExpressBonusStrategy.Usual(3, null) to newCoefficient.multiplyByFactor(1.03)
                            4 -> ExpressBonusStrategy.Usual(4, null) to newCoefficient.multiplyByFactor(1.04)
                            5 -> ExpressBonusStrategy.Usual(5, null) to newCoefficient.multiplyByFactor(1.05)
                            6 -> ExpressBonusStrategy.Usual(6, null) to newCoefficient.multiplyByFactor(1.06)
                            7 -> ExpressBonusStrategy.Usual(7, null) to newCoefficient.multiplyByFactor(1.07)
                            8 -> ExpressBonusStrategy.Usual(8, null) to newCoefficient.multiplyByFactor(1.08)
                            9 -> ExpressBonusStrategy.Usual(9, null) to newCoefficient.multiplyByFactor(1.09)
                            else -> ExpressBonusStrategy.Usual(10, null) to newCoefficient.multiplyByFactor(1.1)
                        }
                    }
                }

                result
            }
            ExpressBonusStrategyConfig.EXTRA -> {
                when {
                    // Same rejection rules as USUAL; the two strategies differ only beyond ten
                    // items.
                    items.isEmpty() || items.size == 1 -> ExpressBonusStrategy.Extra(
                        items.size,
                        ExpressBonusStrategy.RejectedReason.NotEnoughItems
                    ) to newCoefficient
                    newCoefficient.roundToTwoDecimals() < Express.MIN_BONUS_COEFFICIENT ->
                        ExpressBonusStrategy.Extra(0, ExpressBonusStrategy.RejectedReason.InsufficientCoefficient) to newCoefficient
                    else -> when (items.size) {
                        2 -> ExpressBonusStrategy.Extra(2, null) to newCoefficient.multiplyByFactor(1.02)
                        3 -> ExpressBonusStrategy.Extra(3, null) to newCoefficient.multiplyByFactor(1.03)
                        4 -> ExpressBonusStrategy.Extra(4, null) to newCoefficient.multiplyByFactor(1.04)
                        5 -> ExpressBonusStrategy.Extra(5, null) to newCoefficient.multiplyByFactor(1.05)
                        6 -> ExpressBonusStrategy.Extra(6, null) to newCoefficient.multiplyByFactor(1.06)
                        7 -> ExpressBonusStrategy.Extra(7, null) to newCoefficient.multiplyByFactor(1.07)
                        8 -> ExpressBonusStrategy.Extra(8, null) to newCoefficient.multiplyByFactor(1.08)
                        9 -> ExpressBonusStrategy.Extra(9, null) to newCoefficient.multiplyByFactor(1.09)
                        10 -> ExpressBonusStrategy.Extra(10, null) to newCoefficient.multiplyByFactor(1.1)
                        else -> when {
                            // Above ten items the factor follows countAllowForExtra, not the item
                            // count: 12 items with 11 flagged give Extra(15) and ×1.15, while 12
                            // items with 9 flagged stay at ×1.1.
                            countAllowForExtra <= 10 -> ExpressBonusStrategy.Extra(10, null) to newCoefficient.multiplyByFactor(1.1)
                            countAllowForExtra == 11 -> ExpressBonusStrategy.Extra(15, null) to newCoefficient.multiplyByFactor(1.15)
                            countAllowForExtra == 12 -> ExpressBonusStrategy.Extra(20, null) to newCoefficient.multiplyByFactor(1.2)
                            countAllowForExtra == 13 -> ExpressBonusStrategy.Extra(30, null) to newCoefficient.multiplyByFactor(1.3)
                            countAllowForExtra == 14 -> ExpressBonusStrategy.Extra(40, null) to newCoefficient.multiplyByFactor(1.4)
                            countAllowForExtra == 15 -> ExpressBonusStrategy.Extra(50, null) to newCoefficient.multiplyByFactor(1.5)
                            countAllowForExtra == 16 -> ExpressBonusStrategy.Extra(60, null) to newCoefficient.multiplyByFactor(1.6)
                            countAllowForExtra == 17 -> ExpressBonusStrategy.Extra(70, null) to newCoefficient.multiplyByFactor(1.7)
                            countAllowForExtra == 18 -> ExpressBonusStrategy.Extra(80, null) to newCoefficient.multiplyByFactor(1.8)
                            countAllowForExtra == 19 -> ExpressBonusStrategy.Extra(90, null) to newCoefficient.multiplyByFactor(1.9)
                            else -> ExpressBonusStrategy.Extra(100, null) to newCoefficient.multiplyByFactor(2.0)
                        }
                    }
                }
            }
        }

        // The first value is rounded to two decimals for display and the second keeps full
        // precision; both are clamped to MAX_COEFFICIENT, and the check uses the unrounded
        // product.
        val (coefficient, coefficient2) = when {
            newCoefficient > ApiConstants.MAX_COEFFICIENT -> {
                ApiConstants.MAX_COEFFICIENT.toCoefficient() to ApiConstants.MAX_COEFFICIENT
                    .toCoefficient()
            }
            else -> newCoefficient.roundToTwoDecimals().toCoefficient() to newCoefficient
                .toCoefficient()
        }

        // Same clamping and rounding as the plain coefficient, applied to the bonus product, so a
        // bonus can push this value to the cap while the plain coefficient stays below it.
        val (coefficientExpressBonus, coefficientExpressBonus2) = when {
            newCoefficientWithBonus > ApiConstants.MAX_COEFFICIENT -> {
                ApiConstants.MAX_COEFFICIENT
                    .toCoefficient() to ApiConstants.MAX_COEFFICIENT.toCoefficient()
            }
            else -> newCoefficientWithBonus.roundToTwoDecimals().toCoefficient() to newCoefficientWithBonus
                .toCoefficient()
        }

        val expressBonus = Express(
            coefficient = coefficient,
            bonusStrategy = expressBonusStrategy,
            rareCoefficient = coefficient2,
            coefficientWithBonus = coefficientExpressBonus,
            rareCoefficientWithBonus = coefficientExpressBonus2,
        )

        // The caller's selection is stored as is; normalizeOrdinar below swaps it for the matching
        // item in the new list, or the first item.
        val orderBattery = Ordinar(selectedOrdinar)
        return Coupon(
            items = items,
            system = System2(
                variants = systemVariants,
                selected = selectedSystemVariant
            ),
            express = expressBonus,
            ordinar = orderBattery,
            maxPayOut = maxPayOut,
            maxMultiBet = maxMultiBet,
            lastUpdatedTimestamp = lastUpdatedTimestamp
        )
            .normalizeOrdinar()
            .normalizeSystem()
    }
}
