/*
 * Supplies the built-in values for the app's remote settings as one singleton. Each group of
 * settings (API, bets, auth, info, market layout, registration, payments, menu and others) is
 * built once and exposed as a read-only property. Many groups share the same AvailabilityCondition
 * shapes. Some are written out in full with ALL auth and an explicit enabled flag, and the rest
 * use AvailabilityCondition.default or a copy of it. The object has no methods, so the only
 * ordering it depends on is top-to-bottom property initialization: allGamesSettings and
 * menuSettings wrap lists declared earlier in the object.
 */
package com.work.app.remote.defaults

import com.olimp.app.R
import com.work.api.model.PaymentDirection
import com.work.api.model.WebGamePage
import com.work.app.model.AdditionalAvailabilityCondition
import com.work.app.model.AuthTypeCondition
import com.work.app.model.AvailabilityCondition
import com.work.app.model.BetCurrency
import com.work.app.model.CasinoBundle
import com.work.app.model.MenuItem
import com.work.app.model.OtherScreens
import com.work.app.model.Payment
import com.work.app.model.ProxyMode
import com.work.app.model.RemoteConfigSource
import com.work.app.model.Screen
import com.work.app.model.VPNStatus
import com.work.app.model.WebDisplayType
import com.work.app.model.WebGameBundle
import com.work.app.model.WebGamesBundle
import com.work.app.model.minimumSupportedLanguages
import com.work.app.model.navCmd.AllGamesNavCmd
import com.work.app.model.navCmd.BetGamesNavCmd
import com.work.app.model.navCmd.CasinoNavCmd
import com.work.app.model.navCmd.ESportsNavCmd
import com.work.app.model.navCmd.FanBattleNavCmd
import com.work.app.model.navCmd.FantasySportNavCmd
import com.work.app.model.navCmd.FavouritesNavCmd
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.navCmd.LineNavCmd
import com.work.app.model.navCmd.LiveGamesNavCmd
import com.work.app.model.navCmd.LiveMatchesNavCmd
import com.work.app.model.navCmd.MainMatchesNavCmd
import com.work.app.model.navCmd.PromotionsNavCmd
import com.work.app.model.navCmd.ResultsNavCmd
import com.work.app.model.navCmd.RulesNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.model.navCmd.SettingsNavCmd
import com.work.app.model.navCmd.SpecialOffersNavCmd
import com.work.app.model.navCmd.SportGamesTvNavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.model.navCmd.TwainSportNavCmd
import com.work.app.model.navCmd.WebGameNavCmd
import com.work.app.model.navCmd.WebGamesNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toNotNullTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.model.AdditionalApiSettings
import com.work.app.remote.model.AdditionalInfoSettings
import com.work.app.remote.model.AdditionalPaymentsSettings
import com.work.app.remote.model.AdditionalRegisterSettings
import com.work.app.remote.model.AdditionalRemotePayment
import com.work.app.remote.model.AllGamesSettings
import com.work.app.remote.model.AnalyticsSettings
import com.work.app.remote.model.ApiSettings
import com.work.app.remote.model.AuthSettings
import com.work.app.remote.model.BetSettings
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.remote.model.CasinoSettings
import com.work.app.remote.model.CheckCodeSettings
import com.work.app.remote.model.CheckCodeSettingsItem
import com.work.app.remote.model.CheckPhoneSettings
import com.work.app.remote.model.ClickHouseAnalyticSettings
import com.work.app.remote.model.ClickHouseAnalyticSettingsV2
import com.work.app.remote.model.CodeInputTypeRemote
import com.work.app.remote.model.CodeLength
import com.work.app.remote.model.ComposeSettings
import com.work.app.remote.model.CurrenciesSettings
import com.work.app.remote.model.EmergencySettings
import com.work.app.remote.model.FModeSettings
import com.work.app.remote.model.FeaturesWithPasswordsSettings
import com.work.app.remote.model.GoogleCaptchaV3Settings
import com.work.app.remote.model.HelpOfUserSettings
import com.work.app.remote.model.HomeSettings
import com.work.app.remote.model.InfoSettings
import com.work.app.remote.model.JsCheckerSettings
import com.work.app.remote.model.MarketLayoutSettings
import com.work.app.remote.model.MatchAdditionalInfoSettings
import com.work.app.remote.model.MenuSettings
import com.work.app.remote.model.PaymentRedirectInfo
import com.work.app.remote.model.PaymentsSettings
import com.work.app.remote.model.PhoneSettings
import com.work.app.remote.model.RedirectAfterRegistration
import com.work.app.remote.model.RegisterSettings
import com.work.app.remote.model.RemoteAllGameModel
import com.work.app.remote.model.RemotePayment
import com.work.app.remote.model.RemoteWebGameModel
import com.work.app.remote.model.TeamsLogoSettings
import com.work.app.remote.model.UnavailableAppScreenSettings
import com.work.app.remote.model.VersionSettingsV1
import com.work.app.remote.model.VersionSettingsV2
import com.work.app.remote.model.VideoBetSettings
import com.work.app.remote.model.WebGamesSettings
import com.work.app.report.AnalyticsType
import com.work.app.util.currentTimeMillis

