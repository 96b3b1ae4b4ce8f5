/*
 * Loads the list of special offers, each a bundle of stakes with a combined coefficient, and
 * places a bet on a whole offer. getSpecialOffers goes through makeRequestNotAuth and turns each
 * raw item into a SpecialOffer. It fills the match and stake fields the response lacks with zeros,
 * empty strings and defaults, and drops incomplete items. placeSpecialOfferBet takes a
 * SpecialOffer, such as one returned by getSpecialOffers, and sends its id with the amount. It
 * then builds the PlacedBet.Express from that offer rather than from the response.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.SpecialOffersApi
import com.work.api.ext.splitTeams
import com.work.api.ext.toCoefficient
import com.work.api.model.BetResult
import com.work.api.model.Championship
import com.work.api.model.Defaults
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import com.work.api.model.SpecialOffer
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.api.model.toTeam
import com.work.api.request.PlaceSpecialOfferRequest
import com.work.api.request.SpecialOffersRequest
import com.work.api.retrofit.SpecialOffersRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.toMillis
import java.math.BigDecimal

/**
 * Only the Retrofit API is kept as a property; the other constructor arguments go to BaseApiImpl,
 * whose platform and provider are read when building each request.
 */
class SpecialOffersApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val specialOffersRetrofitApi: SpecialOffersRetrofitApi,
) : BaseApiImpl(
    httpDataStorage,
    config,
    provider,
    error401Handler
), SpecialOffersApi {

    suspend fun getSpecialOffers(): List<SpecialOffer> {
        return makeRequestNotAuth(
            createRequest = { session -> SpecialOffersRequest(session, platform, provider.version) },
            request = { request, token ->
                specialOffersRetrofitApi.getSpecialOffers(
                    request = request,
                    requestId = token
                ).requireData()
                    .mapNotNull { item ->
                        val id = item.id?.toIntOrNull()
                        // A coefficient of 1 or below becomes null: 1.00 is dropped and 1.05 is
                        // kept. A null here makes the check below discard the whole offer.
                        val coefficient = item.coefficient.toCoefficient()
                            .takeIf { coefficient -> coefficient.value > BigDecimal.ONE }
                        val realCoefficient = item.realCoefficient.toCoefficient()
                            .takeIf { coefficient -> coefficient.value > BigDecimal.ONE }
                        // Each inner entry gets its offer id followed by its index, so offer 12
                        // yields item and stake ids "120", "121" and so on. If the id failed to
                        // parse, the string starts with "null", but that offer is discarded below.
                        val offers = item.items?.mapIndexed { i, offer ->
                            val match = offer.matchName?.trim().orEmpty()
                            val name = offer.stakeName?.trim().orEmpty()
                            // The trimmed match name is split into the pair of names that become
                            // team1 and team2.
                            val teams = match.splitTeams()
                            val offerId = "$id$i"
                            // Only the date, match and stake names, championship name and per-item
                            // coefficient come from the response; ids, sport, status and the other
                            // fields are fixed placeholders.
                            SpecialOffer.Item(
                                id = offerId,
                                match = Match(
                                    id = 0L,
                                    date = offer.matchDate.toMillis(),
                                    name = match,
                                    type = MatchType.LINE,
                                    sport = Sport(0, "", null),
                                    isTop = false,
                                    team1 = teams.first.toTeam(),
                                    team2 = teams.second.toTeam(),
                                    status = MatchStatus.NORMAL,
                                    matchInfo = Defaults.matchInfo,
                                    championship = Championship(
                                        id = 0L,
                                        name = offer.champName?.trim().orEmpty(),
                                        comment = "",
                                        matchesCount = null
                                    ),
                                    additionalProperties = emptyMap()
                                ),
                                stake = Stake(
                                    "$id$i",
                                    StakeName(name, name, "", name, ""),
                                    null,
                                    0L,
                                    "",
                                    "",
                                    "",
                                    emptyMap(),
                                    offer.coefficient.toCoefficient(),
                                    "",
                                    true
                                )
                            )
                        }.orEmpty()
                        // An offer survives only with a numeric id, both coefficients above 1 and
                        // at least one inner item; a null items list becomes empty and fails the
                        // last test.
                        if (id != null && coefficient != null && realCoefficient != null && offers.isNotEmpty()) {
                            // A missing, non-numeric, zero or negative count becomes 0, so "7"
                            // gives 7 and "-2" gives 0.
                            val placedBetCount = item.placedBetCount?.toIntOrNull()?.takeIf { it > 0 } ?: 0
                            SpecialOffer(
                                id = id,
                                items = offers,
                                coefficient = coefficient,
                                placedBetCount = placedBetCount,
                                realCoefficient = realCoefficient
                            )
                        } else {
                            null
                        }
                    }
            }
        )
    }

    /**
     * The amount is sent through toPlainString, so it never uses exponent notation: 1E+3 goes out
     * as "1000". The PlacedBet is built only after checkResponse returns. Each item becomes an
     * uncalculated event carrying its stake coefficient. The express uses realCoefficient as both
     * base coefficients and offer.coefficient as both bonus-adjusted ones. Bonus and payout fields
     * stay null.
     */
    override suspend fun placeSpecialOfferBet(
        amount: BigDecimal,
        offer: SpecialOffer
    ): PlacedBet {
        return makeRequest(
            createRequest = { session -> PlaceSpecialOfferRequest(offer.id, amount.toPlainString(), session, platform, provider.version) },
            request = { request, token ->
                checkResponse(specialOffersRetrofitApi.placeSpecialOffer(request, token))

                PlacedBet.Express(
                    events = offer.items.map { item ->
                        PlacedBet.Event(
                            id = item.id,
                            name = item.stake.name.value,
                            match = item.match,
                            marketId = "",
                            coeffNum = null,
                            betResult = BetResult.NOT_CALCULATED,
                            coefficient = item.stake.coefficient,
                            isTotalsOrHandicaps = false
                        )
                    },
                    coefficient = offer.realCoefficient,
                    isTopExpress = true,
                    rareCoefficient = offer.realCoefficient,
                    bonusCoefficient = null,
                    coefficientWithBonus = offer.coefficient,
                    rareCoefficientWithBonus = offer.coefficient,
                    bonus = null,
                    toPay = null,
                    amount = amount,
                    betResult = BetResult.NOT_CALCULATED,
                    maxPayOut = null
                )
            }
        )
    }
}
