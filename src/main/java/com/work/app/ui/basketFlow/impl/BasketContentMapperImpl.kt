/*
 * Turns a basket's content into flat lists of UI rows for express, ordinar and system coupons, and
 * computes the progress state of the express bonus. Each list method first checks for a completely
 * empty basket and, if so, returns only a placeholder. Otherwise it emits one row per coupon item,
 * then rows for items still being added, then an optional clear-basket row with spacers. A row's
 * state comes from whether its id is in the wrapper's progress set and its deleting set. Rows are
 * flagged when the parenthesised number in a stake name no longer appears in the previous
 * total-or-handicap entry for the same event. Bonus state is computed in the companion, so it can
 * also be used without an instance.
 */
package com.work.app.ui.basketFlow.impl

import com.olimp.app.R
import com.work.api.model.ApiConstants
import com.work.api.model.Coefficient
import com.work.app.model.CouponItem
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponItemState
import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.ExpressBonusStrategy
import com.work.app.model.TotalOrHandicapModel
import com.work.app.ui.basketFlow.item.ClearBasketItem
import com.work.app.ui.basketFlow.item.ExpressBonusItem
import com.work.app.ui.basketFlow.item.ExpressBonusPercentItem
import com.work.app.ui.basketFlow.item.MultiItem
import com.work.app.ui.basketFlow.item.OrdinarItem
import com.work.app.ui.basketFlow.model.ExpressBonusState
import com.work.app.ui.common.item.ListSmallOffsetItem
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.containsIgnoreCase

/**
 * Holds only immutable values (a regex and a placeholder list), so one instance can serve repeated
 * mapping calls.
 */
class BasketContentMapperImpl {
    /**
     * Pairs a coupon item with two display flags that only mapExpressItems uses. Both flags are
     * false except for Extra bonus coupons with more than ten items, where exactly one of them is
     * true.
     */
    class ExpressMapItem(
        val couponItem: CouponItem,
        val disallowedForExtra: Boolean,
        val allowedForExtra: Boolean,
    )

    /**
     * Matches a parenthesised, optionally signed decimal such as "(2.5)", "(+1)" or "(-0.75)".
     * isHandicapChanged uses only the first match in a stake name.
     */
    val bonusValueRegex = Regex("\\([-+]?\\d+(\\.\\d+)?\\)")
    /**
     * Built once per instance, so every empty-basket call returns this same list object.
     */
    val placeholderItems =
        listOf(EmptyListItem(R.string.empty_default_title, R.string.empty_default_message))

    /**
     * Non-null only when both the coupon items and the pending additions are empty. The three list
     * methods return it at once, so an empty basket shows no bonus header and no clear button.
     */
    fun getEmptyPlaceholderItems(couponWrapper: CouponWrapper) = if (
        couponWrapper.coupon.items.isEmpty() &&
        couponWrapper.addingItems.isEmpty()
    ) {
        placeholderItems
    } else {
        null
    }

    /**
     * Returns null rather than an empty list when nothing is pending, so callers can skip the
     * group spacer with ?.let. Each entry becomes an unselected MultiItem in Adding state, with
     * NOTHING constraints and no hints. The entry's key is passed on as stakeApid, and the list
     * capacity is preset to the entry count.
     */
    fun mapAddingItems(
        couponWrapper: CouponWrapper,
        showCoupCoef: Boolean,
    ): ArrayList<FlexibleComposeItem>? {
        if (couponWrapper.addingItems.isEmpty()) return null

        return ArrayList<FlexibleComposeItem>(couponWrapper.addingItems.size).apply {
            couponWrapper.addingItems.forEach { (betId, markets) ->
                add(
                    MultiItem(
                        id = markets.id,
                        selected = false,
                        constraints = CouponItemConstraints.ForMulti.NOTHING,
                        withExtraHint = false,
                        withLeftStick = false,
                        couponItemState = CouponItemState.Adding(
                            item = markets,
                            stakeApid = betId,
                        ),
                        isFractionalCoefficients = showCoupCoef,
                        totalOrHandicapChangedVisible = false,
                    )
                )
            }
        }
    }

    /**
     * Produced only when nothing is being added and the coupon holds at least two items, so a
     * single item or any pending addition gives null. showBasketClearButton is passed on as
     * isBasketClearing.
     */
    fun createClearBasketItem(
        couponWrapper: CouponWrapper,
        couponType: CouponType,
        showBasketClearButton: Boolean,
    ): ClearBasketItem? = ClearBasketItem(
        couponType = couponType,
        isBasketClearing = showBasketClearButton,
    ).takeIf { couponWrapper.addingItems.isEmpty() && couponWrapper.coupon.items.size > 1 }

