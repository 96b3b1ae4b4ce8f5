/*
 * Builds a domain Coupon from the server's coupon response. Each entry of the stakes map becomes
 * one coupon item, whose id is the map key and whose stake and match are filled from loosely typed
 * string fields, with empty or zero defaults. Raw dependency data is turned into a String-to-Int
 * map. An empty or null stakes map short-circuits to emptyCoupon, so that path never inspects
 * other fields.
 */
package com.work.api.mapper

import com.work.api.ext.splitTeams
import com.work.api.ext.toCoefficient
import com.work.api.model.Championship
import com.work.api.model.Coupon
import com.work.api.model.Defaults
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.api.model.toTeam
import com.work.api.response.CouponResponse
import com.work.networkext.utils.toBooleanLenient
import com.work.networkext.utils.toMillis
import java.math.BigDecimal

/**
 * Пустой купон без элементов с текущим временем обновления.
 */
fun emptyCoupon(): Coupon =
    Coupon(
        items = emptyList(),
        timestamp = System.currentTimeMillis(),
        maxPayOut = null,
        maxMultiBet = null
    )

/**
 * Both branches stamp the coupon with the current time, so the timestamp records when mapping ran
 * and does not come from the server.
 */
internal fun CouponResponse.toCoupon(): Coupon {
    val stakesMap = stakesList ?: emptyMap()
    // When there are no stakes, maxBetForExpress is ignored and maxMultiBet stays null.
    if (stakesMap.isEmpty()) {
        return emptyCoupon()
    }

    val items = buildCouponItems(stakesMap)

    val timestamp = System.currentTimeMillis()
    // Only a positive express limit is kept, so "0", "-5" or "abc" all give a null maxMultiBet.
    return Coupon(
        items = items,
        timestamp = timestamp,
        maxPayOut = null,
        maxMultiBet = maxBetForExpress?.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }
    )
}

/**
 * Items keep the iteration order of the stakes map, so their order in the coupon follows whatever
 * order the map implementation provides.
 */
private fun CouponResponse.buildCouponItems(
    stakesMap: Map<String, CouponResponse.StakeListItem>,
): List<Coupon.Item> {
    return buildList {
        stakesMap.forEach { (key: String, item: CouponResponse.StakeListItem) ->
            val eventName = item.eventName.orEmpty()
            // Only the exact lowercase string "live" marks a live match, and any other value,
            // including null, gives LINE.
            val isLive = item.isLiveString == "live"
            // The deleted flag drives both the match status (CLOSED) and the stake's
            // isAvailableBetting (false), so these two fields always agree.
            val isDeleted = item.deleted.toBooleanLenient()
            // The two team names come from splitting the match name, so a null match name is split
            // as an empty string.
            val (e1, e2) = item.matchName.orEmpty().splitTeams()
            val mapedCoefficient = item.value.toCoefficient()
            add(
                Coupon.Item(
                    id = key,
                    stake = Stake(
                        apid = item.bb.orEmpty(),
                        name = StakeName(
                            value = eventName,
                            shortValue = eventName,
                            categoryName = eventName,
                            technicalValue = "",
                            totalOrHandicapValue = ""
                        ),
                        maxBet = item.newMaxBet?.toBigDecimalOrNull(),
                        eventId = item.eventId?.toLongOrNull() ?: 0L,
                        stakeId = "",
                        marketId = "",
                        marketData = item.marketData.orEmpty(),
                        additionalProperties = emptyMap(),
                        coefficient = mapedCoefficient,
                        marketGroupId = "",
                        isAvailableBetting = !isDeleted,
                    ),
                    match = Match(
                        id = item.matchId ?: 0L,
                        date = item.matchStartDate.toMillis(),
                        name = item.matchName.orEmpty(),
                        type = if (isLive) MatchType.LIVE else MatchType.LINE,
                        sport = Sport(
                            id = item.spId ?: 0,
                            name = item.sportName.orEmpty()
                        ),
                        isTop = false,
                        team1 = e1.toTeam(),
                        team2 = e2.toTeam(),
                        status = if (isDeleted) MatchStatus.CLOSED else MatchStatus.NORMAL,
                        matchInfo = Defaults.matchInfo,
                        championship = Championship(
                            id = item.champId?.toLongOrNull() ?: 0L,
                            name = item.champName.orEmpty(),
                            comment = "",
                            matchesCount = null
                        ),
                        additionalProperties = MatchAdditionalPropertiesWrapper
                            .buildProperties(onlySingleBet = item.isOrdinarOnly.toBooleanLenient())
                    ),
                    dependencies = item.dependencies
                        .toDependencyIndexMap()
                )
            )
        }
    }
}

/**
 * Anything that is not a map, or an empty map, gives an empty result. Keys are stringified, with
 * null becoming "", so keys that collide overwrite one another and the last one wins.
 */
private fun Any?.toDependencyIndexMap(): Map<String, Int> {
    val source = this as? Map<*, *> ?: return emptyMap()
    if (source.isEmpty()) return emptyMap()

    return buildMap {
        source.forEach { (rawKey: Any?, rawValue: Any?) ->
            put(
                key = rawKey?.toString().orEmpty(),
                value = rawValue.toInt()
            )
        }
    }
}

/**
 * Приводит серверное значение зависимости к Int.
 */
private fun Any?.toInt(): Int {
    // Null or unparseable values become 0, and "2" or "2.0" give 2, but intValueExact throws
    // ArithmeticException for "2.5" or for values outside the Int range.
    val decimal: BigDecimal? = when (this) {
        null -> null
        is BigDecimal -> this
        else -> toString().toBigDecimalOrNull()
    }
    return decimal?.intValueExact() ?: 0
}
