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

/**
 * Default instances of app models, with empty strings, zero ids and empty collections wherever a
 * field allows.
 */
@Suppress("MagicNumber")
object Defaults {

    /**
     * One team instance serves as both the home and the away team of the default match.
     */
    private val team = Team(
        0L,
        ""
    )

    /**
     * Coefficient is one, not zero, so any product over default stakes stays unchanged.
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

    val sport = Sport(id = 0, nameId = "", iconUrl = null)
    val updateBy = UpdateBy.Other(
        url = "https://google.com/",
        null,
        appVersion = "999.999.999",
        null,
    )
    private val matchInfo = MatchInfo(
        website = "",
        gameNumber = null,
        channelUrl = "",
        ballOwner = BallOwner.UNKNOWN
    )
    val matchChain = MatchChain(
        matchesWithSelectedMarketOne = emptyList()
    )
    private val championship = Championship(
        id = 0L,
        title = "",
        defaultImage = "",
        translations = null
    )
    /**
     * Minimum, chosen and maximum are all 1, so the range holds a single option.
     */
    val systemVariant = SystemVariant(
        systemMin = 1,
        systemNum = 1,
        systemMax = 1
    )
    val match = Match(
        id = 77599694,
        date = 1609416000000,
        betsId = "",
        matchType = MatchType.LINE,
        sport = sport,
        populated = false,
        homeTeam = team,
        awayTeam = team,
        status = MatchStatus.NORMAL,
        matchInfo = matchInfo,
        championship = championship,
        coefficients = mapOf()
    )
    private val screen = Screen(
        screenId = ""
    )

    val teamsLogoUI = TeamsLogoUI(
        teamHomeUrl = null,
        teamAwayUrl = null
    )
    val ordinarItem = OrdinarItem(
        stake = stake,
        match = match,
        originalCoefficient = 0,
        visibleDisplayConfig = null
    )

    /**
     * Both timeouts are 10_000 ms, that is 10 seconds each.
     */
    val errorReportSettings = ErrorReportSettings(
        formMessageConfig = HttpData.FormMessageConfig(
            connectTimeoutMillis = 10_000,
            requestTimeoutMillis = 10_000,
        ),
        isRemoteLoggingEnabled = true,
    )

    private val system = System2(
        items = listOf(),
        systemVariant = systemVariant
    )
    /**
     * The bonus variant is picked from expressBonusStrategyConfig when this object first
     * initializes. Every counted variant starts at count 0 with NotEnoughItems, matching the empty
     * coupon item list.
     */
    private val express = Express(
        maxWin = BigDecimal.ZERO.toCoefficient(),
        bonusStrategy = when (expressBonusStrategyConfig) {
            ExpressBonusStrategyConfig.USUAL -> ExpressBonusStrategy.Usual(
                count = 0,
                rejectedReason = ExpressBonusStrategy.RejectedReason.NotEnoughItems
            )

            ExpressBonusStrategyConfig.EXTRA -> ExpressBonusStrategy.Extra(
                count = 0,
                rejectedReason = ExpressBonusStrategy.RejectedReason.NotEnoughItems
            )

            ExpressBonusStrategyConfig.NONE -> ExpressBonusStrategy.None
        },
        totalCoefficient = BigDecimal.ZERO.toCoefficient(),
        totalWithBonusCoefficient = BigDecimal.ZERO.toCoefficient(),
        maxWinWithBonus = BigDecimal.ZERO.toCoefficient(),
    )
    private val ordinar = Ordinar(
        maxWin = null
    )

    val coupon = Coupon(
        items = listOf(),
        system = system,
        express = express,
        ordinar = ordinar,
        betDisplayTypeLast = null,
        comparingItemsCoefficients = null,
        logNumber = 0,
    )

    /**
     * Balance is one rather than zero, like the default stake coefficient.
     */
    val couponWrapper = CouponWrapper(
        coupon = coupon,
        updatingCoefficientMap = mapOf(),
        newCouponNames = setOf(),
        hasChangedStatusUserMatchesIds = setOf(),
        couponBalanceValue = BigDecimal.ONE.toCoefficient()
    )

    val couponItemConstraints = CouponItemConstraints(
        multi = CouponItemConstraints.ForMulti.NOTHING,
        mandatory = emptyList(),
        details = CouponItemConstraints.ForOrdinar.NOTHING
    )

    val couponItem = CouponItem(
        id = "",
        stake = stake,
        popularStake = match,
        couponItemConstraints = couponItemConstraints,
        isLive = false
    )

    val networkTraffic = NetworkTraffic(
        httpDataList = listOf(),
        throwableMap = mapOf()
    )

    val ordinarAnalyticsBundle = OrdinarAnalyticsBundle(
        screen = screen,
        stake = null,
        clickedEditButton = false,
        clickedEditSettingButton = null,
        clickedOnCouponButton = null
    )

    /**
     * Both the model and its NotAdded state get the CLOSED match, so they agree on the locked
     * status.
     */
    val lockedStakeModel = StakeModel(
        stake = stake,
        match = match.copy(status = MatchStatus.CLOSED),
        isDetails = true,
        couponItemState = CouponItemState.NotAdded(
            stake = stake,
            match = match.copy(status = MatchStatus.CLOSED),
            isLive = false,
        )
    )

    private val gifModel = GifModel(
        id = "1",
        url = "https://i.giphy.com/media/v1.Y2lkPTc5MGI3NjExMmtwM21mOWxraXh6eDh4NzJxb3VtNzZ2eGVkc2dreTFoMmxneHlmbiZlcD12MV9pbnRlcm5hbF9naWZfYnlfaWQmY3Q9Zw/zINs6k7lwfawSbLOIc/giphy.gif",
        category = 1,
        width = 600,
        height = 400,
        emotion = GifEmotion.WIN,
        tags = null,
    )
}