    /**
     * Delegates to the companion's computeBonusState, which gives the same result for the same
     * inputs.
     */
    fun mapExpressBonusState(
        strategy: ExpressBonusStrategy,
        coefficientWithBonus: Coefficient,
    ): ExpressBonusState = computeBonusState(strategy, coefficientWithBonus)

    /**
     * Output order: the bonus header and a spacer (Usual and Extra only), coupon rows, then a
     * spacer and the adding rows, then a spacer and the clear row. The header lands first because
     * it is added to result inside the when, before any row.
     */
    fun mapExpressItems(
        couponWrapper: CouponWrapper,
        showBasketClearButton: Boolean,
        oldTotalOrHandicapList: List<TotalOrHandicapModel>,
        showCoupCoef: Boolean,
    ): List<FlexibleComposeItem> {

        getEmptyPlaceholderItems(couponWrapper)?.let {
            return it
        }

        val coupon = couponWrapper.coupon
        val result = mutableListOf<FlexibleComposeItem>()

        // The when both picks the row order and, for Usual and Extra, writes the bonus header into
        // result. The None branch adds no header.
        val maxElements = when (coupon.express.bonusStrategy) {
            is ExpressBonusStrategy.None -> coupon.items
                .map { item ->
                    ExpressMapItem(
                        couponItem = item,
                        disallowedForExtra = false,
                        allowedForExtra = false,
                    )
                }
                .toCollection(ArrayList())
            is ExpressBonusStrategy.Usual -> {
                val elements = coupon.items
                    .map { item ->
                        ExpressMapItem(
                            couponItem = item,
                            disallowedForExtra = false,
                            allowedForExtra = false,
                        )
                    }
                    .toCollection(ArrayList())

                result.add(ExpressBonusItem)
                result.add(ListSmallOffsetItem(id = "spacer_after_express_bonus_item"))
                elements
            }
            is ExpressBonusStrategy.Extra -> {
                // With more than ten items, two passes put the items not allowed for extra first,
                // flagged withExtraHint, and then the allowed items, flagged withLeftStick. Each
                // group keeps its original order. For example A(allowed), B(not), C(allowed)
                // becomes B, A, C. With ten or fewer items there is no reordering and neither flag
                // is set.
                val elements = if (coupon.items.size > 10) {
                    val disallowedForExtraItems = mutableListOf<ExpressMapItem>()
                    val allowedForExtraItems = mutableListOf<ExpressMapItem>()
                    coupon.items.forEach { item ->
                        if (!item.allowForExtra) {
                            disallowedForExtraItems.add(
                                ExpressMapItem(
                                    couponItem = item,
                                    disallowedForExtra = true,
                                    allowedForExtra = false,
                                )
                            )
                        }
                    }
                    coupon.items.forEach { item ->
                        if (item.allowForExtra) {
                            allowedForExtraItems.add(
                                ExpressMapItem(
                                    couponItem = item,
                                    disallowedForExtra = false,
                                    allowedForExtra = true,
                                )
                            )
                        }
                    }
                    // The plus operator builds a new List, so maxElements is typed as a List here
                    // and an ArrayList in the other branches.
                    disallowedForExtraItems + allowedForExtraItems
                } else {
                    coupon.items.map { item ->
                        ExpressMapItem(
                            couponItem = item,
                            disallowedForExtra = false,
                            allowedForExtra = false,
                        )
                    }.toCollection(ArrayList())
                }

                result.add(ExpressBonusItem)
                result.add(ListSmallOffsetItem(id = "spacer_after_express_bonus_item"))
                elements
            }
        }

        // Every row is selected when there are at least two rows, and a lone item is left
        // unselected.
        maxElements.forEach { expressItem ->
            val item = expressItem.couponItem
            result.add(
                MultiItem(
                    id = item.id,
                    selected = maxElements.size > 1,
                    constraints = item.constraints.forMulti,
                    withExtraHint = expressItem.disallowedForExtra,
                    withLeftStick = expressItem.allowedForExtra,
                    couponItemState = if (couponWrapper.progressItems.contains(item.id)) {
                        // An id in progressItems gives inProgress = true, and an id in
                        // deletingItems gives Deleting instead of Added. The two checks are
                        // independent, so there are four possible states.
                        if (couponWrapper.deletingItems.contains(item.id)) {
                            CouponItemState.Deleting(
                                inProgress = true,
                                item = item,
                            )
                        } else {
                            CouponItemState.Added(
                                inProgress = true,
                                item = item
                            )
                        }
                    } else {
                        if (couponWrapper.deletingItems.contains(item.id)) {
                            CouponItemState.Deleting(
                                inProgress = false,
                                item = item,
                            )
                        } else {
                            CouponItemState.Added(
                                inProgress = false,
                                item = item,
                            )
                        }
                    },
                    isFractionalCoefficients = showCoupCoef,
                    totalOrHandicapChangedVisible = isHandicapChanged(item, oldTotalOrHandicapList),
                )
            )
        }

        // The spacer is added only when coupon rows exist above it. A basket that has only pending
        // additions starts with the adding rows, or with the bonus header under Usual or Extra.
        mapAddingItems(couponWrapper, showCoupCoef)?.let {
            if (maxElements.isNotEmpty()) {
                result.add(ListSmallOffsetItem(id = "spacer_between_items_groups"))
            }
            result.addAll(it)
        }

        // The spacer is added only when a clear row is actually produced, so a single-item coupon
        // ends without a trailing spacer.
        createClearBasketItem(
            couponWrapper,
            CouponType.EXPRESS,
            showBasketClearButton
        )?.let {
            result.add(ListSmallOffsetItem(id = "spacer_before_delete_item"))
            result.add(it)
        }

        return result
    }

