package com.work.app.model

import com.work.api.ext.toCoefficient
import com.work.api.ext.toSession
import com.work.api.model.BetResult
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.api.model.BonusCalcLogic
import com.work.api.model.Championship
import com.work.api.model.DeviceToken
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.api.model.Message
import com.work.api.model.PlacedBet
import com.work.api.model.MessageType
import com.work.api.model.Session
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.api.model.SystemVariant
import com.work.api.model.Team
import com.work.videosapi.model.MatchVideoInfo
import java.math.BigDecimal

/**
 * Sample message whose HTML text covers deeplink, url, phone, email and host-less href links for
 * click handling.
 */
val messageExample = Message(
    id = "12345",
    date = 1609416000000L,
    text = """
        <h1>Now, you can:</h1>
        1. Click deeplink = {scheme}://settings
        2. Click url = https://google.com/
        3. Click phone = +70000000000
        4. Click email = test.test@test.com
        5. Click html href = <a href="https://google.com/">GOOGLE</a>
        6. Click html href without host <a href="/index.php?page=rules">rules</a>
        7. Click html href without host <a href="/index.php?page=line">line</a>
        
        <h1>Rules</h1>
        <a href="/index.php?page=rules">rules</a>
        
        <h1>Native Screens</h1>
        <a href="/index.php?page=account&action=in">account (deposit)</a> - пополнение
        <a href="/index.php?page=account&action=out">account (withdrawal)</a> - пополнение
        <a href="/index.php?page=history">history</a> - история ставок
        <a href="/betting">betting</a> - лайв
        <a href="/index.php?page=line&action=1">line</a> - линия
        <a href="/index.php?page=line&action=2&sel[]=8333112">championship</a> - страница чемпионата
        <a href="/index.php?page=line&addons=1&action=2&mid=80351571">match</a> - страница матча
        
        <h1>Games</h1>
        <a href="/index.php?page=spribegames&id=8">aviator</a> - авиатор
        <a href="/betgames">betgames lobby</a> - лобби бетгейм
        <a href="/index.php?page=betgames&id=1">betgame</a> - конкретная игра бетгеймс
        <a href="/index.php?page=aviatrix">aviatrix</a> - авиатрикс
        <a href="/index.php?page=skyward">skyward</a> - skyward
        <a href="/index.php?page=bonus">bonus</a> - раздел акций
        
        <h1>Webview Casino URLs</h1>
        <a href="/casino">casino 1</a> - главная казино 
        <a href="/casino?path=%2Fcompetition%2F152">casino 2</a> - казино с парметром path=%2Fcompetition%2F152
        <a href="/casino?path=/competition/152">casino 2</a> - казино с парметром path=/competition/152
    """.trimIndent(),
    type = MessageType.READ,
    header = ""
)

/**
 * Empty map, so no sort entries are defined here.
 */
val languagesSort = mapOf<Int, Int>()
val minimumSupportedLanguages = listOf(Language.RU, Language.KZ, Language.EN, Language.UZ)
val defaultUITheme = UITheme.SYSTEM
val defaultAuthParams = AuthParams("")
/**
 * Empty list: no emergency keys are defined here.
 */
val flavorEmergencyKeys = emptyList<String>()
/**
 * The emergency entries the app reads: the splash screen's "general" and the screens' own keys.
 */
val emergencyKeys = listOf("general", "deposit", "withdrawal", "verification")
val defaultUIMatchCardType = UIMatchCardType.COMPACT
val defaultUINavigationStyle = UINavigationStyle.BURGER_MENU
/**
 * Placeholder session built from a literal, not from any login.
 */
val fakeSession: Session = "session".toSession()
/**
 * Placeholder token with a fixed literal value.
 */
val fakeDeviceToken = DeviceToken("abcdefghijklmnopqrstuvwxyz")

val matchVideoInfoError = MatchVideoInfo.Error("", -1, 0)

/**
 * Sample match for previews: the default match with two named teams and a named championship.
 */
val fakeMatch: Match = Defaults.match.copy(
    name = "Team 1 - Team 2",
    team1 = Team(1L, "Team 1"),
    team2 = Team(2L, "Team 2"),
    championship = Championship(id = 1L, name = "Championship", comment = "", matchesCount = null),
)

/**
 * Sample stake for previews: the default stake named "П1", open for betting at 1.5.
 */
val fakeStake: Stake = Defaults.stake.copy(
    name = StakeName("П1", "П1", "", "", ""),
    coefficient = "1.5".toCoefficient(),
    isAvailableBetting = true,
)

