/*
 * Turns incoming Android Uri deep links into NavCmd navigation commands and builds the sample
 * links shown for each supported direction. analyze takes a direction from the host of an
 * app-scheme link, or from the path of an http or https link on the site host or one of its
 * aliases. It may then swap that direction for a nested link or a type parameter, and findNavCmd
 * hands it to the first DirectionHandler that matches and answers. Subclasses supply the fake-host
 * and real-host handler lists and the host aliases, and the fake-host list is fetched once,
 * lazily. createItem and its two shortcuts assemble example URLs with highlighted parameters, and
 * the wrap methods build outgoing links that analyze can read back.
 */
package com.work.app.deepLink.impl

import android.app.Application
import android.net.Uri
import androidx.media3.ui.compose.SwitchingFunction2
import app.deeplink.DeepLinkCommandFunction
import app.deeplink.DeepLinkNavCmdFactory
import com.olimp.app.R
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.deepLink.DeepLinkParameter
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.deepLink.DirectionHandler
import com.work.app.deepLink.DirectionType
import com.work.app.deepLink.KeyWordsSet
import com.work.app.deepLink.withValue
import com.work.app.model.DirectionBundle
import com.work.app.model.HighlightedText
import com.work.app.model.HostType
import com.work.app.model.OpeningFormat
import com.work.app.model.logger
import com.work.app.model.navCmd.NavCmd

/**
 * Base analyzer whose scheme and host strings come from app resources; the Application is a plain
 * constructor parameter, not a property, so it is used only while these fields are initialized.
 */