    /**
     * Unlike the express and system lists, this one adds no bonus header and no spacers. The clear
     * row is appended directly after the last row.
     */
    fun mapOrdinarItems(
        couponWrapper: CouponWrapper,
        showBasketClearButton: Boolean,
        oldTotalOrHandicapList: List<TotalOrHandicapModel>,
        showCoupCoef: Boolean,
    ): List<FlexibleComposeItem> {

        getEmptyPlaceholderItems(couponWrapper)?.let {
            return it
        }

        val coupon = couponWrapper.coupon
        val result = mutableListOf<FlexibleComposeItem>()

        // Only the row whose id equals coupon.ordinar.selected is selected; when nothing is
        // selected, no row is. The state is chosen the same four ways as in mapExpressItems.
        coupon.items.forEach { item ->
            result.add(
                OrdinarItem(
                    id = item.id,
                    selected = item.id == coupon.ordinar.selected?.id,
                    constraints = item.constraints.forOrdinar,
                    couponItemState = if (couponWrapper.progressItems.contains(item.id)) {
                        if (couponWrapper.deletingItems.contains(item.id)) {
                            CouponItemState.Deleting(
                                inProgress = true,
                                item = item,
                            )
                        } else {
                            CouponItemState.Added(
                                inProgress = true,
                                item = item
                            )
                        }
                    } else {
                        if (couponWrapper.deletingItems.contains(item.id)) {
                            CouponItemState.Deleting(
                                inProgress = false,
                                item = item,
                            )
                        } else {
                            CouponItemState.Added(
                                inProgress = false,
                                item = item,
                            )
                        }
                    },
                    isFractionalCoefficients = showCoupCoef,
                    totalOrHandicapChangedVisible = isHandicapChanged(item, oldTotalOrHandicapList)
                )
            )
        }

        // Pending additions are built inline rather than through mapAddingItems, because they must
        // be OrdinarItem rows with ForOrdinar.NOTHING constraints. They follow the coupon rows
        // without a spacer.
        couponWrapper.addingItems.forEach { (betId, markets) ->
            result.add(
                OrdinarItem(
                    id = markets.id,
                    selected = false,
                    constraints = CouponItemConstraints.ForOrdinar.NOTHING,
                    couponItemState = CouponItemState.Adding(
                        item = markets,
                        stakeApid = betId
                    ),
                    isFractionalCoefficients = showCoupCoef,
                    totalOrHandicapChangedVisible = false
                )
            )
        }

        createClearBasketItem(
            couponWrapper,
            CouponType.ORDINAR,
            showBasketClearButton
        )?.let(result::add)

        return result
    }

