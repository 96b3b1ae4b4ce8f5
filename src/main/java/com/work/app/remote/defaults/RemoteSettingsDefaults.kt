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
     * currencies' minBetLimit values, so keep the two in step when either changes. No other
     * currency id has an entry in these maps, and snack bet rates start empty.
     */
    @JvmField
    val betSettings: BetSettings = BetSettings(
        minBetSumByCurrencies = mapOf(
            "1" to BigDecimal(30),
            "3" to BigDecimal(10)
        ),
        minWinSumByCurrencies = mapOf(
            "1" to BigDecimal(100),
            "3" to BigDecimal(100)
        ),
        minAccumulatorSumByCurrencies = mapOf(
            "1" to BigDecimal(100),
            "3" to BigDecimal(100)
        ),
        defaultAutoBetQuickRates = mapOf(
            "1" to BigDecimal(100),
            "3" to BigDecimal(100)
        ),
        videoBet = VideoBetSettings(
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = false
            )
        ),
        snackBetRates = emptyMap(),
    )

    /**
     * Compose-based auth is disabled and does not block unauthorized access. Classic auth takes
     * all of its constructor defaults.
     */
    @JvmField
    val authSettings: AuthSettings = AuthSettings(
        classicSettings = AuthSettings.ClassicSettings(),
        compose = AuthSettings.ComposeSettings(
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = false
            ),
            disableUnauthorizedAccess = false
        ),
    )

    /**
     * No A/B test entries exist, so the map starts empty.
     */
    @JvmField
    val composeSettings: ComposeSettings = ComposeSettings(
        enabledByABTests = emptyMap(),
    )

    /**
     * SMS codes and social codes both use a fixed length of 6 with the SPECIAL input type.
     */
    @JvmField
    val checkCodeSettings: CheckCodeSettings = CheckCodeSettings(
        smsCode = CheckCodeSettingsItem(
            codeLength = CodeLength.Fixed(6),
            codeInputType = CodeInputTypeRemote.SPECIAL
        ),
        socialCode = CheckCodeSettingsItem(
            codeLength = CodeLength.Fixed(6),
            codeInputType = CodeInputTypeRemote.SPECIAL
        )
    )

    /**
     * Every argument is positional, so the values bind by order to the VersionSettingsV1
     * constructor. If that constructor's parameters are reordered, any values whose types still
     * fit will shift silently instead of failing to compile. This applies to the three 1025 Ints,
     * to "248.0" and "", and to the nullable slots.
     */
    @JvmField
    val versionSettingsV1: VersionSettingsV1 =
        VersionSettingsV1(false, "https://google.com/", null, null, "", null, 1025, "248.0", 1025, null, 1025)

    /**
     * Both expiration bounds are null, and the condition is enabled for every auth type.
     */
    @JvmField
    val versionSettingsV2: VersionSettingsV2 = VersionSettingsV2(
        expirationTimeMin = null,
        expirationTimeMax = null,
        availabilityCondition = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = true
        )
    )

    /**
     * The source timestamp comes from currentTimeMillis() when this object is first accessed, so
     * it records when the defaults were built, not when they are read, and every reader sees the
     * same value. In the currency list below, ids are not contiguous (there is no 6, 17 or 18), so
     * look a currency up by its id, not by its list position. Each minBetLimit is built from a
     * string, so BigDecimal keeps the exact decimal: "0.1" stays 0.1 with scale 1 and "0.001"
     * stays 0.001 with scale 3. The prefilled-sum id list names every currency id defined here
     * except 20 and 22.
     */
    @JvmField
    val infoSettings: InfoSettings = InfoSettings(
        remoteConfigSource = RemoteConfigSource.Default("initial", currentTimeMillis(), VPNStatus.UNKNOWN),
        ignoreTermsOfServiceVersionList = emptyList(),
        ignoreTermsOfServiceCdn = emptyMap(),
        eurasianApps = emptyList(),
        appId = "cVeB",
        loreNoFlagDictionary = emptyMap(),
        privacyPoliciesForNewUserUrlSet = emptySet(),
        livechatSettings = InfoSettings.LivechatSettings(
            "LIVECHAT_LICENSE_ID",
            "LIVECHAT_GROUP_ID",
            AvailabilityCondition.default,
            1,
            AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = true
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
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = false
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
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = false
            ),
            EmptyTextWrapper
        ),
        idleBetWarningMin = 15,
        adminReport = InfoSettings.AdminReportSettings.default,
        additional = AdditionalInfoSettings(
            analytics = null,
            cpaRedirectUrls = null,
            casino = CasinoSettings(
                null,
                AvailabilityCondition(
                    authTypeCondition = AuthTypeCondition.ALL,
                    additional = AdditionalAvailabilityCondition.default,
                    enable = false
                )
            ),
            currencies = CurrenciesSettings(
                defaultCurrencies = listOf(
                    BetCurrency(
                        id = 1,
                        name = "KZT",
                        minBetLimit = BigDecimal("30"),
                        title = R.string.currency_kzt_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₸",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 2,
                        name = "USD",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_usd_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "$",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 3,
                        name = "RUB",
                        minBetLimit = BigDecimal("10"),
                        title = R.string.currency_rub_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₽",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 4,
                        name = "Virtual",
                        minBetLimit = BigDecimal("30"),
                        title = R.string.currency_vir_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "VIR",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 5,
                        name = "KGS",
                        minBetLimit = BigDecimal("10"),
                        title = R.string.currency_kgs_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "KGS",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 7,
                        name = "UAH",
                        minBetLimit = BigDecimal("5"),
                        title = R.string.currency_uah_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₴",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 8,
                        name = "EUR",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_eur_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "€",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 9,
                        name = "CNY",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_cny_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "Ұ",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 10,
                        name = "TJS",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_tjs_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "TJS",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 11,
                        name = "BYN",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_byn_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "BYN",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 12,
                        name = "GBP",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_gbp_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "£",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 13,
                        name = "MDL",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_mdl_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "MDL",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 14,
                        name = "GEL",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_gel_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₾",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 15,
                        name = "TRY",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_try_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₺",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 16,
                        name = "AZN",
                        minBetLimit = BigDecimal("0.1"),
                        title = R.string.currency_azn_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₼",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 19,
                        name = "THB",
                        minBetLimit = BigDecimal("10"),
                        title = R.string.currency_thb_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "฿",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 20,
                        name = "BTC",
                        minBetLimit = BigDecimal("0.001"),
                        title = R.string.currency_btc_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "₿",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 21,
                        name = "UZS",
                        minBetLimit = BigDecimal("1000"),
                        title = R.string.currency_uzs_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "UZS",
                        null,
                        false
                    ),
                    BetCurrency(
                        id = 22,
                        name = "KES",
                        minBetLimit = BigDecimal("10"),
                        title = R.string.currency_kes_name.toTextWrapper(),
                        source = BetCurrency.Source.DEFAULT,
                        symbol = "KSh",
                        null,
                        false
                    ),
                ),
                amountOfPrefilledSumForCurrenciesIds = listOf<Int>(
                    1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 19, 21
                )
            ),
            googleCaptchaV3Settings = GoogleCaptchaV3Settings.default
        ),
        isCashOutForClosedMatchesEnabled = true,
        isCashOutMinOddsCheckEnabled = true,
        clickHouseAnalyticSettings = ClickHouseAnalyticSettings(
            apiUrl = "https://dwh.sample-dev.example/",
            merchantCode = "COM",
            proclub = "ANDROID",
            false,
            AvailabilityCondition.default,
            5000L
        ),
        clickHouseAnalyticSettingsV2 = ClickHouseAnalyticSettingsV2(
            apiUrl = "https://dwh.sample-bet.example/",
            merchantCode = "APP_ANDROID",
            referralPlatformId = "BETTING",
            bulkSize = 3,
            AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = false
            ),
            5000L
        ),
        splashScreenSettings = InfoSettings.RemoteSplashScreenSettings.default,
        matchAdditionalInfoConfig = MatchAdditionalInfoSettings(
            tabSettingsUrl = "https://sampleapp.example/markets/matchTabs.json",
            helperInfoConfigUrl = "https://sampleapp.example/markets/helper.json"
        ),
        passwordsFeatureSettings = FeaturesWithPasswordsSettings.default,
        requestNotificationPermissionFlowSettings = InfoSettings.EnableNotificationsFlowSettings.default,
        showBottomBettingPanelOnAllScreens = false
    )

    /**
     * Market ids are stored as strings and matched as strings. The unnamed fourth argument maps
     * "40" and "172" to 3, and both keys also appear in marketSplitIds. The sub-market words are
     * all lowercase, and Set<String> membership is an exact, case-sensitive match, so a value must
     * arrive in the same case to be found.
     */
    @JvmField
    val marketLayoutSettings: MarketLayoutSettings = MarketLayoutSettings(
        marketSplitIds = setOf(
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
        marketPeriodChangeBanIds = setOf(
            "5",
            "166"
        ),
        subMarketLikeValue = setOf(
            "да", "нет", "б", "м",
            "yes", "no",
            "totu", "toto"
        ),
        mapOf(
            "40" to 3,
            "172" to 3
        ),
        splittingPeriods = setOf(
            "4", "11", "935"
        )
    )

    /**
     * The terms texts contain HTML: an anchor pointing at the app's own rules deep link and a <br>
     * line break. They therefore need an HTML-aware view for the link and the break to show. The
     * language keys are "en", "ru" and "kz", used exactly as written. All four phone region
     * settings share the same default. Redirecting after registration is off and has no target.
     */
    @JvmField
    val registerSettings: RegisterSettings = RegisterSettings(
        textByLang = emptyMap(),
        termsOfServiceTextByLang = mapOf(
            "en" to "I agree with <a href='samplecom://rules'>rules</a> BC «SAMPLE» <br>I confirm that I am 18 years old.",
            "ru" to "Я согласен с <a href='samplecom://rules'>Правилами</a> БК «ПРИМЕР» <br>Я подтверждаю, что мне исполнилось 18 лет.",
            "kz" to "Мен <a href='samplecom://rules'>ережелерімен келісемін</a> БК «ПРИМЕР» <br>мен 18 жасқа толғанымды растаймын."
        ).toNotNullTextWrapper(),
        phoneSettings = PhoneSettings(
            defaultCountryCode = PhoneSettings.RegionCodesSettings.default,
            incomingCountryCodeWhenNull = PhoneSettings.RegionCodesSettings.default,
            whitelistRegionCodesToBlacklistSwift = PhoneSettings.RegionCodesSettings.default,
            landingPageCountryCodes = PhoneSettings.RegionCodesSettings.default
        ),
        additional = AdditionalRegisterSettings(
            redirectAfterRegistration = RedirectAfterRegistration(false, null)
        ),
    )

    /**
     * copy(enable = true) keeps every other field of AvailabilityCondition.default and changes
     * only enable.
     */
    @JvmField
    val homeSettings: HomeSettings = HomeSettings(
        showBetsOnRequestCounter = AvailabilityCondition.default.copy(enable = true),
        showSystemBuyInsteadMyBets = AvailabilityCondition.default.copy(enable = true),
        disableTopBonusScrollAnimation = true
    )

    /**
     * Bet numbers are shown, bonus bets are off, and no statuses are hidden.
     */
    @JvmField
    val betsHistorySettings: BetsHistorySettings = BetsHistorySettings(
        enableBetNumber = true,
        enableBonusBets = false,
        hideStatuses = emptySet()
    )

    /**
     * Every condition here is enabled except the second condition inside phoneFilterConfig and
     * showPasswordRecoverySection. The block-screen texts exist only in "en" and "ru". The two
     * nulls and the trailing true that follow them are positional UnavailableAppScreenSettings
     * arguments.
     */
    @JvmField
    val fModeSettings: FModeSettings = FModeSettings(
        enable = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = true
        ),
        moneyTitleAboveTtgField = listOf(),
        totalHistoryDropDownList = listOf(),
        disabledPlatformSubdomains = listOf(),
        promoCodesPlatformSubdomains = listOf(),
        showVerificationField = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = true
        ),
        showSmsCodeEntering = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = true
        ),
        showSecState = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = true
        ),
        phoneFilterConfig = CheckPhoneSettings(
            AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = true
            ),
            CheckPhoneSettings.WhitelistMode.REQUESTED,
            AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enable = false
            )
        ),
        showPasswordRecoverySection = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = false
        ),
        showBlockIllustration = UnavailableAppScreenSettings(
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
     * web view. Its redirect URL carries closeCurrent=true, and titleForCancelledPayment holds the
     * same status line in Russian, English and Kazakh. The whole group's availability condition is
     * built disabled.
     */
    @JvmField
    val paymentsSettings = PaymentsSettings(
        true,
        availabilityCondition = AvailabilityCondition.default.copy(enable = false),
        availableCurrencyIds = listOf(),
        payments = listOf(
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
                            url = "samplecom://fBroMoney?closeCurrent=true",
                            patterns = emptyList(),
                            titleForCancelledPayment = listOf(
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
        mailingAccountsEnabled = true,
        additionalPaymentsSettings = AdditionalPaymentsSettings(
            fPayPaidLink = "https://t.me/Bromoney_NotifyBot?start",
            fPayGroups = "https://api.lanpay.cc/api/system/status",
            fPayStatusIdGroupNotPaid = "2",
            fPayStatusIdGroupPaid = "3"
        ),
    )

    /**
     * The URL and the true flag are positional. Availability uses the unmodified default
     * condition.
     */
    @JvmField
    val jsCheckerSettings: JsCheckerSettings = JsCheckerSettings(
        "https://api.jschecker.com/api/v1/check",
        true,
        enableJsCheckerAvailability = AvailabilityCondition.default,
    )

    /**
     * This is a placeholder payment named "unknown": a web-view deposit with no time window, no
     * services, no tags, no fallback URL, and details hidden. Its first five arguments are
     * positional (null, null, 0, null, null), so they follow the Payment constructor order.
     */
    @JvmField
    val payment: Payment = Payment(
        null,
        null,
        0,
        null,
        null,
        enableProfileSettings = true,
        name = "unknown",
        availabilityCondition = AvailabilityCondition.default,
        enabledAfter = null,
        enabledTill = null,
        workTime = null,
        type = WebDisplayType.WEB_VIEW,
        highlighted = false,
        direction = PaymentDirection.DEPOSIT,
        availableServices = listOf(),
        detailsAvailabilityCondition = AvailabilityCondition(
            authTypeCondition = AuthTypeCondition.ALL,
            additional = AdditionalAvailabilityCondition.default,
            enable = false
        ),
        tags = emptyList(),
        fallbackUrl = null,
    )

    /**
     * No emergency entries exist, so the map starts empty.
     */
    @JvmField
    val emergencySettings = EmergencySettings(
        enabledByRcMap = emptyMap(),
    )

    /**
     * Only one analytics type is listed, and its set is empty.
     */
    @JvmField
    val analyticsSettings: AnalyticsSettings = AnalyticsSettings(
        enableAnalytics = mapOf(
            AnalyticsType.APPSFLYER to emptySet()
        ),
    )

    /**
     * sortId follows list position from 0 to 8. Each contentType string equals a key in menuItems
     * (betgames, twain_sport, casino, sport_games_tv, livegames, vsports, aviator, fast_games,
     * fantasy_sport), so keep them matching when adding or renaming an entry. Every game starts
     * enabled and unpromoted, which is why both promoted label fields are null.
     */
    @JvmField
    val allGameModels: List<RemoteAllGameModel> = listOf(
        RemoteAllGameModel(
            contentType = "betgames",
            sortId = 0,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "twain_sport",
            sortId = 1,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "casino",
            sortId = 2,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "sport_games_tv",
            sortId = 3,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "livegames",
            sortId = 4,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "vsports",
            sortId = 5,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "aviator",
            sortId = 6,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "fast_games",
            sortId = 7,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
        RemoteAllGameModel(
            contentType = "fantasy_sport",
            sortId = 8,
            isPromoted = false,
            promotedLabelColor = null,
            promotedLabelText = null,
            isEnabled = true
        ),
    )

    /**
     * This reuses the allGameModels list itself rather than a copy. Object properties initialize
     * from top to bottom, so allGameModels must stay declared above this line.
     */
    @JvmField
    val allGamesSettings = AllGamesSettings(
        allGames = allGameModels,
    )

    /**
     * Menu entries in display order. The key values are the same strings used as contentType in
     * allGameModels. isDefault is true only for main, live, line, betgames, history, promotions,
     * results, support, settings and info. aviator, fan_battle and favourites use
     * AuthTypeCondition.AUTH, and every other item uses ALL. Only the first three items set the
     * two market-installer flags explicitly; the rest take the AvailabilityCondition constructor
     * defaults. Titles and icons come from resources, so iconUrl and titleByLang stay null
     * throughout.
     */
    @JvmField
    val menuItems: List<MenuItem> = listOf(
        MenuItem(
            key = "main",
            alias = null,
            position = 0,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enableOtherMarketInstallerFeature = false,
                enableRuStoreMarketInstallerFeature = true
            ),
            navCmd = MainMatchesNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_main,
            titleRes = R.string.main_,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "live",
            alias = null,
            position = 1,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enableOtherMarketInstallerFeature = false,
                enableRuStoreMarketInstallerFeature = true
            ),
            navCmd = LiveMatchesNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_live,
            titleRes = R.string.live_bets,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "line",
            alias = null,
            position = 2,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
                enableOtherMarketInstallerFeature = false,
                enableRuStoreMarketInstallerFeature = true
            ),
            navCmd = LineNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_line,
            titleRes = R.string.line,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "betgames",
            alias = null,
            position = 3,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = BetGamesNavCmd(null),
            dashImageUrl = null,
            iconRes = R.drawable.ic_betgames,
            titleRes = R.string.bet_games,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "twain_sport",
            alias = null,
            position = 4,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = TwainSportNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_twain_sport,
            titleRes = R.string.twain_sport,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "casino",
            alias = null,
            position = 5,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = CasinoNavCmd(
                bundle = CasinoBundle(null, null),
            ),
            dashImageUrl = null,
            iconRes = R.drawable.ic_casino,
            titleRes = R.string.casino,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "livegames",
            alias = null,
            position = 6,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = LiveGamesNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_live_games,
            titleRes = R.string.live_games,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "sport_games_tv",
            alias = null,
            position = 7,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SportGamesTvNavCmd(null, isSportGamesTabMode = true),
            dashImageUrl = null,
            iconRes = R.drawable.ic_sports_games_tv,
            titleRes = R.string.sport_games_tv_title,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "e_sports",
            alias = null,
            position = 8,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = ESportsNavCmd(null, null, null),
            dashImageUrl = null,
            iconRes = R.drawable.ic_e_sports,
            titleRes = R.string.e_sports,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "vsports",
            alias = null,
            position = 9,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = WebGamesNavCmd(
                webBundle = WebGamesBundle(WebGamePage.V_SPORTS),
            ),
            dashImageUrl = null,
            iconRes = R.drawable.ic_vsports,
            titleRes = R.string.vsports,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "aviator",
            alias = null,
            position = 10,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.AUTH,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = WebGameNavCmd(
                webBundle = WebGameBundle("35"),
            ),
            dashImageUrl = null,
            iconRes = R.drawable.ic_aviator,
            titleRes = R.string.aviator,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "fast_games",
            alias = null,
            position = 11,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = WebGamesNavCmd(
                webBundle = WebGamesBundle(WebGamePage.FAST_GAMES),
            ),
            dashImageUrl = null,
            iconRes = R.drawable.ic_turbo_games,
            titleRes = R.string.fast_games,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "fan_battle",
            alias = null,
            position = 12,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.AUTH,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = FanBattleNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_fan_battle,
            titleRes = R.string.fan_battle,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "fantasy_sport",
            alias = null,
            position = 13,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = FantasySportNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_fantasy_sport,
            titleRes = R.string.fantasy_sport,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "all_games",
            alias = null,
            position = 14,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = AllGamesNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_all_games,
            titleRes = R.string.all_games,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "history",
            alias = null,
            position = 15,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = HistoryNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_history,
            titleRes = R.string.menu_item_history,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "promotions",
            alias = null,
            position = 16,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = PromotionsNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_gift_1,
            titleRes = R.string.promotions_and_promo_code,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "special_offers",
            alias = null,
            position = 17,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SpecialOffersNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_special_offers,
            titleRes = R.string.special_offers,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "favourites",
            alias = null,
            position = 18,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.AUTH,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = FavouritesNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_star,
            titleRes = R.string.favourites,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "results",
            alias = null,
            position = 19,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = ResultsNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_cup,
            titleRes = R.string.results,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "search_matches",
            alias = null,
            position = 20,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SearchMatchesNavCmd(null, -1),
            dashImageUrl = null,
            iconRes = R.drawable.ic_search,
            titleRes = R.string.search_by_matches,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "support",
            alias = null,
            position = 21,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SupportNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_support,
            titleRes = R.string.support,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "settings",
            alias = null,
            position = 22,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SettingsNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_settings_1,
            titleRes = R.string.settings,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "info",
            alias = null,
            position = 23,
            isDefault = true,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = RulesNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_info_1,
            titleRes = R.string.about_company,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
        MenuItem(
            key = "secret",
            alias = null,
            position = 23,
            isDefault = false,
            availabilityCondition = AvailabilityCondition(
                authTypeCondition = AuthTypeCondition.ALL,
                additional = AdditionalAvailabilityCondition.default,
            ),
            navCmd = SecretNavCmd(),
            dashImageUrl = null,
            iconRes = R.drawable.ic_chrome_dinosaur,
            titleRes = R.string.tech_information,
            iconUrl = null,
            titleByLang = null,
            badge = null,
        ),
    )

    /**
     * This wraps menuItems directly, so menuItems must stay declared above this line, because
     * object properties initialize in declaration order.
     */
    @JvmField
    val menuSettings: MenuSettings = MenuSettings(
        items = menuItems
    )

}
