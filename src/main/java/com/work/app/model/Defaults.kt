/*
 * Builds one shared set of placeholder model instances filled with empty strings, zero or fixed
 * ids, nulls and empty collections. Small private parts such as team, matchInfo, championship,
 * system, express and ordinar are combined into the public match, coupon, couponWrapper and
 * couponItem values. Object properties initialize in declaration order, so each part must stay
 * above every value that reads it, or that value would see null. Several defaults hold the very
 * same stake and match instances rather than their own.
 */
package com.work.app.model

import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel
import com.work.api.ext.toCoefficient
import com.work.api.model.BallOwner
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.MatchInfo
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.Sport
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.api.model.SystemVariant
import com.work.api.model.Team
import com.work.app.remote.model.ErrorReportSettings
import com.work.networkext.model.HttpData
import java.math.BigDecimal

@Suppress("MagicNumber")
object Defaults {

    /**
     * Used as both team1 and team2 of the default match.
     */
    private val team = Team(
        0L,
        ""
    )

    /**
     * The coefficient is built from one rather than zero. The arguments are positional, so their
     * order must match the Stake constructor.
     */
    val stake: Stake = Stake(
        "",
        StakeName("", "", "", "", ""),
        null,
        0L,
        "",
        "",
        "",
        mapOf(),
        BigDecimal.ONE.toCoefficient(),
        "",
        false
    )

    /**
     * Read by match below, so it has to stay declared above it.
     */
    val sport = Sport(id = 0, name = "", iconUrl = null)
    val updateBy = UpdateBy.Other(
        url = "https://google.com/",
        null,
        versionName = "999.999.999",
        null,
    )
    /**
     * No score, and the ball owner is UNKNOWN.
     */
    private val matchInfo = MatchInfo(
        time = "",
        score = null,
        comment = "",
        ballOwner = BallOwner.UNKNOWN
    )
    val matchChain = MatchChain(
        items = emptyList()
    )
    /**
     * matchesCount is null rather than zero.
     */
    private val championship = Championship(
        id = 0L,
        name = "",
        comment = "",
        matchesCount = null
    )
    /**
     * k, n and the combination count are all 1, so the variant is a single option.
     */
    val systemVariant = SystemVariant(
        k = 1,
        n = 1,
        combinations = 1
    )
    /**
     * A LINE match with NORMAL status. lockedStakeModel derives a CLOSED copy of it.
     */
    val match = Match(
        id = 77599694,
        date = 1609416000000,
        name = "",
        type = MatchType.LINE,
        sport = sport,
        isTop = false,
        team1 = team,
        team2 = team,
        status = MatchStatus.NORMAL,
        matchInfo = matchInfo,
        championship = championship,
        additionalProperties = mapOf()
    )
    /**
     * Its only reader here is ordinarAnalyticsBundle.
     */
    private val screen = Screen(
        analyticsValue = ""
    )

    val teamsLogoUI = TeamsLogoUI(
        team1 = null,
        team2 = null
    )
    /**
     * Shares the same stake and match instances as couponItem.
     */
    val ordinarItem = OrdinarItem(
        stake = stake,
        match = match,
        timestamp = 0,
        maxPayOut = null
    )

    /**
     * Request and response bodies are each cut at 10_000 characters.
     */
    val errorReportSettings = ErrorReportSettings(
        config = HttpData.FormMessageConfig(
            maxRequestBodyLength = 10_000,
            maxResponseBodyLength = 10_000,
        ),
        isEnabled = true,
    )

    /**
     * The variants list is empty while selected holds the single-option variant.
     */
    private val system = System2(
        variants = listOf(),
        selected = systemVariant
    )
    /**
     * Every coefficient starts at zero. The bonus strategy comes from an exhaustive when over
     * expressBonusStrategyConfig. USUAL and EXTRA both begin at current 0, rejected with
     * NotEnoughItems, while NONE maps to the None object.
     */
    private val express = Express(
        coefficient = BigDecimal.ZERO.toCoefficient(),
        bonusStrategy = when (expressBonusStrategyConfig) {
            ExpressBonusStrategyConfig.USUAL -> ExpressBonusStrategy.Usual(
                current = 0,
                rejectedReason = ExpressBonusStrategy.RejectedReason.NotEnoughItems
            )

            ExpressBonusStrategyConfig.EXTRA -> ExpressBonusStrategy.Extra(
                current = 0,
                rejectedReason = ExpressBonusStrategy.RejectedReason.NotEnoughItems
            )

            ExpressBonusStrategyConfig.NONE -> ExpressBonusStrategy.None
        },
        rareCoefficient = BigDecimal.ZERO.toCoefficient(),
        coefficientWithBonus = BigDecimal.ZERO.toCoefficient(),
        rareCoefficientWithBonus = BigDecimal.ZERO.toCoefficient(),
    )
    private val ordinar = Ordinar(
        selected = null
    )

    /**
     * An empty coupon built from the system, express and ordinar parts above, with no items and
     * timestamp 0.
     */
    val coupon = Coupon(
        items = listOf(),
        system = system,
        express = express,
        ordinar = ordinar,
        maxPayOut = null,
        maxMultiBet = null,
        lastUpdatedTimestamp = 0,
    )

    /**
     * The express coefficient with bonus is one rather than zero, like the default stake coefficient.
     */
    val couponWrapper = CouponWrapper(
        coupon = coupon,
        addingItems = mapOf(),
        deletingItems = setOf(),
        progressItems = setOf(),
        expressCoefficientWithBonus = BigDecimal.ONE.toCoefficient()
    )

    /**
     * No restriction for either multi or single bets, and no linked ids.
     */
    val couponItemConstraints = CouponItemConstraints(
        forMulti = CouponItemConstraints.ForMulti.NOTHING,
        linkedIds = emptyList(),
        forOrdinar = CouponItemConstraints.ForOrdinar.NOTHING
    )

    val couponItem = CouponItem(
        id = "",
        stake = stake,
        match = match,
        constraints = couponItemConstraints,
        allowForExtra = false
    )

    /**
     * No recorded requests and no errors.
     */
    val networkTraffic = NetworkTraffic(
        httpDataList = listOf(),
        throwableMap = mapOf()
    )

    val ordinarAnalyticsBundle = OrdinarAnalyticsBundle(
        screen = screen,
        matchTab = null,
        isFastBet = false,
        fromScreen = null,
        baseMatchId = null
    )

    /**
     * Locks the stake by closing its match. copy is called twice, once for the model and once for
     * the NotAdded state, so each holds its own CLOSED match object.
     */
    val lockedStakeModel = StakeModel(
        stake = stake,
        match = match.copy(status = MatchStatus.CLOSED),
        canFastBet = true,
        couponItemState = CouponItemState.NotAdded(
            stake = stake,
            match = match.copy(status = MatchStatus.CLOSED),
            inProgress = false,
        )
    )

    /**
     * A WIN gif sized 600 by 400, with no preview url.
     */
    private val gifModel = GifModel(
        id = "1",
        url = "https://i.giphy.com/media/v1.Y2lkPTc5MGI3NjExMmtwM21mOWxraXh6eDh4NzJxb3VtNzZ2eGVkc2dreTFoMmxneHlmbiZlcD12MV9pbnRlcm5hbF9naWZfYnlfaWQmY3Q9Zw/zINs6k7lwfawSbLOIc/giphy.gif",
        sort = 1,
        width = 600,
        height = 400,
        emotion = GifEmotion.WIN,
        previewGifUrl = null,
    )
}
