/*
 * Turns a fetched remote config into the app's typed settings and publishes them to
 * RemoteSettingsStorage. applyRemoteConfig walks named sections of the ConfigWrapper one after
 * another. For each field it converts the raw value with the util converters; when the result is
 * null, it falls back to the matching value in RemoteSettingsDefaults, or for security to settings
 * loaded through the Application. Each finished object is written to the shared storage at once,
 * some through flows and some through plain properties or setters, and the later groups are built
 * by creator objects from the whole wrapper. GameSettingsImpl.reload() runs last, after every
 * write.
 */
package com.work.app.remote

import android.app.Application
import com.work.api.model.BonusInfo
import com.work.app.model.ApiSign
import com.work.app.model.BetCurrency
import com.work.app.model.Language
import com.work.app.model.ProxyMode
import com.work.app.model.logger
import com.work.app.model.minimumSupportedLanguages
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.creators.AnalyticsSettingsCreator
import com.work.app.remote.creators.AvailabilityConditionCreator
import com.work.app.remote.creators.BetsHistorySettingsCreator
import com.work.app.remote.creators.CheckCodeSettingsCreator
import com.work.app.remote.creators.createEmergencySettings
import com.work.app.remote.creators.FModeSettingsCreator
import com.work.app.remote.creators.InfoSettingsCreator
import com.work.app.remote.creators.JsCheckerSettingsCreator
import com.work.app.remote.creators.MenuSettingsCreator
import com.work.app.remote.creators.PaymentsSettingsCreator
import com.work.app.remote.creators.RegisterSettingsCreator
import com.work.app.remote.creators.SecuritySettingsCreator
import com.work.app.remote.creators.StatisticsSettingsCreator
import com.work.app.remote.creators.VersionSettingsV1Creator
import com.work.app.remote.creators.VersionSettingsV2Creator
import com.work.app.remote.creators.parseAllGames
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.AdditionalApiSettings
import com.work.app.remote.model.AdditionalInfoSettings
import com.work.app.remote.model.ApiSettings
import com.work.app.remote.model.AuthSettings
import com.work.app.remote.model.BetSettings
import com.work.app.remote.model.CasinoSettings
import com.work.app.remote.model.ClickHouseAnalyticSettings
import com.work.app.remote.model.ClickHouseAnalyticSettingsV2
import com.work.app.remote.model.ComposeSettings
import com.work.app.remote.model.CurrenciesSettings
import com.work.app.remote.model.FeaturesWithPasswordsSettings
import com.work.app.remote.model.GoogleCaptchaV3Settings
import com.work.app.remote.model.HelpOfUserSettings
import com.work.app.remote.model.HomeSettings
import com.work.app.remote.model.InfoSettings
import com.work.app.remote.model.MatchAdditionalInfoSettings
import com.work.app.remote.model.RemoteWebGameModel
import com.work.app.remote.model.SecuritySettings
import com.work.app.remote.model.TeamsLogoSettings
import com.work.app.remote.model.VideoBetSettings
import com.work.app.remote.model.WebGamesSettings
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.util.containsIgnoreCase
import com.work.app.util.toBoolean
import com.work.app.util.toBigDecimalMap
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toNonNullList
import com.work.app.util.toNullableStringMap
import com.work.app.util.toInt
import com.work.app.util.toLong
import com.work.app.util.toStringList
import com.work.app.util.toStringMap
import com.work.app.util.toStringOrNull
import com.work.app.util.toValidUrl
import com.work.networkext.utils.toBooleanLenient

import java.math.BigDecimal

import kotlinx.coroutines.flow.update

/**
 * Keeps no state of its own between calls: application is used only to load the default security
 * settings, remoteSettingsSetter receives every built object, and gameSettings is only told to
 * reload at the end.
 */
