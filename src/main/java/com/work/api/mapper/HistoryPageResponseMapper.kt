/*
 * Provides helpers for mapping placed-bet history: overriding an event's match type from a lookup,
 * stripping server prefixes or tagged UUIDs from ids, and building a generic bonus from a bare
 * bonus id.
 */
package com.work.api.mapper

import com.work.api.model.ApiConstants
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.api.model.minOutcomesCount
import com.work.api.model.BonusCalcLogic
import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import java.math.BigDecimal

/**
 * Matches "#" followed by a lowercase UUID in 8-4-4-4-12 form, where the last group is four hex
 * digits from the repeat plus eight more.
 */
internal val uuidRegex = Regex("#[a-f0-9]{8}(?:-[a-f0-9]{4}){4}[a-f0-9]{8}")
private val whitespaceRegex = Regex("\\s{2,}")

/**
 * The same instance is returned when the lookup has no entry or gives the current type, so a copy
 * is made only on a real change.
 */
internal fun PlacedBet.Event.applyMatchTypes(types: Map<Long, MatchType>): PlacedBet.Event {
    val type = types[match.id] ?: match.type
    if (type == match.type) {
        return this
    }

    return copy(
        match = match.copy(
            type = type
        )
    )
}

/**
 * "BID:" is checked before "TRID:", and the text after the last marker is kept, so "x BID:42"
 * gives "42". Removing a tagged UUID collapses the leftover whitespace, so "Bet #<uuid>  7" gives
 * "Bet 7".
 */
internal fun String?.normalizeId(): String = when {
    this == null -> ""
    "BID:" in this -> this.split("BID:").last()
    "TRID:" in this -> this.split("TRID:").last()
    this.contains(uuidRegex) -> {
        val replace = this.replace(uuidRegex, "")
        replace.replace(whitespaceRegex, " ").trim()
    }

    else -> this
}


/**
 * A null receiver gives no bonus, and a missing bonusLeft gives a value of zero.
 */
internal fun Int?.createBonus(bonusLeft: BigDecimal?, ruleType: BonusCalcLogic): Bonus? =
    this?.let {
        val allowed = BonusAllowed.OrdinarAndExpressAndSystem("unknown")
        Bonus(
            id = toString(),
            title = "Bonus $this",
            value = bonusLeft ?: BigDecimal.ZERO,
            status = "UNKNOWN",
            allowed = allowed,
            endDateMs = null,
            startDateMs = null,
            isSplittable = false,
            bonusCalcLogic = ruleType,
            minCoefficient = ApiConstants.MIN_COEFFICIENT,
            maxCoefficient = null,
            minOutcomesCount = allowed.minOutcomesCount,
            maxOutcomesCount = null
        )
    }