/**
 * Sample ordinar bonus for previews, with no dates and no upper coefficient or outcome limit.
 */
val fakeBonus = Bonus(
    id = "0",
    title = "Bonus",
    value = BigDecimal("1000"),
    status = "",
    allowed = BonusAllowed.Ordinar(""),
    endDateMs = null,
    startDateMs = null,
    isSplittable = false,
    bonusCalcLogic = BonusCalcLogic.NetGain(""),
    minCoefficient = "1".toCoefficient(),
    maxCoefficient = null,
    minOutcomesCount = 1,
    maxOutcomesCount = null,
)

/**
 * Sample placed ordinar for previews: 100 on the sample stake of the sample match, not yet settled.
 */
val fakePlacedBetOrdinar = PlacedBet.Ordinar(
    event = PlacedBet.Event(
        id = "0",
        name = fakeStake.name.value,
        match = fakeMatch,
        marketId = "",
        coeffNum = null,
        betResult = BetResult.NOT_CALCULATED,
        coefficient = fakeStake.coefficient,
        isTotalsOrHandicaps = false,
    ),
    bonus = null,
    toPay = BigDecimal("150"),
    amount = BigDecimal("100"),
    betResult = BetResult.NOT_CALCULATED,
    maxPayOut = null,
)

/**
 * Sample placed top express and system for previews: 100 on the sample ordinar's event twice (the
 * system three times, 2 of 3), not yet settled; the Live ones are the same bets on a live match.
 */
val fakePlacedBetTopExpress = PlacedBet.Express(
    events = listOf(fakePlacedBetOrdinar.event, fakePlacedBetOrdinar.event.copy(id = "1")),
    coefficient = "2.25".toCoefficient(),
    isTopExpress = true,
    rareCoefficient = "2.25".toCoefficient(),
    bonusCoefficient = null,
    coefficientWithBonus = "2.25".toCoefficient(),
    rareCoefficientWithBonus = "2.25".toCoefficient(),
    bonus = null,
    toPay = BigDecimal("225"),
    amount = BigDecimal("100"),
    betResult = BetResult.NOT_CALCULATED,
    maxPayOut = null,
)
/** Sample placed express for previews: the sample top express, not a top one. */
val fakePlacedBetExpress = fakePlacedBetTopExpress.copy(isTopExpress = false)
val fakePlacedBetTopExpressLive = fakePlacedBetTopExpress.copy(
    events = fakePlacedBetTopExpress.events.map { it.copy(match = it.match.copy(type = MatchType.LIVE)) },
)
val fakePlacedBetSystem = PlacedBet.System(
    events = fakePlacedBetTopExpress.events + fakePlacedBetOrdinar.event.copy(id = "2"),
    maxWin = BigDecimal("225"),
    variant = SystemVariant(k = 2, n = 3, combinations = 3),
    bonus = null,
    toPay = BigDecimal("225"),
    amount = BigDecimal("100"),
    betResult = BetResult.NOT_CALCULATED,
    maxPayOut = null,
)
val fakePlacedBetSystemLive = fakePlacedBetSystem.copy(
    events = fakePlacedBetSystem.events.map { it.copy(match = it.match.copy(type = MatchType.LIVE)) },
)

/**
 * Sample popup banner for previews: an image with a title and one button, no preview file.
 */
val fakePopupBanner = PopupBanner(
    source = com.work.adminapi.model.PopupBanner(
        id = "0",
        name = "Banner",
        uuid = "fake",
        image = com.work.adminapi.model.PopupBanner.Image(url = "https://example.com/banner.png", blurHash = null),
        button = com.work.adminapi.model.PopupBanner.Button(
            text = com.work.adminapi.model.PopupBanner.StyledText("Open", 16f, "#FFFFFF", 20f, com.work.adminapi.model.PopupBanner.FontWeight.Bold),
            cornerRadius = 8f,
            backgroundColor = "#E30613",
            urlOrDeepLink = "https://example.com/",
        ),
        title = com.work.adminapi.model.PopupBanner.StyledText("Title", 20f, "#000000", 24f, com.work.adminapi.model.PopupBanner.FontWeight.Bold),
        subtitle = null,
        params = com.work.adminapi.model.PopupBannerParams(null, "", "", false, 1, false),
        backgroundColor = "#FFFFFF",
    ),
    previewFilePath = null,
)

/**
 * The largest stake an amount is raised to; a stake whose max bet equals it has no upper limit.
 */
val MAX_STAKE: BigDecimal = BigDecimal("999999999")