internal class RemoteSettingsSaver(
    private val application: Application,
    private val gameSettings: GameSettingsImpl,
    private val remoteSettingsSetter: RemoteSettingsStorage
) {
    /**
     * Builds and stores each settings group in a fixed sequence, so a storage reader running
     * during the call can see new security and API settings next to older info or menu settings.
     * Every field follows one pattern: the converter's result is used unless it is null, and then
     * the value after ?: is taken. Whole sub-objects fall back together when their section map is
     * missing.
     */
    fun applyRemoteConfig(configWrapper: ConfigWrapper) {
        // Raw values from this map are converted field by field; any key whose conversion gives
        // null keeps the corresponding value of defaultSecuritySettings.
        val securitySection = configWrapper.getSection("SecuritySettings")
        // Security defaults are loaded through the Application, unlike the API, home, bet, info,
        // auth and compose groups, which take theirs from RemoteSettingsDefaults.
        val defaultSecuritySettings = SecuritySettingsCreator.loadSecuritySettings(application)
        // Eight string values, two of them inside ApiSign, can be overridden remotely;
        // jsCheckerV4AES256Key and additionalSecuritySettings are always copied from the defaults,
        // whatever the section holds.
        val securitySettings = SecuritySettings(
            apiSign = ApiSign(
                secret = securitySection["api_secret"].toStringOrNull() ?: defaultSecuritySettings.apiSign.secret,
                platform = securitySection["api_platform"].toStringOrNull() ?: defaultSecuritySettings.apiSign.platform
            ),
            adminRSAKey = securitySection["admin_rsa_key"].toStringOrNull() ?: defaultSecuritySettings.adminRSAKey,
            adminApiSecret = securitySection["admin_api_secret"].toStringOrNull() ?: defaultSecuritySettings.adminApiSecret,
            apiRsaPublicKey = securitySection["api_rsa_public_key"].toStringOrNull() ?: defaultSecuritySettings.apiRsaPublicKey,
            configApiSecret = securitySection["config_api_secret"].toStringOrNull() ?: defaultSecuritySettings.configApiSecret,
            configAES256Key = securitySection["config_aes_256_key"].toStringOrNull() ?: defaultSecuritySettings.configAES256Key,
            jsCheckerAES256Key = securitySection["js_checker_aes_256_key"].toStringOrNull() ?: defaultSecuritySettings.jsCheckerAES256Key,
            jsCheckerV4AES256Key = defaultSecuritySettings.jsCheckerV4AES256Key,
            additionalSecuritySettings = defaultSecuritySettings.additionalSecuritySettings
        )
        // Only logs the outcome of equals between the built object and the loaded defaults; the
        // comparison is not used for anything else.
        logger.debug("default == final? " + (defaultSecuritySettings == securitySettings))
        // Security settings are stored before any other group, as a plain property rather than
        // through a flow.
        remoteSettingsSetter.securitySettings = securitySettings

        val apiSection = configWrapper.getSection("APISettings")
        // Supplies the fallback for every ApiSettings field except proxyUrls, which has no default
        // at all.
        val defaultApiSettings = RemoteSettingsDefaults.apiSettings

        // Field rules: proxy_mode goes to ProxyMode.fromInt as a nullable Int together with the
        // default mode, and fromInt makes the choice. trusted_proxy_urls becomes an empty list
        // when missing. The three API URLs must pass toValidUrl, while rotator_url_2 accepts any
        // string. config_api_timeout_ms must exceed 1000, so 1000 falls back and 1500 is kept.
        // payments_sorting_api_url is used only if the raw value already is a String. Segmenter
        // and JS checker values are trimmed after the null check, so " a " becomes "a".
        val apiSettings = ApiSettings(
            headers = apiSection["headers"].toStringMap() ?: defaultApiSettings.headers,
            proxyMode = ProxyMode.fromInt(defaultApiSettings.proxyMode, apiSection["proxy_mode"].toInt()),
            proxyUrls = ApiSettings.ProxyUrls(apiSection["trusted_proxy_urls"].toStringList().orEmpty()),
            adminApiUrl = apiSection["admin_api_url"].toStringOrNull().toValidUrl() ?: defaultApiSettings.adminApiUrl,
            videoApiUrl = apiSection["video_api_url"].toStringOrNull().toValidUrl() ?: defaultApiSettings.videoApiUrl,
            defaultApiUrl = apiSection["default_api_url"].toStringOrNull().toValidUrl() ?: defaultApiSettings.defaultApiUrl,
            rotatorFullUrl = apiSection["rotator_url_2"].toStringOrNull() ?: defaultApiSettings.rotatorFullUrl,
            configApiTimeoutMs = apiSection["config_api_timeout_ms"].toLong()?.takeIf { it > 1_000L } ?: defaultApiSettings.configApiTimeoutMs,
            paymentsApiUrl = apiSection["payments_sorting_api_url"] as? String ?: defaultApiSettings.paymentsApiUrl,
            additionalApiSettings = defaultApiSettings.additionalApiSettings.let { defaultAdditionalApiSettings ->
                AdditionalApiSettings(
                    isSessionParameterAllowed = apiSection["is_session_param_enabled"].toBoolean()
                        ?: defaultAdditionalApiSettings.isSessionParameterAllowed,
                    segmenterApiUrl = apiSection["segmenter_api_url"].toStringOrNull()?.trim()
                        ?: defaultAdditionalApiSettings.segmenterApiUrl,
                    segmenterApiKey = apiSection["segmenter_api_key"].toStringOrNull()?.trim()
                        ?: defaultAdditionalApiSettings.segmenterApiKey,
                    jsCheckerApiUrl = apiSection["js_checker_url"].toStringOrNull()?.trim()
                        ?: defaultAdditionalApiSettings.jsCheckerApiUrl,
                )
            }
        )

        // update with a lambda that ignores the current value simply replaces it; as with any
        // state flow, collectors see a change only when the new ApiSettings differs from the old
        // one by equals.
        remoteSettingsSetter.apiSettingsFlow.update { apiSettings }

        val homeSection = configWrapper.getSection("HomeSettings")
        val defaultHomeSettings = RemoteSettingsDefaults.homeSettings
        // Both condition sets go through AvailabilityConditionCreator.create. It receives the
        // sub-map from toNonNullHashMap, which may be null, together with the default conditions.
        // The live_replacing key drives isBaseApiTopMatchesEnabled.
        val homeSettings = HomeSettings(
            conditions = AvailabilityConditionCreator.create(
                params = homeSection["conditions"].toNonNullHashMap(),
                default = defaultHomeSettings.conditions
            ),
            isBaseApiTopMatchesEnabled = homeSection["live_replacing"].toBoolean()
                ?: defaultHomeSettings.isBaseApiTopMatchesEnabled,
            adminTopMatchesConditions = AvailabilityConditionCreator.create(
                params = homeSection["admin_top_matches_conditions"].toNonNullHashMap(),
                default = defaultHomeSettings.adminTopMatchesConditions
            )
        )
        // Assigned as a property, before the bet and info groups are built.
        remoteSettingsSetter.homeSettings = homeSettings

        val betSection = configWrapper.getSection("BetSettings")
        val defaultBetSettings = RemoteSettingsDefaults.betSettings
        // Each stake map is replaced as a whole, not merged by key. A remote min_bets holding one
        // entry becomes the entire minBets map, and default keys absent from it are gone. The
        // video bet block keeps the default object when video_bet_settings is missing, and
        // otherwise rebuilds only its conditions.
        val betSettings = BetSettings(
            minBets = betSection["min_bets"].toBigDecimalMap() ?: defaultBetSettings.minBets,
            betStepsPlus = betSection["bet_steps_plus"].toBigDecimalMap() ?: defaultBetSettings.betStepsPlus,
            betStepsMinus = betSection["bet_steps_minus"].toBigDecimalMap() ?: defaultBetSettings.betStepsMinus,
            defaultStakes = betSection["default_stakes"].toBigDecimalMap() ?: defaultBetSettings.defaultStakes,
            videoBetSettings = betSection["video_bet_settings"].toNonNullHashMap()?.let { settings ->
                VideoBetSettings(
                    conditions = AvailabilityConditionCreator.create(
                        params = settings["conditions"].toNonNullHashMap(),
                        default = defaultBetSettings.videoBetSettings.conditions
                    )
                )
            } ?: defaultBetSettings.videoBetSettings,
            specialOffersDefaultStakes = betSection["special_offers_default_stakes"].toBigDecimalMap()
                ?: defaultBetSettings.specialOffersDefaultStakes
        )
        // Stored by plain assignment, like the security and home settings.
        remoteSettingsSetter.betSettings = betSettings

        // Fetched once here and reused for auth and for most InfoSettings fields; the compose
        // settings fetch this section again further down.
        val infoSection = configWrapper.getSection("InfoSettings")
        val defaultInfoSettings = RemoteSettingsDefaults.infoSettings
        val defaultAuthSettings = RemoteSettingsDefaults.authSettings
        // Three levels of fallback. With no auth_settings map, defaultAuthSettings is kept whole.
        // With one, a missing compose map keeps the default compose object. With both, each
        // compose field falls back alone: is_recovery_enabled absent keeps the default flag while
        // remote conditions still apply.
        val authSettings = infoSection["auth_settings"]
            .toNonNullHashMap()
            ?.let { section ->
                AuthSettings(
                    classicSettings = section["classic"].toNonNullHashMap()
                        ?.let { AuthSettings.ClassicSettings() }
                        ?: defaultAuthSettings.classicSettings,
                    composeSettings = section["compose"].toNonNullHashMap()?.let { sectionCompose ->
                        AuthSettings.ComposeSettings(
                            conditions = AvailabilityConditionCreator.create(
                                params = sectionCompose["conditions"].toNonNullHashMap(),
                                default = defaultAuthSettings.composeSettings.conditions
                            ),
                            isRecoveryEnabled = sectionCompose["is_recovery_enabled"].toBoolean()
                                ?: defaultAuthSettings.composeSettings.isRecoveryEnabled
                        )
                    } ?: defaultAuthSettings.composeSettings
                )
            } ?: defaultAuthSettings
        // Published before infoSettingsFlow even though both come from the InfoSettings section;
        // assigning value replaces the stored object outright.
        remoteSettingsSetter.authSettingsFlow.value = authSettings

        // missing sub-sections are read as empty so every field falls back to its default
        val livechatSection = infoSection["livechat_settings"].toNonNullHashMap() ?: emptyMap()
        val timelineSection = infoSection["timeline_settings"].toNonNullHashMap() ?: emptyMap()
        val adminReportSection = infoSection["admin_report_settings"].toNonNullHashMap() ?: emptyMap()

        // disabled_sport_ids is a comma-separated string: "1, 2,x,3" gives {1, 2, 3}. Only a null
        // from toStringOrNull falls back, so an empty string gives an empty set rather than the
        // default. source is copied from the wrapper with no fallback.
        val infoSettings = InfoSettings(
            source = configWrapper.source,
            testLinks = infoSection["test_links"].toStringList() ?: defaultInfoSettings.testLinks,
            bonusesUrl = infoSection["bonus_url"].toStringMap() ?: defaultInfoSettings.bonusesUrl,
            notReportKeys = infoSection["not_report_keys"].toStringList() ?: defaultInfoSettings.notReportKeys,
            inviteOneLinkId = infoSection["invite_one_link_id"].toStringOrNull() ?: defaultInfoSettings.inviteOneLinkId,
            disabledSportIds = infoSection["disabled_sport_ids"]
                .toStringOrNull()
                ?.let { value ->
                    value.split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()
                }
                ?: defaultInfoSettings.disabledSportIds,
            livechatSettings = InfoSettings.LivechatSettings(
                licenseId = livechatSection["license_id"].toStringOrNull()
                    ?: defaultInfoSettings.livechatSettings.licenseId,
                organizationId = livechatSection["organization_id"].toStringOrNull()
                    ?: defaultInfoSettings.livechatSettings.organizationId,
                nativeConditions = AvailabilityConditionCreator.create(
                    params = livechatSection["native_conditions"].toNonNullHashMap(),
                    default = defaultInfoSettings.livechatSettings.nativeConditions
                ),
                nativeThreadsLimit = livechatSection["native_threads_limit"].toInt()
                    ?: defaultInfoSettings.livechatSettings.nativeThreadsLimit,
                showWelcomeMessagesConditions = AvailabilityConditionCreator.create(
                    params = livechatSection["show_welcome_messages_conditions"].toNonNullHashMap(),
                    default = defaultInfoSettings.livechatSettings.showWelcomeMessagesConditions
                )
            ),
            timelineSettings = InfoSettings.TimelineSettings(
                enabled = timelineSection["enabled"].toBoolean()
                    ?: defaultInfoSettings.timelineSettings.enabled,
                conditions = AvailabilityConditionCreator.create(
                    params = timelineSection["conditions"].toNonNullHashMap(),
                    default = defaultInfoSettings.timelineSettings.conditions
                )
            ),
            webGamesSettings = infoSection["web_games_settings"]
                .toNonNullHashMap()
                ?.let { webGamesSettings ->
                    val services = webGamesSettings["items"]
                        .toNonNullList()
                        ?.mapNotNull { serviceNode -> serviceNode.toNonNullHashMap() }
                        ?.toList()
                        .orEmpty()

                    // Collects one model per remote item that has a screen, in item order.
                    val remoteConfigWebGameModels = mutableListOf<RemoteWebGameModel>()
                    // A mutable copy of the default models; each default matched by a remote item
                    // is removed from it so that screen is not listed twice.
                    val clientWebGameModels = defaultInfoSettings.webGamesSettings.remoteWebGameModels.toMutableList()

                    // Items that are not maps were already dropped by mapNotNull above; an item
                    // without a screen string is skipped by return@forEach, which ends only this
                    // iteration.
                    services.forEach { service ->
                        val screen = service["screen"].toStringOrNull() ?: return@forEach
                        // Matching calls containsIgnoreCase on the default's screenName with the
                        // remote screen as argument, and find returns the first hit, so at most
                        // one default is consumed per item.
                        val existingGame = clientWebGameModels.find { item -> item.screenName.containsIgnoreCase(screen) }

                        // Because the match is removed, a second remote item with the same screen
                        // finds no default and gets the constant fallbacks below, not the first
                        // item's values.
                        existingGame?.let(clientWebGameModels::remove)
                        // Fallback chain for each flag: the remote value, then the matched
                        // default, then a constant; need_auth ends at true.
                        val needAuth = service["need_auth"].toBoolean() ?: existingGame?.needAuth ?: true
                        // Orientation, and balance visibility on the next line, end at false when
                        // neither the remote item nor a matched default supplies them.
                        val isAnyOrientation = service["is_any_orientation"].toBoolean() ?: existingGame?.isAnyOrientation ?: false
                        val isEnabledBalance = service["is_enabled_balance"].toBoolean() ?: existingGame?.isBalanceVisible ?: false
                        // No constant ends this chain: it stays null when the item omits the key
                        // and no default matched.
                        val mediaPlaybackRequireUserGesture = service["media_playback_requires_user_gesture"].toBoolean()
                            ?: existingGame?.mediaPlaybackRequiresUserGesture
                        // screenName is the remote screen string even when it matched a longer
                        // default name; payment headers fall back to the default's, then to an
                        // empty map.
                        remoteConfigWebGameModels.add(
                            RemoteWebGameModel(
                                needAuth = needAuth,
                                screenName = screen,
                                paymentHeaders = service["payment_headers"].toStringMap() ?: existingGame?.paymentHeaders ?: emptyMap(),
                                isAnyOrientation = isAnyOrientation,
                                isBalanceVisible = isEnabledBalance,
                                mediaPlaybackRequiresUserGesture = mediaPlaybackRequireUserGesture
                            )
                        )
                    }

                    // Result order: the defaults no remote item matched, in their original order,
                    // then the remote models. Example: defaults [A, B, C] and remote items
                    // matching B plus a new D give [A, C, B', D].
                    WebGamesSettings(
                        remoteWebGameModels = clientWebGameModels + remoteConfigWebGameModels
                    )
                }
                ?: defaultInfoSettings.webGamesSettings,
            teamsLogoSettings = RemoteSettingsDefaults.infoSettings.teamsLogoSettings.let { default ->
                val remote = infoSection["teams_logo_settings"]
                // When teams_logo_settings is not a map, the default object is kept whole;
                // otherwise apiUrl must pass toValidUrl, and conditions and maxCountByRequest fall
                // back separately.
                remote.toNonNullHashMap()?.let {
                    TeamsLogoSettings(
                        apiUrl = it["api_url"].toStringOrNull().toValidUrl() ?: default.apiUrl,
                        conditions = AvailabilityConditionCreator.create(
                            params = it["conditions"].toNonNullHashMap(),
                            default = default.conditions
                        ),
                        maxCountByRequest = it["max_count_by_request"].toInt() ?: default.maxCountByRequest
                    )
                } ?: default
            },
            supportedLanguages = mutableSetOf<Language>()
                .apply {
                    // добавляем базовый набор языков
                    addAll(minimumSupportedLanguages)
                    // Remote entries can only add languages. A name whose value is not read as
                    // true, or which findByRemoteKey does not know, is ignored, and the minimum
                    // set stays in every case. The check works on the text form of the value,
                    // whether the config held a boolean or a string.
                    infoSection["supported_languages"]
                        .toNonNullHashMap()
                        ?.forEach { languageName, isEnabled ->
                            if (isEnabled.toString().toBooleanLenient()) {
                                // Adding to a set drops duplicates, so enabling a language already
                                // in the minimum set changes nothing; mutableSetOf keeps insertion
                                // order, so the final list starts with the minimum languages.
                                Language.findByRemoteKey(languageName)?.let(::add)
                            }
                        }
                }
                .toList(),
            helpOfUserSettings = infoSection["help_of_user_settings"].toNonNullHashMap()
                ?.let { section ->
                    with(defaultInfoSettings.helpOfUserSettings) {
                        // Inside with(defaults), bare names such as titleText and conditions refer
                        // to the default help settings, so each remote field falls back on its
                        // own; text fields are string maps turned into text wrappers.
                        HelpOfUserSettings(
                            titleText = section["title"].toStringMap()?.toTextWrapper()
                                ?: titleText,
                            buttonLink = section["button_link"].toStringOrNull()
                                ?: buttonLink,
                            buttonText = section["button_text"].toStringMap()?.toTextWrapper()
                                ?: buttonText,
                            reportKeys = section["report_keys"].toStringList()
                                ?: reportKeys,
                            conditions = AvailabilityConditionCreator.create(
                                params = section["conditions"].toNonNullHashMap(),
                                default = conditions
                            ),
                            descriptionText = section["description"].toStringMap()?.toTextWrapper()
                                ?: descriptionText
                        )
                    }
                }
                ?: defaultInfoSettings.helpOfUserSettings,
            pushWaitingInterval = infoSection["push_waiting_interval"].toLong() ?: defaultInfoSettings.pushWaitingInterval,
            adminReportSettings = InfoSettings.AdminReportSettings(
                enabled = adminReportSection["enabled"].toBoolean()
                    ?: defaultInfoSettings.adminReportSettings.enabled,
                conditions = AvailabilityConditionCreator.create(
                    params = adminReportSection["conditions"].toNonNullHashMap(),
                    default = defaultInfoSettings.adminReportSettings.conditions
                )
            ),
            additionalInfoSettings = with(defaultInfoSettings.additionalInfoSettings) {
                // Within with(defaults), the casino, currency and captcha groups fall back to this
                // object's values when their maps are missing, and inside each group single fields
                // fall back separately.
                AdditionalInfoSettings(
                    rulesUrl = infoSection["rules_url_2"].toStringOrNull(),
                    fanBattleUrl = infoSection["fan_battle_url"].toStringOrNull(),
                    casinoSettings = infoSection["casino_settings"].toNonNullHashMap()?.let { casino ->
                        CasinoSettings(
                            devBranch = casino["dev_branch"].toStringOrNull(),
                            isDevConditions = AvailabilityConditionCreator.create(
                                params = casino["dev_conditions"].toNonNullHashMap(),
                                default = casinoSettings.isDevConditions
                            )
                        )
                    } ?: this.casinoSettings,
                    currenciesSettings = infoSection["currencies_settings"].toNonNullHashMap()
                        ?.let { map ->
                            var currencies = this.currenciesSettings.currencies
                            // The remote list is merged only when list is a map; otherwise the
                            // default currencies pass through unchanged, while registration ids
                            // can still be overridden below.
                            if (map["list"].toNonNullHashMap() != null) {
                                // Keeps the defaults before the merge; mapNotNull below builds a
                                // new list, so the default list itself is left untouched.
                                val oldCurrencies = currencies
                                // Keys are currency ids: a key toInt cannot turn into an Int, or a
                                // value that is not a map, is dropped. Missing code, symbol or
                                // name become empty, minBet is zero, and max_pay_out must parse
                                // and be above zero, so "0" gives null and "12.50" gives 12.50.
                                val remoteCurrencies = map["list"].toNonNullHashMap()?.mapNotNull { (rawKey, rawValue) ->
                                    rawKey.toInt()?.let { id: Int ->
                                        rawValue.toNonNullHashMap()?.let { data: Map<String, Any?> ->
                                            BetCurrency(
                                                id = id,
                                                code = data["code"].toStringOrNull().orEmpty(),
                                                nameTW = data["name"].toStringMap().toTextWrapper(),
                                                // a remote currency carries no minimum of its own
                                                minBet = BigDecimal.ZERO,
                                                symbol = data["symbol"].toStringOrNull().orEmpty(),
                                                source = BetCurrency.Source.REMOTE_CONFIG,
                                                maxPayOut = data["max_pay_out"].toStringOrNull()
                                                    ?.toBigDecimalOrNull()
                                                    ?.takeIf { value -> value > BigDecimal.ZERO }
                                            )
                                        }
                                    }
                                }.orEmpty()

                                // Each default currency keeps its position. If the remote list has
                                // the same id, blank remote text fields keep the local value,
                                // minBet always stays local, and maxPayOut prefers the remote one.
                                // Example: local id 3 with code A and symbol s, and remote id 3
                                // with an empty code and symbol t, give code A, symbol t and
                                // source REMOTE_CONFIG.
                                var updatedCurrencies = oldCurrencies.mapNotNull { localCurrency ->
                                    remoteCurrencies.find { remoteCurrency -> remoteCurrency.id == localCurrency.id }
                                        ?.let { remoteCurrency ->
                                            BetCurrency(
                                                id = remoteCurrency.id,
                                                code = remoteCurrency.code.takeIf { it.isNotBlank() } ?: localCurrency.code,
                                                nameTW = remoteCurrency.nameTW.takeIf { it.isNotBlank() } ?: localCurrency.nameTW,
                                                symbol = remoteCurrency.symbol.takeIf { it.isNotBlank() } ?: localCurrency.symbol,
                                                source = remoteCurrency.source,
                                                minBet = localCurrency.minBet,
                                                maxPayOut = remoteCurrency.maxPayOut ?: localCurrency.maxPayOut
                                            )
                                        }
                                        ?: localCurrency
                                }.toMutableList()

                                // Ids with no local counterpart are appended in remote order;
                                // remote data can add or amend currencies but never removes a
                                // default one.
                                remoteCurrencies.forEach { remoteCurrency ->
                                    if (updatedCurrencies.none { currency -> currency.id == remoteCurrency.id }) {
                                        // A new currency needs code, symbol and name all
                                        // non-blank, because there is no local entry to fill gaps
                                        // from; otherwise it is skipped.
                                        if (remoteCurrency.code.isNotBlank() &&
                                            remoteCurrency.symbol.isNotBlank() &&
                                            remoteCurrency.nameTW.isNotBlank()
                                        ) {
                                            updatedCurrencies.add(remoteCurrency)
                                        }
                                    }
                                }

                                // Only this branch replaces the default list.
                                currencies = updatedCurrencies
                            }
                            // available_for_registration is a comma-separated string: "4, 7, x"
                            // gives [4, 7]. An empty string, or one with no valid numbers, gives
                            // an empty list, which ifEmpty turns into null, so the default ids are
                            // kept.
                            CurrenciesSettings(
                                currencies = currencies,
                                registrationCurrenciesIds = map["available_for_registration"]
                                    .toStringOrNull()
                                    ?.split(",")
                                    ?.mapNotNull { it.trim().toIntOrNull() }
                                    ?.ifEmpty { null }
                                    ?: this.currenciesSettings.registrationCurrenciesIds
                            )
                        } ?: this.currenciesSettings,
                    googleCaptchaV3Settings = infoSection["google_captcha_v3_settings"].toNonNullHashMap()
                        ?.let { section ->
                            GoogleCaptchaV3Settings(
                                siteKey = section["site_key"].toStringOrNull() ?: this.googleCaptchaV3Settings.siteKey,
                                baseUrl = section["base_url"].toStringOrNull() ?: this.googleCaptchaV3Settings.baseUrl
                            )
                        } ?: this.googleCaptchaV3Settings
                )
            },
            isSportPaletteSupported = infoSection["is_sport_palette_supported"].toBoolean() ?: defaultInfoSettings.isSportPaletteSupported,
            needRequestTopMatchesIds = infoSection["line_kz_top_enabled"].toBoolean() ?: defaultInfoSettings.needRequestTopMatchesIds,
            clickHouseAnalyticSettings = with(RemoteSettingsDefaults.infoSettings.clickHouseAnalyticSettings) {
                // Two-level fallback: without the section map the default object is returned as
                // this; with it, each field falls back on its own, and apiUrl must also pass
                // toValidUrl.
                infoSection["click_house_analytics_settings"].toNonNullHashMap()
                    ?.let { section ->
                        ClickHouseAnalyticSettings(
                            apiUrl = section["api_url"].toStringOrNull().toValidUrl() ?: this.apiUrl,
                            domain = section["domain"].toStringOrNull() ?: this.domain,
                            platform = section["platform"].toStringOrNull() ?: this.platform,
                            isEnabled = section["enabled"].toBoolean() ?: this.isEnabled,
                            apiTimeoutMs = section["timeout_ms"].toLong() ?: this.apiTimeoutMs,
                            conditions = AvailabilityConditionCreator.create(
                                params = section["conditions"].toNonNullHashMap(),
                                default = this.conditions
                            )
                        )
                    } ?: this
            },
            clickHouseAnalyticSettingsV2 = with(RemoteSettingsDefaults.infoSettings.clickHouseAnalyticSettingsV2) {
                // Same pattern as the first analytics group, with origin and providerId in place
                // of domain and isEnabled.
                infoSection["click_house_analytics_settings_v2"].toNonNullHashMap()
                    ?.let { section ->
                        ClickHouseAnalyticSettingsV2(
                            apiUrl = section["api_url"].toStringOrNull().toValidUrl() ?: this.apiUrl,
                            origin = section["origin"].toStringOrNull() ?: this.origin,
                            platform = section["platform"].toStringOrNull() ?: this.platform,
                            providerId = section["provider_id"].toInt() ?: this.providerId,
                            apiTimeoutMs = section["timeout_ms"].toLong() ?: this.apiTimeoutMs,
                            conditions = AvailabilityConditionCreator.create(
                                params = section["conditions"].toNonNullHashMap(),
                                default = this.conditions
                            )
                        )
                    } ?: this
            },
            remoteSplashScreenSettings = with(RemoteSettingsDefaults.infoSettings.remoteSplashScreenSettings) {
                // Only the enabled flag comes from remote; a map without it keeps the default
                // flag.
                infoSection["remote_splash_screen_settings"].toNonNullHashMap()
                    ?.let { section ->
                        InfoSettings.RemoteSplashScreenSettings(
                            enabled = section["enabled"].toBoolean() ?: enabled
                        )
                    } ?: this
            },
            matchAdditionalInfoSettings = with(RemoteSettingsDefaults.infoSettings.matchAdditionalInfoSettings) {
                // Unlike its neighbours, this section is read through toStringMap; each URL falls
                // back separately, and no toValidUrl check is applied.
                infoSection["match_additional_info"].toStringMap()
                    ?.let { section ->
                        MatchAdditionalInfoSettings(
                            tagsUrl = section["tags_url"].toStringOrNull() ?: tagsUrl,
                            categoryHintsUrl = section["category_hints_url"].toStringOrNull() ?: categoryHintsUrl
                        )
                    } ?: this
            },
            featuresWithPasswordsSettings = with(RemoteSettingsDefaults.infoSettings.featuresWithPasswordsSettings) {
                // Always rebuilt: each sub-map, possibly null, is passed with its default to
                // InfoSettingsCreator.overrideItem, which decides the resulting item.
                FeaturesWithPasswordsSettings(
                    secret = InfoSettingsCreator.overrideItem(infoSection["secret_settings"].toNonNullHashMap(), secret),
                    testMode = InfoSettingsCreator.overrideItem(infoSection["test_mode_settings"].toNonNullHashMap(), testMode)
                )
            },
            enableNotificationsFlowSettings = with(RemoteSettingsDefaults.infoSettings.enableNotificationsFlowSettings) {
                // A missing section keeps the whole default; when the section is present, enabled
                // falls back on its own and the conditions are built from the remote map alone.
                infoSection["enable_notifications_flow_settings"].toNonNullHashMap()
                    ?.let { section ->
                        InfoSettings.EnableNotificationsFlowSettings(
                            enabled = section["enabled"].toBoolean() ?: enabled,
                            conditions = AvailabilityConditionCreator.create(
                                params = section["conditions"].toNonNullHashMap(),
                                default = null
                            )
                        )
                    } ?: this
            },
            enableThirdPartyEmailVerification = infoSection["enable_third_party_email_verification"].toBoolean()
                ?: defaultInfoSettings.enableThirdPartyEmailVerification,
            bonusInfoLangMap = infoSection["bonuses_info"]
                .toNonNullHashMap()
                ?.let { section ->
                    section.mapNotNull { (language, languageBonusInfo) ->
                        val bonusesInfo = languageBonusInfo.toNonNullHashMap() ?: return@mapNotNull null
                        // The outer key is the bonus id (BonusInfoViewModel reads
                        // bonusInfoLangMap[bonusId]), the inner one the language. The inner
                        // return@mapNotNull drops an entry that is not a map or has no
                        // rules_html_url; a bonus with no valid entries still maps to an empty map.
                        language to bonusesInfo
                            .mapNotNull { (id, bonusInfo) ->
                                id.toStringOrNull()?.let { key ->
                                    key to (bonusInfo.toNonNullHashMap()?.let { info ->
                                        info["rules_html_url"].toStringOrNull()?.let { htmlUrl ->
                                            BonusInfo(
                                                id = language,
                                                pdfUrl = info["rules_pdf_url"].toStringOrNull(),
                                                htmlUrl = htmlUrl
                                            )
                                        }
                                    } ?: return@mapNotNull null)
                                }
                            }.toMap()
                    }.toMap()
                }
                // в случае если бонусы не пришли, в качестве значения будем использовать хардкод
                ?: defaultInfoSettings.bonusInfoLangMap
        )

        // Assigned only once the whole InfoSettings object has been built.
        remoteSettingsSetter.infoSettingsFlow.value = infoSettings

        // Menu, register, payments and the later groups are parsed by creator functions that take
        // the whole wrapper and pick their own sections.
        val menuSettings = MenuSettingsCreator.createMenuSettings(configWrapper)
        remoteSettingsSetter.menuSettingsFlow.update { menuSettings }

        // InfoSettings is looked up again here. Each key of compose_settings becomes a screen name
        // whose conditions come from its own map, and a value that is not a map passes null
        // params. When compose_settings exists, only its screens are present; no default screens
        // are merged in.
        val composeSettings = configWrapper.getSection("InfoSettings").let { section ->
            section["compose_settings"].toNonNullHashMap()?.let { sectionCompose ->
                ComposeSettings(
                    screensConditions = sectionCompose.map { (key, value) ->
                        key to AvailabilityConditionCreator.create(
                            params = value as? Map<*, *>,
                            default = null
                        )
                    }.toMap()
                )
            }
        } ?: RemoteSettingsDefaults.composeSettings
        // Replaces the flow value, like the API, menu and register settings.
        remoteSettingsSetter.composeSettingsFlow.update { composeSettings }

        val registerSettings = RegisterSettingsCreator.createRegisterSettings(configWrapper)
        remoteSettingsSetter.registerSettingsFlow.update { registerSettings }

        // Payments, all-games, check-code and emergency settings are plain property assignments;
        // the groups after them go through setter methods on the storage.
        remoteSettingsSetter.paymentsSettings = PaymentsSettingsCreator.createPaymentsSettings(configWrapper)

        remoteSettingsSetter.allGamesSettings = parseAllGames(configWrapper)

        remoteSettingsSetter.checkCodeSettings = CheckCodeSettingsCreator.create(configWrapper)

        remoteSettingsSetter.emergencySettings = createEmergencySettings(configWrapper)

        // Each setter from here on receives a freshly created object from its creator, called in
        // the order shown.
        remoteSettingsSetter.updateJsCheckerSettings(JsCheckerSettingsCreator.createJsCheckerSettings(configWrapper))

        remoteSettingsSetter.setVersionSettingsV1(VersionSettingsV1Creator.createVersionSettingsV1(configWrapper))

        remoteSettingsSetter.setVersionSettingsV2(VersionSettingsV2Creator.createVersionSettingsV2(configWrapper))

        remoteSettingsSetter.setStatisticsSettings(StatisticsSettingsCreator.createStatisticsSettings(configWrapper))

        remoteSettingsSetter.setBetsHistorySettings(BetsHistorySettingsCreator.create(configWrapper))

        remoteSettingsSetter.setFModeSettings(FModeSettingsCreator.createFModeSettings(configWrapper))

        remoteSettingsSetter.setAnalyticsSettings(AnalyticsSettingsCreator.create(configWrapper))

        // Called last, after every storage write in this method, so it runs only once the whole
        // config has been applied.
        gameSettings.reload()
    }
}