    /**
     * Built like an express list under the None strategy: no bonus header, no extra flags, and the
     * same spacer rules.
     */
    fun mapSystemItems(
        couponWrapper: CouponWrapper,
        showBasketClearButton: Boolean,
        oldTotalOrHandicapList: List<TotalOrHandicapModel>,
        showCoupCoef: Boolean,
    ): List<FlexibleComposeItem> {

        getEmptyPlaceholderItems(couponWrapper)?.let {
            return it
        }

        val coupon = couponWrapper.coupon
        val result = mutableListOf<FlexibleComposeItem>()

        // Rows are selected only when the coupon holds three or more items, a higher threshold
        // than the express list's two. The state is chosen the same four ways as in
        // mapExpressItems.
        coupon.items.forEach { item ->
            result.add(
                MultiItem(
                    id = item.id,
                    selected = coupon.items.size > 2,
                    constraints = item.constraints.forMulti,
                    withExtraHint = false,
                    withLeftStick = false,
                    couponItemState = if (couponWrapper.progressItems.contains(item.id)) {
                        if (couponWrapper.deletingItems.contains(item.id)) {
                            CouponItemState.Deleting(
                                inProgress = true,
                                item = item,
                            )
                        } else {
                            CouponItemState.Added(
                                inProgress = true,
                                item = item
                            )
                        }
                    } else {
                        if (couponWrapper.deletingItems.contains(item.id)) {
                            CouponItemState.Deleting(
                                inProgress = false,
                                item = item,
                            )
                        } else {
                            CouponItemState.Added(
                                inProgress = false,
                                item = item,
                            )
                        }
                    },
                    isFractionalCoefficients = showCoupCoef,
                    totalOrHandicapChangedVisible = isHandicapChanged(item, oldTotalOrHandicapList),
                )
            )
        }

        // The group spacer is added only when coupon rows precede the adding rows.
        mapAddingItems(couponWrapper, showCoupCoef)?.let {
            if (coupon.items.isNotEmpty()) {
                result.add(ListSmallOffsetItem(id = "spacer_between_items_groups"))
            }
            result.addAll(it)
        }

        createClearBasketItem(
            couponWrapper,
            CouponType.SYSTEM,
            showBasketClearButton
        )?.let {
            result.add(ListSmallOffsetItem(id = "spacer_before_delete_item"))
            result.add(it)
        }

        return result
    }

    /**
     * Returns true only when the old list is non-empty, an entry matches the stake's event, and
     * that entry's value lacks the stake name's parenthesised number. For example, name "Handicap
     * (-1.5)" against old value "(-2.5)" gives true, while old value "Handicap (-1.5)" gives
     * false.
     */
    fun isHandicapChanged(
        couponItem: CouponItem,
        oldTotalOrHandicapList: List<TotalOrHandicapModel>
    ): Boolean {
        if (oldTotalOrHandicapList.isEmpty()) return false

        // Events are matched by case-insensitive equality of the old eventId and the stake's
        // eventId. The first matching entry wins.
        val totalOrHandModel = oldTotalOrHandicapList
            .firstOrNull { couponItem.stake.eventId.toString().equals(it.eventId, ignoreCase = true) }
            ?: return false

        // A stake name without a parenthesised number never counts as changed.
        val couponItemValue = bonusValueRegex.find(couponItem.stake.name.value)?.value ?: return false

        return !totalOrHandModel.value.containsIgnoreCase(couponItemValue)
    }

