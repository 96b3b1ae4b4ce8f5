/*
 * Derives display data from a bonus: a key joining its id with its start time, the period it stays
 * available, and its condition text. The condition text is built from resource strings joined by
 * line breaks.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.DateUtils

/**
 * Appending the start time gives different keys for the same id with different start dates. A null
 * start appends 0, so id "7" with no start gives "70".
 */
val Bonus.uniqueBonusId: String
    get() = id + (startDateMs ?: 0L)

val Bonus.availabilityPeriod: BonusAvailabilityPeriod
    get() {
        // Non-positive end dates mean the bonus has no end
        val endMs = endDateMs?.takeIf { it > 0L }
        // A missing start counts from now, so an end date already in the past falls back to
        // Unlimited.
        val startMs = startDateMs ?: System.currentTimeMillis()
        // An end at or before the start also yields Unlimited.
        return if (endMs != null && endMs > startMs) {
            BonusAvailabilityPeriod.Limited(
                DateUtils.getPeriodBetween(
                    startMs,
                    endMs,
                    TimeUnit.YEAR
                )
            )
        } else BonusAvailabilityPeriod.Unlimited
    }

fun Bonus.createConditionMessage(): TextWrapper {
    val items: MutableList<TextWrapper> = ArrayList()
    items.add(
        when (allowed) {
            is BonusAllowed.Ordinar -> R.string.place_ordinar_2
            is BonusAllowed.Express -> R.string.place_express_2
            is BonusAllowed.OrdinarAndExpress -> R.string.place_ordinar_or_express_2
            is BonusAllowed.OrdinarAndExpressAndSystem -> R.string.place_ordinar_or_express_or_system_2
        }.toTextWrapper()
    )

    // The local copy lets the compiler smart-cast the property to non-null inside the branch.
    val maxCoefficient = maxCoefficient
    if (maxCoefficient != null) {
        items.add(
            ResText(
                R.string.coefficient_not_less_and_not_highter_2,
                listOf(minCoefficient.uiValue, maxCoefficient.uiValue)
            )
        )
    } else {
        items.add(ResText(R.string.coefficient_not_less_2, listOf(minCoefficient.uiValue)))
    }

    // The outcome-count line appears only above 2, so a minimum of 3 adds it and a minimum of 2
    // does not.
    if (minOutcomesCount > 2) {
        items.add(ResText(R.string.express_count, listOf(minOutcomesCount)))
    }
    // Items are joined with an HTML line break, in the order they were added.
    return MultiTextWrapper(
        separator = "<br>".toTextWrapper(),
        textWrappers = items
    )
}