import java.math.BigDecimal

object RemoteSettingsDefaults {

    /**
     * The proxy mode is DEFAULT, and both the proxy URL list and the header map start empty.
     * Each URL ends in "/", so relative paths can be appended directly. The rotator URL and the
     * payments URL are unset here.
     */
    @JvmField
    val apiSettings = ApiSettings(
        headers = emptyMap(),
        proxyMode = ProxyMode.DEFAULT,
        proxyUrls = ApiSettings.ProxyUrls(
            urlList = emptyList()
        ),
        defaultApiUrl = "https://api.backend.example/",
        videoApiUrl = "https://sample-video.example/",
        adminApiUrl = "https://mirror.backend.example/",
        rotatorFullUrl = null,
        paymentsApiUrl = null,
        configApiTimeoutMs = 5000,
        additionalApiSettings = AdditionalApiSettings(false)
    )

    /**
     * The keys are currency ids written as strings. "1" and "3" match the KZT and RUB entries of
     * the default currency list in infoSettings, and the minimum bets here (30 and 10) equal those
     * currencies' minBet values, so keep the two in step when either changes. No other
     * currency id has an entry in these maps, and the special-offer stakes start empty.
     */
    @JvmField
    val betSettings: BetSettings = BetSettings(
        minBets = mapOf(
            "1" to BigDecimal(30),
            "3" to BigDecimal(10)
        ),
        betStepsPlus = mapOf(
            "1" to BigDecimal(100),
            "3" to BigDecimal(100)
        ),
        betStepsMinus = mapOf(
            "1" to BigDecimal(100),
            "3" to BigDecimal(100)
        ),
        defaultStakes = mapOf(
            "1" to BigDecimal(100),
            "3" to BigDecimal(100)
        ),
        videoBetSettings = VideoBetSettings(
            conditions = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = false
            )
        ),
        specialOffersDefaultStakes = emptyMap(),
    )

    /**
     * Compose-based auth is disabled and offers no password recovery. Classic auth has no
     * options.
     */
    @JvmField
    val authSettings: AuthSettings = AuthSettings(
        classicSettings = AuthSettings.ClassicSettings(),
        composeSettings = AuthSettings.ComposeSettings(
            conditions = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = false
            ),
            isRecoveryEnabled = false
        ),
    )

    /**
     * No screen has compose conditions, so the map starts empty.
     */
    @JvmField
    val composeSettings: ComposeSettings = ComposeSettings(
        screensConditions = emptyMap(),
    )

    /**
     * Recovery and registration codes both use a fixed length of 6 with the SPECIAL input type.
     */
    @JvmField
    val checkCodeSettings: CheckCodeSettings = CheckCodeSettings(
        recoveryCodeDigitCount = CheckCodeSettingsItem(
            codeLength = CodeLength.Fixed(6),
            codeInputTypeRemote = CodeInputTypeRemote.SPECIAL
        ),
        registrationCodeDigitCount = CheckCodeSettingsItem(
            codeLength = CodeLength.Fixed(6),
            codeInputTypeRemote = CodeInputTypeRemote.SPECIAL
        )
    )

    /**
     * All eleven arguments are positional, so each value's meaning comes only from the order of
     * VersionSettingsV1's constructor parameters. Several neighbouring arguments share a type: the
     * four nulls, and the three Int values of 1025 at positions seven, nine and eleven. If that
     * constructor's parameters are reordered or one is inserted, these values can shift into a
     * different slot and still compile. Naming the arguments would tie each value to its
     * parameter. The string "248.0" sits between the first two 1025 values and is passed as text,
     * not as a number.
     */
    @JvmField
    val versionSettingsV1: VersionSettingsV1 =
        VersionSettingsV1(false, "https://google.com/", null, null, "", null, 1025, "248.0", 1025, null, 1025)

    /**
     * No URL and no auth header, so getCorrectData gives null; the condition is enabled for every
     * auth type.
     */
    @JvmField
    val versionSettingsV2: VersionSettingsV2 = VersionSettingsV2(
        url = null,
        authHeader = null,
        conditions = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = true
        )
    )

    /**
     * The source timestamp comes from currentTimeMillis() when this object is first accessed, so
     * it records when the defaults were built, not when they are read, and every reader sees the
     * same value. In the currency list below, ids are not contiguous (there is no 6, 17 or 18), so
     * look a currency up by its id, not by its list position. Each minBet is built from a
     * string, so BigDecimal keeps the exact decimal: "0.1" stays 0.1 with scale 1 and "0.001"
     * stays 0.001 with scale 3. The registration currency id list names every currency id
     * defined here except 20 and 22.
     */
    @JvmField
    val infoSettings: InfoSettings = InfoSettings(
        source = RemoteConfigSource.Default("initial", currentTimeMillis(), VPNStatus.UNKNOWN),
        testLinks = emptyList(),
        bonusesUrl = emptyMap(),
        notReportKeys = emptyList(),
        inviteOneLinkId = "cVeB",
        bonusInfoLangMap = emptyMap(),
        disabledSportIds = emptySet(),
        livechatSettings = InfoSettings.LivechatSettings(
            "LIVECHAT_LICENSE_ID",
            "LIVECHAT_GROUP_ID",
            AvailabilityCondition.default,
            1,
            AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = true
            )
        ),
        timelineSettings = InfoSettings.TimelineSettings.default,
        webGamesSettings = WebGamesSettings(
            listOf(
                RemoteWebGameModel(true, OtherScreens.CASINO.analyticsValue, emptyMap(), true, true, null),
                RemoteWebGameModel(true, OtherScreens.TWAIN_SPORT.analyticsValue, emptyMap(), true, false, null),
                RemoteWebGameModel(true, Screen.SPORT_GAMES_TV.analyticsValue, emptyMap(), true, false, null),
                RemoteWebGameModel(false, OtherScreens.ODDIN.analyticsValue, emptyMap(), true, false, null),
                RemoteWebGameModel(true, OtherScreens.FANTASY_SPORT.analyticsValue, emptyMap(), false, false, null),
                RemoteWebGameModel(true, OtherScreens.FAN_BATTLE.analyticsValue, emptyMap(), true, false, null),
                RemoteWebGameModel(true, OtherScreens.BET_GAMES.analyticsValue, emptyMap(), false, false, null),
                RemoteWebGameModel(true, OtherScreens.LIVE_GAMES.analyticsValue, emptyMap(), false, false, null),
                RemoteWebGameModel(true, OtherScreens.TWAIN_SPORT.analyticsValue, emptyMap(), true, false, null),
            )
        ),
        teamsLogoSettings = TeamsLogoSettings(
            "https://api.studio.example/",
            AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = false
            ),
            50
        ),
        supportedLanguages = minimumSupportedLanguages,
        helpOfUserSettings = HelpOfUserSettings(
            EmptyTextWrapper,
            "",
            EmptyTextWrapper,
            emptyList(),
            AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = false
            ),
            EmptyTextWrapper
        ),
        pushWaitingInterval = 15,
        adminReportSettings = InfoSettings.AdminReportSettings.default,
        additionalInfoSettings = AdditionalInfoSettings(
            rulesUrl = null,
            fanBattleUrl = null,
            casinoSettings = CasinoSettings(
                null,
                AvailabilityCondition(
                    authType = AuthTypeCondition.ALL,
                    additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                    enabled = false
                )
            ),
            currenciesSettings = CurrenciesSettings(
                currencies = listOf(
                    BetCurrency(
                        id = 1,
                        code = "KZT",
                        minBet = BigDecimal("30"),
                        nameTW = R.string.currency_kzt_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₸",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 2,
                        code = "USD",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_usd_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "$",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 3,
                        code = "RUB",
                        minBet = BigDecimal("10"),
                        nameTW = R.string.currency_rub_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₽",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 4,
                        code = "Virtual",
                        minBet = BigDecimal("30"),
                        nameTW = R.string.currency_vir_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "VIR",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 5,
                        code = "KGS",
                        minBet = BigDecimal("10"),
                        nameTW = R.string.currency_kgs_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "KGS",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 7,
                        code = "UAH",
                        minBet = BigDecimal("5"),
                        nameTW = R.string.currency_uah_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₴",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 8,
                        code = "EUR",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_eur_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "€",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 9,
                        code = "CNY",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_cny_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "Ұ",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 10,
                        code = "TJS",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_tjs_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "TJS",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 11,
                        code = "BYN",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_byn_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "BYN",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 12,
                        code = "GBP",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_gbp_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "£",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 13,
                        code = "MDL",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_mdl_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "MDL",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 14,
                        code = "GEL",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_gel_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₾",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 15,
                        code = "TRY",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_try_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₺",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 16,
                        code = "AZN",
                        minBet = BigDecimal("0.1"),
                        nameTW = R.string.currency_azn_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₼",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 19,
                        code = "THB",
                        minBet = BigDecimal("10"),
                        nameTW = R.string.currency_thb_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "฿",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 20,
                        code = "BTC",
                        minBet = BigDecimal("0.001"),
                        nameTW = R.string.currency_btc_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₿",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 21,
                        code = "UZS",
                        minBet = BigDecimal("1000"),
                        nameTW = R.string.currency_uzs_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "UZS",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                    BetCurrency(
                        id = 22,
                        code = "KES",
                        minBet = BigDecimal("10"),
                        nameTW = R.string.currency_kes_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "KSh",
                        maxPayOut = null,
                        isSyntheticCurrency = false
                    ),
                ),
                registrationCurrenciesIds = listOf<Int>(
                    1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 19, 21
                )
            ),
            googleCaptchaV3Settings = GoogleCaptchaV3Settings.default
        ),
        isSportPaletteSupported = true,
        needRequestTopMatchesIds = true,
        clickHouseAnalyticSettings = ClickHouseAnalyticSettings(
            apiUrl = "https://dwh.sample-dev.example/",
            domain = "COM",
            platform = "ANDROID",
            false,
            AvailabilityCondition.default,
            5000L
        ),
        clickHouseAnalyticSettingsV2 = ClickHouseAnalyticSettingsV2(
            apiUrl = "https://dwh.sample-bet.example/",
            origin = "APP_ANDROID",
            platform = "BETTING",
            providerId = 3,
            AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = false
            ),
            5000L
        ),
        remoteSplashScreenSettings = InfoSettings.RemoteSplashScreenSettings.default,
        matchAdditionalInfoSettings = MatchAdditionalInfoSettings(
            tagsUrl = "https://sampleapp.example/markets/matchTabs.json",
            categoryHintsUrl = "https://sampleapp.example/markets/helper.json"
        ),
        featuresWithPasswordsSettings = FeaturesWithPasswordsSettings.default,
        enableNotificationsFlowSettings = InfoSettings.EnableNotificationsFlowSettings.default,
        enableThirdPartyEmailVerification = false
    )

    /**
     * Market ids are stored as strings and matched as strings. columnCountForMarketId maps
     * "40" and "172" to 3, and both keys also appear in column. The lineTwoRateWithHeader words are
     * all lowercase, and Set<String> membership is an exact, case-sensitive match, so a value must
     * arrive in the same case to be found.
     */
    @JvmField
    val marketLayoutSettings: MarketLayoutSettings = MarketLayoutSettings(
        column = setOf(
            "6",
            "40",
            "51",
            "120",
            "121",
            "124",
            "125",
            "127",
            "172",
            "1019",
            "1021",
        ),
        lineTwoRate = setOf(
            "5",
            "166"
        ),
        lineTwoRateWithHeader = setOf(
            "да", "нет", "б", "м",
            "yes", "no",
            "totu", "toto"
        ),
        columnCountForMarketId = mapOf(
            "40" to 3,
            "172" to 3
        ),
        lineTwoRateWithoutNamesProvider = setOf(
            "4", "11", "935"
        )
    )

    @JvmField
    val registerSettings: RegisterSettings = RegisterSettings(
        promoAliases = emptyMap(),
        termsAgreementTextForm = mapOf(
            "en" to "I agree with <a href='samplecom://rules'>rules</a> BC «SAMPLE» <br>I confirm that I am 18 years old.",
            "ru" to "Я согласен с <a href='samplecom://rules'>Правилами</a> БК «ПРИМЕР» <br>Я подтверждаю, что мне исполнилось 18 лет.",
            "kz" to "Мен <a href='samplecom://rules'>ережелерімен келісемін</a> БК «ПРИМЕР» <br>мен 18 жасқа толғанымды растаймын."
        ).toNotNullTextWrapper(),
        phoneSettings = PhoneSettings(
            recoveryRegionCodeSettings = PhoneSettings.RegionCodesSettings.default,
            verificationRegionCodesSettings = PhoneSettings.RegionCodesSettings.default,
            registrationRegionCodeSettings = PhoneSettings.RegionCodesSettings.default,
            authorizationRegionCodeSettings = PhoneSettings.RegionCodesSettings.default
        ),
        additionalRegisterSettings = AdditionalRegisterSettings(
            redirectAfterRegistration = RedirectAfterRegistration(false, null)
        ),
    )

    /**
     * copy(enabled = true) keeps every other field of AvailabilityCondition.default and changes
     * only enabled.
     */
    @JvmField
    val homeSettings: HomeSettings = HomeSettings(
        conditions = AvailabilityCondition.default.copy(enabled = true),
        adminTopMatchesConditions = AvailabilityCondition.default.copy(enabled = true),
        isBaseApiTopMatchesEnabled = true
    )

    /**
     * QR codes stay off until the remote settings switch them on.
     */
    @JvmField
    val betsHistorySettings: BetsHistorySettings = BetsHistorySettings(
        qrCodeEnabled = false,
        qrCodeForceAll = false,
        qrCodeAvailableForMatchIds = emptySet()
    )

    /**
     * Every condition here is enabled except the second condition inside checkPhoneSettings and
     * forceNormalModeConditions. The block-screen texts exist only in "en" and "ru". The two
     * nulls and the trailing true that follow them are positional UnavailableAppScreenSettings
     * arguments.
     */
    @JvmField
    val fModeSettings: FModeSettings = FModeSettings(
        normalModeAvailableConditions = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = true
        ),
        accessCodes = listOf(),
        accessPhones = listOf(),
        fAppCodes = listOf(),
        fAppCredentials = listOf(),
        fModeByPhoneConditions = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = true
        ),
        fModeByCodeAvailable = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = true
        ),
        fModeByLinkAvailable = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = true
        ),
        checkPhoneSettings = CheckPhoneSettings(
            AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = true
            ),
            CheckPhoneSettings.WhitelistMode.REQUESTED,
            AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
                enabled = false
            )
        ),
        forceNormalModeConditions = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = false
        ),
        unavailableAppScreenSettings = UnavailableAppScreenSettings(
            mapOf(
                "en" to "An error occurred during authorization, try to reload the page or log in later",
                "ru" to "При авторизации произошла ошибка, попробуйте перезагрузить страницу или зайти позднее"
            ).toNotNullTextWrapper(),
            mapOf(
                "en" to "Error",
                "ru" to "Ошибка"
            ).toNotNullTextWrapper(),
            null,
            null,
            true
        )
    )

    /**
     * The leading true and the long run of nulls in RemotePayment are positional, so they follow
     * the constructor order exactly. The single default entry is a withdrawal method shown in a
     * web view. Its redirect URL carries closeCurrent=true, and triggerHtmlContentRegex holds the
     * same status line in Russian, English and Kazakh. The whole group's availability condition is
     * built disabled.
     */
    @JvmField
    val paymentsSettings = PaymentsSettings(
        true,
        localSortConditions = AvailabilityCondition.default.copy(enabled = false),
        depositRemotePayments = listOf(),
        withdrawalRemotePayments = listOf(
            RemotePayment(
                null,
                null,
                true,
                "bro_money",
                null,
                null,
                null,
                null,
                null,
                null,
                WebDisplayType.WEB_VIEW,
                PaymentDirection.WITHDRAWAL,
                null,
                null,
                null,
                null,
                AdditionalRemotePayment(
                    null,
                    null,
                    listOf(
                        PaymentRedirectInfo(
                            redirectUrl = "samplecom://fBroMoney?closeCurrent=true",
                            triggerUrlRegex = emptyList(),
                            triggerHtmlContentRegex = listOf(
                                "В обработке к снятию",
                                "Withdrawal pending",
                                "Шығару үшін өңделуде"
                            )
                        )
                    ),
                    emptyList(),
                    null
                )
            ),
        ),
        forcedDisplayRemotePayment = true,
        additionalPaymentsSettings = AdditionalPaymentsSettings(
            broMoneyBotUrl = "https://t.me/Bromoney_NotifyBot?start",
            checkLanpayStatusUrl = "https://api.lanpay.cc/api/system/status",
            depositWhitelistGroupId = "2",
            withdrawalWhitelistGroupId = "3"
        ),
    )

    /**
     * The endpoint URL and the true flag are passed by position and conditions is passed by name.
     * Kotlin accepts that mix only while the positional arguments come first and match the first
     * two constructor parameters in order. The conditions field takes
     * AvailabilityCondition.default unchanged. In homeSettings, by contrast, the same default is
     * copied with enabled forced to true, so this checker's availability is whatever that shared
     * default holds.
     */
    @JvmField
    val jsCheckerSettings: JsCheckerSettings = JsCheckerSettings(
        "https://api.jschecker.com/api/v1/check",
        true,
        conditions = AvailabilityCondition.default,
    )

    /**
     * This is a placeholder payment named "unknown": a web-view deposit with no description or
     * images, no redirects, no payment apps, no static URL, and favourite conditions disabled. Its first five arguments are
     * positional (null, null, 0, null, null), so they follow the Payment constructor order.
     */
    @JvmField
    val payment: Payment = Payment(
        null,
        null,
        0,
        null,
        null,
        isEnabled = true,
        paymentId = "unknown",
        conditions = AvailabilityCondition.default,
        description = null,
        imageUrlDark = null,
        imageUrlLight = null,
        webDisplayType = WebDisplayType.WEB_VIEW,
        isLimitExhausted = false,
        paymentDirection = PaymentDirection.DEPOSIT,
        redirectInfoList = listOf(),
        favoriteConditions = AvailabilityCondition(
            authType = AuthTypeCondition.ALL,
            additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            enabled = false
        ),
        paymentAppInfoList = emptyList(),
        staticPaymentUrl = null,
    )

    /**
     * The emergencies map starts empty, so no key has an entry until remote settings supply one.
     */
    @JvmField
    val emergencySettings = EmergencySettings(
        emergencies = emptyMap(),
    )

    /**
     * Only AnalyticsType.APPSFLYER has a key, and its set of allowed screens is empty. Any other
     * AnalyticsType value has no entry, so looking it up in this map returns null instead of an
     * empty set. Code reading this map therefore sees two separate cases, an absent key and an
     * empty set, and has to treat both.
     */
    @JvmField
    val analyticsSettings: AnalyticsSettings = AnalyticsSettings(
        allowedScreensSettings = mapOf(
            AnalyticsType.APPSFLYER to emptySet()
        ),
    )

    /**
     * order follows list position from 0 to 8. Each id string equals a key in menuItems
     * (betgames, twain_sport, casino, sport_games_tv, livegames, vsports, aviator, fast_games,
     * fantasy_sport), so keep them matching when adding or renaming an entry. Every game starts
     * enabled, not a favourite, and with no image of its own.
     */
    @JvmField
    val allGameModels: List<RemoteAllGameModel> = listOf(
        RemoteAllGameModel(
            id = "betgames",
            order = 0,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "twain_sport",
            order = 1,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "casino",
            order = 2,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "sport_games_tv",
            order = 3,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "livegames",
            order = 4,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "vsports",
            order = 5,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "aviator",
            order = 6,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "fast_games",
            order = 7,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
        RemoteAllGameModel(
            id = "fantasy_sport",
            order = 8,
            isFavoriteByDefault = false,
            imageUrl = null,
            imageResId = null,
            enabled = true
        ),
    )

    /**
     * This wraps the same list instance as allGameModels, without copying it. It has to stay below
     * allGameModels. Object properties are initialized in the order they are written, and if this
     * line ran first, allGameModels would still be null at that moment and a null would be passed
     * in.
     */
    @JvmField
    val allGamesSettings = AllGamesSettings(
        remoteAllGames = allGameModels,
    )

    /**
     * Menu entries in display order. The key values are the same strings used as contentType in
     * allGameModels. enabled is true only for main, live, line, betgames, history, promotions,
     * results, support, settings and info. aviator, fan_battle and favourites use
     * AuthTypeCondition.AUTH, and every other item uses ALL. Titles and icons come from resources, so iconUrl and labelLangMap stay null
     * throughout.
     */
    @JvmField
    val menuItems: List<MenuItem> = listOf(
        MenuItem(
            key = "main",
            link = null,
            order = 0,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = MainMatchesNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_main,
            labelResId = R.string.main_,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "live",
            link = null,
            order = 1,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = LiveMatchesNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_live,
            labelResId = R.string.live_bets,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "line",
            link = null,
            order = 2,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = LineNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_line,
            labelResId = R.string.line,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "betgames",
            link = null,
            order = 3,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = BetGamesNavCmd(null),
            linkLangMap = null,
            iconResId = R.drawable.ic_betgames,
            labelResId = R.string.bet_games,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "twain_sport",
            link = null,
            order = 4,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = TwainSportNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_twain_sport,
            labelResId = R.string.twain_sport,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "casino",
            link = null,
            order = 5,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = CasinoNavCmd(
                casinoBundle = CasinoBundle(null, null),
            ),
            linkLangMap = null,
            iconResId = R.drawable.ic_casino,
            labelResId = R.string.casino,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "livegames",
            link = null,
            order = 6,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = LiveGamesNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_live_games,
            labelResId = R.string.live_games,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "sport_games_tv",
            link = null,
            order = 7,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SportGamesTvNavCmd(null),
            linkLangMap = null,
            iconResId = R.drawable.ic_sports_games_tv,
            labelResId = R.string.sport_games_tv_title,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "e_sports",
            link = null,
            order = 8,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = ESportsNavCmd(null, null, null),
            linkLangMap = null,
            iconResId = R.drawable.ic_e_sports,
            labelResId = R.string.e_sports,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "vsports",
            link = null,
            order = 9,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = WebGamesNavCmd(
                webGamesBundle = WebGamesBundle(WebGamePage.V_SPORTS),
            ),
            linkLangMap = null,
            iconResId = R.drawable.ic_vsports,
            labelResId = R.string.vsports,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "aviator",
            link = null,
            order = 10,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.AUTH,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = WebGameNavCmd(
                webGameBundle = WebGameBundle("35"),
            ),
            linkLangMap = null,
            iconResId = R.drawable.ic_aviator,
            labelResId = R.string.aviator,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "fast_games",
            link = null,
            order = 11,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = WebGamesNavCmd(
                webGamesBundle = WebGamesBundle(WebGamePage.FAST_GAMES),
            ),
            linkLangMap = null,
            iconResId = R.drawable.ic_turbo_games,
            labelResId = R.string.fast_games,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "fan_battle",
            link = null,
            order = 12,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.AUTH,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = FanBattleNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_fan_battle,
            labelResId = R.string.fan_battle,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "fantasy_sport",
            link = null,
            order = 13,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = FantasySportNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_fantasy_sport,
            labelResId = R.string.fantasy_sport,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "all_games",
            link = null,
            order = 14,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = AllGamesNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_all_games,
            labelResId = R.string.all_games,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "history",
            link = null,
            order = 15,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = HistoryNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_history,
            labelResId = R.string.menu_item_history,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "promotions",
            link = null,
            order = 16,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = PromotionsNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_gift_1,
            labelResId = R.string.promotions_and_promo_code,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "special_offers",
            link = null,
            order = 17,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SpecialOffersNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_special_offers,
            labelResId = R.string.special_offers,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "favourites",
            link = null,
            order = 18,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.AUTH,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = FavouritesNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_star,
            labelResId = R.string.favourites,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "results",
            link = null,
            order = 19,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = ResultsNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_cup,
            labelResId = R.string.results,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "search_matches",
            link = null,
            order = 20,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SearchMatchesNavCmd(null, -1),
            linkLangMap = null,
            iconResId = R.drawable.ic_search,
            labelResId = R.string.search_by_matches,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "support",
            link = null,
            order = 21,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SupportNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_support,
            labelResId = R.string.support,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "settings",
            link = null,
            order = 22,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SettingsNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_settings_1,
            labelResId = R.string.settings,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "info",
            link = null,
            order = 23,
            enabled = true,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = RulesNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_info_1,
            labelResId = R.string.about_company,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
        MenuItem(
            key = "secret",
            link = null,
            order = 23,
            enabled = false,
            availabilityCondition = AvailabilityCondition(
                authType = AuthTypeCondition.ALL,
                additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SecretNavCmd(),
            linkLangMap = null,
            iconResId = R.drawable.ic_chrome_dinosaur,
            labelResId = R.string.tech_information,
            iconUrl = null,
            labelLangMap = null,
            labelRightImage = null,
        ),
    )

    /**
     * Like allGamesSettings, this passes the menuItems list instance by reference, so both
     * properties expose the same list of twenty-five entries. It must remain below menuItems. If
     * the declaration order were swapped, menuItems would not yet be initialized when this
     * initializer runs, and a null would reach MenuSettings.
     */
    @JvmField
    val menuSettings: MenuSettings = MenuSettings(
        menuItems = menuItems
    )

}