    companion object {
        /**
         * Returned for the None strategy: no percent items, zero progress, no hint and no
         * scrolling.
         */
        val emptyBonusState = ExpressBonusState(
            elements = emptyList(),
            progress = 0.0f,
            hintResId = null,
            scrollToIndex = 0
        )

        /**
         * The Usual and Extra branches share one structure and differ only in which current values
         * map to progress 0.8 and 1.0. Without a bonus, progress and scroll index are always 0 and
         * only the rejection reason can set a hint.
         */
        fun computeBonusState(
            strategy: ExpressBonusStrategy,
            coefficientWithBonus: Coefficient
        ): ExpressBonusState {
            return when (strategy) {
                is ExpressBonusStrategy.None -> emptyBonusState
                is ExpressBonusStrategy.Usual -> {
                    val bonusPowers = createBonusPercentItems(strategy.current, strategy.elements)
                    if (strategy.hasBonus) {
                        // Progress is chosen by exact match on current. 0 or 1 gives 0, 2 gives
                        // 0.2, 3 gives 0.4, 9 gives 0.8 and 10 gives 1.0. Every other value gives
                        // 0.6, so current 5 gives 0.6.
                        val bonusPercent = when (strategy.current) {
                            0, 1 -> 0.0f
                            2 -> 0.2f
                            3 -> 0.4f
                            9 -> 0.8f
                            10 -> 1.0f
                            else -> 0.6f
                        }

                        // The max hint appears when the coefficient with bonus is equal to or
                        // above MAX_COEFFICIENT; otherwise there is no hint.
                        val bonusHintTextRes = when {
                            coefficientWithBonus.value.compareTo(ApiConstants.MAX_COEFFICIENT) >= 0 -> {
                                R.string.coupon_express_bonus_hint_max
                            }
                            else -> null
                        }

                        ExpressBonusState(
                            elements = bonusPowers,
                            progress = bonusPercent,
                            hintResId = bonusHintTextRes,
                            scrollToIndex = when (strategy.current) {
                                // Current values up to 4 keep the list at the start. Otherwise the
                                // scroll index is two positions before current's index; for
                                // example, elements 2..10 with current 7 give index 5, so the
                                // result is 3.
                                0, 1, 2, 3, 4 -> 0
                                else -> {
                                    strategy.elements.indexOf(strategy.current) - 2
                                }
                            },
                        )
                    } else {
                        // This when is used as a value, so it must cover every rejection reason,
                        // and a new reason needs its own branch here. A null reason and
                        // NotEnoughItems both give no hint.
                        val bonusHintTextRes = when (strategy.rejectedReason) {
                            null,
                            ExpressBonusStrategy.RejectedReason.NotEnoughItems -> null
                            ExpressBonusStrategy.RejectedReason.InsufficientCoefficient -> {
                                R.string.coupon_express_bonus_hint_ins_coef
                            }
                        }

                        ExpressBonusState(
                            elements = bonusPowers,
                            progress = 0f,
                            hintResId = bonusHintTextRes,
                            scrollToIndex = 0,
                        )
                    }
                }
                is ExpressBonusStrategy.Extra -> {
                    val bonusPowers = createBonusPercentItems(strategy.current, strategy.elements)
                    if (strategy.hasBonus) {
                        // Same scale as Usual, but 90 gives 0.8 and 100 gives 1.0. Any value other
                        // than 0 to 3, 90 or 100, such as 50, gives 0.6.
                        val bonusPercent = when (strategy.current) {
                            0, 1 -> 0.0f
                            2 -> 0.2f
                            3 -> 0.4f
                            90 -> 0.8f
                            100 -> 1.0f
                            else -> 0.6f
                        }

                        val bonusHintTextRes = when {
                            coefficientWithBonus.value.compareTo(ApiConstants.MAX_COEFFICIENT) >= 0 -> {
                                R.string.coupon_express_bonus_hint_max
                            }
                            else -> null
                        }

                        ExpressBonusState(
                            elements = bonusPowers,
                            progress = bonusPercent,
                            hintResId = bonusHintTextRes,
                            scrollToIndex = when (strategy.current) {
                                0, 1, 2, 3, 4 -> 0
                                else -> {
                                    strategy.elements.indexOf(strategy.current) - 2
                                }
                            },
                        )
                    } else {
                        val bonusHintTextRes = when (strategy.rejectedReason) {
                            null,
                            ExpressBonusStrategy.RejectedReason.NotEnoughItems -> null
                            ExpressBonusStrategy.RejectedReason.InsufficientCoefficient -> {
                                R.string.coupon_express_bonus_hint_ins_coef
                            }
                        }

                        ExpressBonusState(
                            elements = bonusPowers,
                            progress = 0f,
                            hintResId = bonusHintTextRes,
                            scrollToIndex = 0,
                        )
                    }
                }
            }
        }

        /**
         * Each percent is classed against current as PAST when below it, CURRENT when equal and
         * FUTURE when above. Only the current one gets a "+" prefix. For example, current 5 with
         * elements [3, 5, 7] yields "3%" PAST, "+5%" CURRENT and "7%" FUTURE.
         */
        fun createBonusPercentItems(
            current: Int,
            elements: List<Int>
        ) = elements.mapTo(ArrayList()) { percent ->
            ExpressBonusPercentItem(
                percent = percent,
                type = when {
                    percent < current -> ExpressBonusPercentItem.Type.PAST
                    percent == current -> ExpressBonusPercentItem.Type.CURRENT
                    else -> ExpressBonusPercentItem.Type.FUTURE
                },
                name = if (percent == current) "+$percent%" else "$percent%"
            )
        }
    }
}