abstract class AbstractDeepLinkAnalyzer(
    application: Application
) : DeepLinkAnalyzer {

    /**
     * Scheme for in-app links such as "<appScheme>://home". It must stay declared above
     * directionHandlers, because that initializer calls createItem, which reads appScheme, and
     * Kotlin runs property initializers in declaration order; declared below, it would still be
     * null while the list is built.
     */
    val appScheme = application.getString(R.string.deep_link_app_scheme)
    /**
     * analyze accepts both web schemes, but the when on uri.scheme compares them exactly and
     * case-sensitively, unlike the host check, which ignores case.
     */
    val httpScheme = application.getString(R.string.deep_link_http_scheme)
    /**
     * Used for outgoing proxy links, and as the scheme that createItem puts in front of prefixes
     * that do not already start with a web scheme.
     */
    val httpsScheme = application.getString(R.string.deep_link_https_scheme)

    /**
     * Primary web host; analyze compares the link host to it ignoring case, and getHosts lists it
     * before the aliases.
     */
    val fakeSiteHost = application.getString(R.string.deep_link_fake_site_host)

    /**
     * Catalog of supported directions. Each DirectionHandler pairs a DeepLinkExample with the
     * direction string that findNavCmd compares against and with an action object, and the example
     * repeats that same direction string among its arguments. The sample items are built here
     * during construction through createDirectionItem, createParameterizedItem and createItem.
     */
    val directionHandlers = listOf(
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("sms"),
                emptyList(),
                "Специальные действия",
                KeyWordsSet.doNotUseKeywords,
                "sms",
                "Обработка пуша с смс кодом",
                true,
                ""
            ),
            "sms",
            DeepLinkCommandFunction(this, 0)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("home"),
                emptyList(),
                "Главная (домашняя)",
                listOf("главная", "домашний", "домашняя", "home", "main") + KeyWordsSet.listKeywords + KeyWordsSet.matchKeywords,
                "home",
                "",
                false,
                ""
            ),
            "home",
            DeepLinkCommandFunction(this, 2)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem("link", DeepLinkParameters.urlParameter),
                emptyList(),
                "Работа со ссылками",
                KeyWordsSet.linkKeywords,
                "link",
                "Открывает url в браузере",
                false,
                ""
            ),
            "link",
            DeepLinkCommandFunction(this, 11)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem("webview", DeepLinkParameters.urlParameter),
                emptyList(),
                "Часто используемое 🔥",
                KeyWordsSet.linkKeywords + KeyWordsSet.webViewKeywords,
                "webview",
                "Открывает url в WebView внутри приложения",
                false,
                ""
            ),
            "webview",
            DeepLinkCommandFunction(this, 18)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem("linkInside", DeepLinkParameters.urlParameter),
                emptyList(),
                "Работа со ссылками",
                KeyWordsSet.linkKeywords,
                "linkInside",
                "Открывает url в ChromeTab внутри приложения",
                false,
                ""
            ),
            "linkInside",
            DeepLinkCommandFunction(this, 19)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("live"),
                listOf(createParameterizedItem("live", DeepLinkParameters.sportIdParameter)),
                "Live",
                KeyWordsSet.liveMatchKeywords,
                "live",
                "",
                false,
                ""
            ),
            "live",
            DeepLinkCommandFunction(this, 20)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("line"),
                listOf(createParameterizedItem("line", DeepLinkParameters.sportIdOneParameter)),
                "Линия",
                KeyWordsSet.sportLineKeywords,
                "line",
                "",
                false,
                ""
            ),
            "line",
            DeepLinkCommandFunction(this, 21)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem(
                    "match",
                    DeepLinkParameter(
                        type = DeepLinkParameter.Type.Number,
                        item = DeepLinkParameters.idItem,
                        value = "77599694",
                        format = DeepLinkParameter.Format.QUERY,
                        mandatory = DeepLinkParameter.Mandatory.Required
                    )
                ),
                emptyList(),
                "Часто используемое 🔥",
                KeyWordsSet.matchInfoKeywords,
                "match",
                "",
                false,
                ""
            ),
            "match",
            DeepLinkCommandFunction(this, 22)
        ),
        DirectionHandler(
            DeepLinkExample(
                createItem(
                    prefix = null,
                    direction = "textDialog",
                    parameters = listOf(
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.String,
                            item = DeepLinkParameters.titleItem,
                            value = "Title",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Optional(null)
                        ),
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.String,
                            item = DeepLinkParameters.textItem,
                            value = "Text",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Required
                        )
                    )
                ),
                emptyList(),
                "Диалоги/Модальные окна",
                listOf("диалог", "уведомление", "попап"),
                "textDialog",
                "",
                true,
                ""
            ),
            "textDialog",
            DeepLinkCommandFunction(this, 23)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem("proxy", DeepLinkParameters.urlParameter),
                emptyList(),
                "Специальные действия",
                KeyWordsSet.doNotUseKeywords,
                "proxy",
                "Активирует прокси для основного API",
                false,
                ""
            ),
            "proxy",
            SwitchingFunction2(18)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("rules"),
                emptyList(),
                "Правила",
                listOf("rules", "правила", "о компании"),
                "rules",
                "Открывает правила компании",
                false,
                ""
            ),
            "rules",
            DeepLinkCommandFunction(this, 8)
        ),
        DirectionHandler(
            DeepLinkExample(
                createItem(
                    prefix = null,
                    direction = "stake",
                    parameters = listOf(
                        DeepLinkParameters.stakeIdParameter,
                        DeepLinkParameters.matchIdParameter
                    )
                ),
                emptyList(),
                "Диалоги/Модальные окна",
                listOf("ordinar", "ординар", "модалка", "попап", "диалог", "ставка", "ставки"),
                "stake",
                "Открывает попап быстрой ставки для выбранного исхода, если он еще доступен\nЕсли става уже недоступна (матч завершился), то попап не откроется",
                false,
                ""
            ),
            "stake",
            DeepLinkCommandFunction(this, 16)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("champs"),
                listOf(createParameterizedItem("champs", DeepLinkParameters.sportIdParameter)),
                "Линия",
                KeyWordsSet.sportLineKeywords,
                "champs",
                "",
                false,
                ""
            ),
            "champs",
            DeepLinkCommandFunction(this, 24)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("profile"),
                emptyList(),
                "Профиль",
                KeyWordsSet.balanceKeywords,
                "profile",
                "Открывает экран профиля на вкладке \"Баланс\"",
                false,
                ""
            ),
            "profile",
            DeepLinkCommandFunction(this, 25)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("notifications"),
                listOf(
                    createParameterizedItem(
                        "notifications",
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.Number,
                            item = DeepLinkParameters.idItem,
                            value = "56244402",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Optional(null)
                        )
                    )
                ),
                "Профиль",
                listOf("уведомления", "уведомление") + KeyWordsSet.listKeywords,
                "notifications",
                "Открывает экран со списком серверных уведомлений",
                false,
                ""
            ),
            "notifications",
            DeepLinkCommandFunction(this, 26)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("results"),
                listOf(createParameterizedItem("results", DeepLinkParameters.sportIdOneParameter.withValue("112"))),
                "Матч(и)",
                listOf("результаты", "по дате") + KeyWordsSet.matchKeywords + KeyWordsSet.listKeywords,
                "results",
                "",
                false,
                ""
            ),
            "results",
            DeepLinkCommandFunction(this, 27)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("deposit"),
                emptyList(),
                "Часто используемое 🔥",
                KeyWordsSet.depositKeywords,
                "deposit",
                "Открывает экран методов пополнения",
                false,
                ""
            ),
            "deposit",
            DeepLinkCommandFunction(this, 28)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("withdraw"),
                emptyList(),
                "Пополнение/Снятие",
                KeyWordsSet.withdrawalKeywords,
                "withdraw",
                "Открывает экран методов снятия",
                false,
                ""
            ),
            "withdraw",
            DeepLinkNavCmdFactory(this, 1)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("history"),
                listOf(createParameterizedItem("history", DeepLinkParameters.historyFilterParameter)),
                "Профиль",
                KeyWordsSet.historyKeywords,
                "history",
                "",
                false,
                ""
            ),
            "history",
            DeepLinkNavCmdFactory(this, 0)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem("payments", DeepLinkParameters.directionDepositParameter),
                listOf(createParameterizedItem("payments", DeepLinkParameters.directionWithdrawalParameter)),
                "Пополнение/Снятие",
                KeyWordsSet.depositKeywords + KeyWordsSet.withdrawalKeywords,
                "payments",
                "Открывает экран методов пополнения/снятия",
                false,
                ""
            ),
            "payments",
            DeepLinkCommandFunction(this, 1)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("support"),
                emptyList(),
                "Поддержка",
                KeyWordsSet.liveChatKeywords,
                "support",
                "Флоу поддержки",
                false,
                ""
            ),
            "support",
            DeepLinkCommandFunction(this, 3)
        ),
        DirectionHandler(
            DeepLinkExample(
                createItem(
                    prefix = null,
                    direction = "matches",
                    parameters = listOf(
                        DeepLinkParameters.sportIdOneParameter,
                        DeepLinkParameters.champIdParameter.withValue("111"),
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.Boolean,
                            item = DeepLinkParameters.isLiveItem,
                            value = "true",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Required
                        ),
                        DeepLinkParameters.sportIdParameter,
                        DeepLinkParameters.champIdParameter.withValue("333"),
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.Boolean,
                            item = DeepLinkParameters.isLiveItem,
                            value = "false",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Required
                        )
                    )
                ),
                listOf(
                    createItem(
                        prefix = null,
                        direction = "matches",
                        parameters = listOf(
                            DeepLinkParameter(
                                type = DeepLinkParameter.Type.Number,
                                item = DeepLinkParameters.idsItem,
                                value = "79237329,79237330,79237333,77599694,79544613,79544619,79544615,78858998,78653132,78653133,78653134",
                                format = DeepLinkParameter.Format.QUERY,
                                mandatory = DeepLinkParameter.Mandatory.Required
                            )
                        )
                    )
                ),
                "Часто используемое 🔥",
                listOf("чемпионат", "чемпионаты", "матчи чемпионатов", "чемпионаты с матчами") +
                        KeyWordsSet.matchKeywords + KeyWordsSet.listKeywords,
                "matches",
                "Открывает экран, на котором отображаются матчи из переданных чемпионатов. " +
                        "Можно лайв/линию одного или нескольких чемпионатов.\n" +
                        "Если указать массив матчей, то откроется экран со списком этих матчей.",
                false,
                ""
            ),
            "matches",
            DeepLinkCommandFunction(this, 4)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("favourites"),
                listOf(createParameterizedItem("favourites", DeepLinkParameters.sportIdOneParameter.withValue("3"))),
                "Матч(и)",
                KeyWordsSet.favoriteMatchKeywords + KeyWordsSet.matchKeywords + KeyWordsSet.listKeywords,
                "favourites",
                "",
                false,
                ""
            ),
            "favourites",
            DeepLinkCommandFunction(this, 5)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("settings"),
                listOf(
                    createParameterizedItem(
                        "settings",
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.Enum(
                                listOf(
                                    "email",
                                    "security",
                                    "language",
                                    "appearance",
                                    "proxy",
                                    "notifications",
                                    "bet",
                                    "fast_bet",
                                    "coefficient",
                                )
                            ),
                            item = DeepLinkParameters.typeItem,
                            value = "appearance",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Optional(null)
                        )
                    )
                ),
                "Настройки",
                KeyWordsSet.settingsKeywords,
                "settings",
                "",
                false,
                "118.0"
            ),
            "settings",
            DeepLinkCommandFunction(this, 6)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("releases"),
                emptyList(),
                "Обновление",
                KeyWordsSet.updateKeywords,
                "releases",
                "Открывает экран с перечнем всех обновлений (если есть)",
                false,
                "119.0"
            ),
            "releases",
            SwitchingFunction2(12)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("lastRelease"),
                emptyList(),
                "Обновление",
                KeyWordsSet.updateKeywords,
                "lastRelease",
                "Открывает экран с информацией о последнем обновление (если есть)",
                false,
                "119.0"
            ),
            "lastRelease",
            SwitchingFunction2(13)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("liveChat"),
                emptyList(),
                "Поддержка",
                KeyWordsSet.liveChatKeywords,
                "liveChat",
                "Открывает Лайв-чат",
                false,
                ""
            ),
            "liveChat",
            SwitchingFunction2(14)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem(
                    "promoCode",
                    DeepLinkParameter(
                        type = DeepLinkParameter.Type.String,
                        item = DeepLinkParameters.codeItem,
                        value = "TEST",
                        format = DeepLinkParameter.Format.QUERY,
                        mandatory = DeepLinkParameter.Mandatory.Required
                    )
                ),
                emptyList(),
                "Специальные действия",
                KeyWordsSet.promoCodeKeywords,
                "promoCode",
                "Активирует переданный промокод",
                false,
                ""
            ),
            "promoCode",
            DeepLinkCommandFunction(this, 7)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("promotions"),
                listOf(
                    createParameterizedItem(
                        "promotions",
                        DeepLinkParameters.promoCodeParameter.copy(
                            mandatory = DeepLinkParameter.Mandatory.Optional(null)
                        )
                    )
                ),
                "Часто используемое 🔥",
                KeyWordsSet.promotionKeywords,
                "promotions",
                "",
                false,
                ""
            ),
            "promotions",
            DeepLinkCommandFunction(this, 9)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("actionList"),
                listOf(
                    createParameterizedItem(
                        "actionList",
                        DeepLinkParameters.promoCodeParameter.copy(
                            mandatory = DeepLinkParameter.Mandatory.Optional(null)
                        )
                    )
                ),
                "Промо-акции",
                KeyWordsSet.promotionKeywords,
                "actionList",
                "",
                false,
                ""
            ),
            "actionList",
            DeepLinkCommandFunction(this, 10)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("forceUpdate"),
                emptyList(),
                "Обновление",
                KeyWordsSet.updateKeywords + listOf("принудительное", "force"),
                "forceUpdate",
                "Открывает экран принудительного обновления (если возможно)",
                false,
                ""
            ),
            "forceUpdate",
            SwitchingFunction2(15)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("registration"),
                listOf(
                    createItem(
                        prefix = null,
                        direction = "registration",
                        parameters = listOf(
                            DeepLinkParameter(
                                type = DeepLinkParameter.Type.String,
                                item = DeepLinkParameters.promoCodeItem,
                                value = "TEST",
                                format = DeepLinkParameter.Format.QUERY,
                                mandatory = DeepLinkParameter.Mandatory.Optional(null)
                            )
                        )
                    )
                ),
                "Часто используемое 🔥",
                KeyWordsSet.authKeywords + KeyWordsSet.promoCodeKeywords,
                "registration",
                "",
                false,
                ""
            ),
            "registration",
            DeepLinkCommandFunction(this, 12)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("authorization"),
                emptyList(),
                "Авторизация/Регистрация",
                KeyWordsSet.authKeywords,
                "authorization",
                "",
                false,
                ""
            ),
            "authorization",
            SwitchingFunction2(16)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("sportGamesTV"),
                listOf(
                    createParameterizedItem(
                        "sportGamesTV",
                        DeepLinkParameter(
                            type = DeepLinkParameter.Type.String,
                            item = DeepLinkParameters.productItem,
                            value = "bridge",
                            format = DeepLinkParameter.Format.QUERY,
                            mandatory = DeepLinkParameter.Mandatory.Optional(null)
                        )
                    )
                ),
                "Веб-игры",
                KeyWordsSet.gamesKeywords,
                "sportGamesTV",
                "Открывает экран \"Ставки 24/7\"",
                false,
                ""
            ),
            "sportGamesTV",
            DeepLinkCommandFunction(this, 13)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("searchMatches"),
                emptyList(),
                "Матч(и)",
                listOf("search", "поиск") + KeyWordsSet.matchKeywords + KeyWordsSet.listKeywords,
                "searchMatches",
                "",
                false,
                ""
            ),
            "searchMatches",
            DeepLinkCommandFunction(this, 14)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("specialOffers"),
                emptyList(),
                "Матч(и)",
                listOf("топ экспрессы", "специальные предложения", "special offers") + KeyWordsSet.listKeywords,
                "specialOffers",
                "Открывает экран специальных предложений",
                false,
                ""
            ),
            "specialOffers",
            DeepLinkCommandFunction(this, 15)
        ),
        DirectionHandler(
            DeepLinkExample(
                createDirectionItem("shareTechInfo"),
                emptyList(),
                "Специальные действия",
                KeyWordsSet.doNotUseKeywords,
                "shareTechInfo",
                "",
                true,
                ""
            ),
            "shareTechInfo",
            SwitchingFunction2(17)
        ),
        DirectionHandler(
            DeepLinkExample(
                createParameterizedItem(
                    "stories",
                    DeepLinkParameter(
                        type = DeepLinkParameter.Type.String,
                        item = DeepLinkParameters.idsItem,
                        value = "test1,test2,test3",
                        format = DeepLinkParameter.Format.QUERY,
                        mandatory = DeepLinkParameter.Mandatory.Required
                    )
                ),
                emptyList(),
                "Промо-акции",
                KeyWordsSet.promotionKeywords + listOf("stories", "story", "сторис"),
                "stories",
                "Открывает экран с указанными сторис",
                false,
                "116.0"
            ),
            "stories",
            DeepLinkCommandFunction(this, 17)
        )
    )

    /**
     * The subclass list is requested on first access to value, not during construction, so
     * getFakeHostHandlers runs after the subclass has finished initializing; the result is then
     * cached for every later analyze and getExamples call.
     */
    val fakeHostHandlers: Lazy<List<DirectionHandler>> = lazy {
        getFakeHostHandlers()
    }

    /**
     * Handlers for app-scheme links and for links on the site host and its aliases; read once
     * through fakeHostHandlers.
     */
    abstract fun getFakeHostHandlers(): List<DirectionHandler>

    /**
     * Extra web hosts treated like fakeSiteHost; analyze calls this for each http or https link
     * and compares the entries ignoring case.
     */
    abstract fun getHostAliases(): List<String>

    /**
     * Site host first, then the aliases in the order the subclass returns them.
     */
    override fun getHosts(): List<String> = listOf(fakeSiteHost) + getHostAliases()

    /**
     * Called afresh each time it is needed, unlike the fake-host list, so whatever the subclass
     * returns at that moment is used.
     */
    abstract fun getRealHostHandlers(): List<DirectionHandler>

    /**
     * Builds an app-scheme link to the "match" direction with the id as a query value: matchId
     * 77599694 gives "<appScheme>://match?<id key>=77599694", and analyze later reads the host
     * "match" as the direction.
     */
    override fun wrapMatchLink(matchId: Long): String {
        // Taking the key from idItem keeps the link in step with the name getParameterValue looks
        // up for that item.
        val key = DeepLinkParameters.idItem.key
        return "$appScheme://$LINK_MATCH?$key=$matchId".also {
            logger.debug("wrapped = $it", TAG)
        }
    }

    /**
     * Builds a bare app-scheme link whose host is the "favourites" direction, with no path or
     * query.
     */
    override fun wrapFavouritesLink(): String {
        return "$appScheme://$LINK_FAVOURITES".also {
            logger.debug("wrapped = $it", TAG)
        }
    }

    /**
     * Fake-host examples come first, then real-host ones.
     */
    override fun getExamples(): List<DeepLinkExample> {
        // Reading value here may trigger the one-time load of the fake-host list if analyze has
        // not done so yet.
        val fakeHostExamples = fakeHostHandlers.value.map(DirectionHandler::example)
        val realHostExamples = getRealHostHandlers().map(DirectionHandler::example)
        return fakeHostExamples + realHostExamples
    }

    /**
     * Returns null for a null uri, an unknown scheme, a missing host, a web host that is neither
     * fakeSiteHost nor an alias, or when no handler yields a command.
     */
    override fun analyze(uri: Uri?, callFrom: DeepLinkAnalyzer.CallFrom): NavCmd? {
        uri ?: return null
        // For the app scheme the direction is the host, so "<appScheme>://match?x=1" yields
        // "match"; any path after the host plays no part in choosing the direction.
        val bundle = when (uri.scheme) {
            appScheme -> uri.host?.let { host ->
                DirectionBundle(HostType.FAKE_HOST, host)
            }

            // For web links the host only decides whether the link is recognized, and the path
            // becomes the direction.
            httpScheme, httpsScheme -> uri.host?.let { host ->
                if (fakeSiteHost.equals(host, true)
                    || getHostAliases().firstOrNull { it.equals(host, true) } != null
                ) {
                    // One leading and one trailing slash are dropped, so "/match/" becomes
                    // "match". A path such as "/match/123" stays "match/123" and then needs a
                    // handler whose direction equals, or for REGEX matches, that whole string.
                    uri.path
                        ?.removePrefix("/")
                        ?.removeSuffix("/")
                        ?.let { path ->
                            DirectionBundle(
                                hostType = HostType.FAKE_HOST,
                                direction = path,
                            )
                        }
                } else {
                    (this as DeepLinkAnalyzerImpl).emptyItems.contains(host)
                    // Any other web host yields null here, which the elvis below turns into a null
                    // result for analyze.
                    null
                }
            }

            else -> null
        } ?: return null
        // the url parameter may hold another deep link to resolve instead
        var direction = bundle.direction
        // Compared ignoring case, so "FromUrl" also triggers unwrapping.
        if (direction.equals(
                ignoreCase = true,
                other = "fromUrl"
            )
        ) {
            // The nested link is parsed and analyzed with the same callFrom through a recursive
            // call, and only a non-null command returns early. A missing, blank or unresolvable
            // nested link leaves direction as "fromUrl", and the handlers are then searched for
            // that name. A nested link that again uses fromUrl recurses once more.
            getParameterValue(
                uri = uri,
                item = DeepLinkParameters.urlItem
            )
                ?.takeIf(String::isNotBlank)
                ?.let { deepLink ->
                    Uri.parse(deepLink)
                        .let { uri ->
                            analyze(
                                uri = uri,
                                callFrom = callFrom
                            )
                        }?.let { return it }
                }
            // parsing was a failure, keep continue processing
        }
        // A webGame link can name its real direction in a type parameter, read through
        // typeAltItem, ignoring case in the key.
        if (direction.equals(
                ignoreCase = true,
                other = "webGame"
            )
        ) {
            val type = getParameterValue(
                uri = uri,
                item = DeepLinkParameters.typeAltItem
            )
            // A missing or blank type leaves direction as "webGame", so the handlers are searched
            // for that name instead.
            if (type != null) {
                if (type.isNotBlank()) {
                    // use type from url as the direction
                    direction = type
                }
            }
        }
        // The host type recorded in the bundle chooses which handler list is searched.
        val directionHandlers = when (bundle.hostType) {
            HostType.REAL_HOST -> getRealHostHandlers()
            // Reading value loads the subclass list on the first analyze call if getExamples has
            // not already done so.
            HostType.FAKE_HOST -> fakeHostHandlers.value
        }
        // The direction passed here may differ from bundle.direction after the webGame swap, while
        // handlers still receive the original uri to read their own parameters.
        return findNavCmd(
            uri = uri,
            callFrom = callFrom,
            direction = direction,
            directionHandlers = directionHandlers
        )
    }

    override fun wrapProxyUrl(url: String): String {
        // Same key that getParameterValue searches for when asked for urlItem.
        val key = DeepLinkParameters.urlItem.key
        return "$httpsScheme://$fakeSiteHost/$LINK_PROXY?$key=$url".also {
            logger.debug("wrapped = $it", TAG)
        }
    }

    /**
     * Sample for a direction with no parameters: "home" gives "<appScheme>://home" with an empty
     * parameter list.
     */
    fun createDirectionItem(
        direction: String,
    ) = createItem(
        prefix = null,
        direction = direction,
        parameters = emptyList()
    )

    /**
     * Single-parameter shortcut; a QUERY parameter shows as "?key=value" after the direction, a
     * PATH one as "/value".
     */
    fun createParameterizedItem(
        direction: String,
        parameter: DeepLinkParameter,
    ): DeepLinkExample.Item = createItem(
        prefix = null,
        direction = direction,
        parameters = listOf(parameter)
    )

    /**
     * Builds the display text of a sample link together with its parameter list. The base is the
     * prefix when one is given, otherwise appScheme, followed by the trimmed direction, then PATH
     * values joined by "/", then QUERY pairs joined by "&". Each PATH or QUERY parameter also
     * becomes a highlighted element coloured by its item.
     */
    fun createItem(
        prefix: String?,
        direction: String,
        parameters: List<DeepLinkParameter>,
    ): DeepLinkExample.Item {
        // A prefix that does not start with httpScheme or httpsScheme (ignoring case) gets
        // "<httpsScheme>://" in front, and one trailing slash is removed in both cases, so "site/"
        // becomes "<httpsScheme>://site".
        val prefiWithScheme = prefix?.let {
            when {
                it.startsWith(httpScheme, true) ||
                        it.startsWith(httpsScheme, true) -> it

                else -> "$httpsScheme://$it"
            }.removeSuffix("/")
        }
        // One slash is trimmed from each end so that joining with "/" or "://" does not double it:
        // "/match/" becomes "match".
        val trimmedDirection = direction.removeSuffix("/").removePrefix("/")
        val pathParameters = parameters.filter { parameter ->
            parameter.format == DeepLinkParameter.Format.PATH
        }
        // PATH values "1" and "42" give the text "/1/42", with each value as its own highlighted
        // element.
        val pathText = when {
            pathParameters.isEmpty() -> HighlightedText()
            else -> pathParameters.map { parameter ->
                HighlightedText.Element(
                    highlightText = parameter.value,
                    highLightColor = parameter.item.color,
                )
            }.let { elements ->
                HighlightedText(
                    allText = elements.joinToString("/", prefix = "/") { el -> el.highlightText },
                    elements = elements
                )
            }
        }
        val queryParameters = parameters.filter { parameter ->
            parameter.format == DeepLinkParameter.Format.QUERY
        }
        // The "match" sample's single id parameter gives "?<id key>=77599694"; two parameters give
        // "?a=1&b=2", and each whole "key=value" pair is highlighted.
        val queryText = when {
            queryParameters.isEmpty() -> HighlightedText()
            else -> queryParameters.map { parameter ->
                HighlightedText.Element(
                    highlightText = "${parameter.item.key}=${parameter.value}",
                    highLightColor = parameter.item.color,
                )
            }.let { elements ->
                HighlightedText(
                    allText = elements.joinToString("&", prefix = "?") { el -> el.highlightText },
                    elements = elements
                )
            }
        }
        // Both branches pair the text with the same unfiltered parameter list, and only the base
        // of the string differs; path elements come before query elements, matching their order in
        // the text.
        val (highlightedText, finalParameters) = prefiWithScheme?.let { prefixValue ->
            HighlightedText(
                allText = "$prefixValue/$trimmedDirection${pathText.allText}${queryText.allText}",
                elements = pathText.elements + queryText.elements
            ).let { highlightedText ->
                highlightedText to parameters
            }
        } ?: run {
            // With no prefix the sample is an app-scheme link, e.g. "<appScheme>://match?<id
            // key>=77599694".
            HighlightedText(
                allText = "$appScheme://$trimmedDirection${pathText.allText}${queryText.allText}",
                elements = pathText.elements + queryText.elements
            ).let { highlightedText ->
                highlightedText to parameters
            }
        }
        // make unique
        val uniqueParameters = finalParameters.distinctBy { parameter ->
            parameter.item.key
        }
        // distinctBy keeps only the first parameter per key, while the text keeps them all. In the
        // "matches" sample both isLive parameters appear in the URL, as true and false, but the
        // returned list holds only the first one, valued "true".
        return DeepLinkExample.Item(
            parameters = uniqueParameters,
            highlightedText = highlightedText
        )
    }

    /**
     * The link names below are the same direction strings as the "match", "favourites" and "proxy"
     * entries in directionHandlers, so links built by the wrap methods select those directions.
     */
    companion object {
        // Matches
        private const val LINK_MATCH = "match"

        // Favourites
        private const val LINK_FAVOURITES = "favourites"

        // Proxy
        private const val LINK_PROXY = "proxy"

        /**
         * Tag attached to each debug log line of a wrapped link.
         */
        private const val TAG = "DeepLinkAnalyzer"

        /**
         * For items other than urlItem, the first non-blank query name equal to item.key ignoring
         * case is chosen, and getQueryParameter returns its first value, decoded; an absent key
         * gives null.
         */
        fun getParameterValue(
            uri: Uri,
            item: DeepLinkParameters.Item
        ): String? {
            // Opaque uris, whose part after the scheme does not start with "/", as in "mailto:x",
            // return null up front, because Android's query accessors throw
            // UnsupportedOperationException on them.
            if (uri.isOpaque) return null
            return when (item) {
                DeepLinkParameters.urlItem -> {
                    // the value is everything after the first "key=" of the whole uri
                    uri.toString().split("${DeepLinkParameters.urlItem.key}=", limit = 2).getOrNull(1)
                }

                else -> uri.queryParameterNames
                    ?.filter { name -> name.isNotBlank() }
                    ?.firstOrNull { name -> item.key.equals(name, true) }
                    ?.let { name -> uri.getQueryParameter(name) }
            }
        }

        /**
         * Walks directionHandlers in list order and returns the first non-null command. A handler
         * that matches the direction but returns null from handleAction does not stop the search,
         * so a later handler with the same direction can still answer; with no usable match the
         * result is null.
         */
        fun findNavCmd(
            uri: Uri,
            callFrom: DeepLinkAnalyzer.CallFrom,
            direction: String,
            directionHandlers: List<DirectionHandler>
        ): NavCmd? {
            return directionHandlers.firstNotNullOfOrNull { handler ->
                when (handler.directionType) {
                    // EQUALS ignores case, so the direction "Match" selects the handler for
                    // "match".
                    DirectionType.EQUALS -> direction.equals(handler.direction, true)
                    // The handler's direction is compiled as a regex on each call and must match
                    // the whole direction string, not just a part of it; "match/\\d+" matches
                    // "match/123" but not "match/123/x".
                    DirectionType.REGEX -> handler.direction.toRegex().matches(direction)
                }.takeIf { it }?.let {
                    // Handlers receive the original uri and callFrom and read their own parameters
                    // from that uri.
                    handler.handleAction(uri, callFrom) as NavCmd?
                }
            }
        }

        /**
         * Maps the opening-format query parameter, read through getParameterValue, to an
         * OpeningFormat.
         */
        fun getOpeningFormat(uri: Uri): OpeningFormat {
            val value = getParameterValue(
                uri = uri,
                item = DeepLinkParameters.openingFormatItem
            )
            // The value is compared exactly, so only "1", "2" and "3" select a format. A missing
            // value, " 1" or any other text falls back to ADD_TO_CURRENT_STACK, the same result as
            // "2".
            return when (value) {
                "1" -> OpeningFormat.TRY_FROM_BACK_STACK
                "2" -> OpeningFormat.ADD_TO_CURRENT_STACK
                "3" -> OpeningFormat.FORCE_OTHER
                else -> OpeningFormat.ADD_TO_CURRENT_STACK // default
            }
        }
    }
}
