/*
 * Turns a deep link URI into a navigation command object for one fixed route number. An instance
 * holds an analyzer and an index. Invoking it with a URI and the link's origin reads query values
 * through the analyzer's helpers and returns the command for that index, or null. Most routes also
 * copy forceOther and fromBackStack from getOpeningFormat, which tells the caller how the screen
 * should be opened. The registration route also logs an analytics event chosen by the origin.
 */
package app.deeplink

import android.net.Uri
import com.work.api.model.PaymentDirection
import com.work.app.deepLink.DeepLinkAnalyzer.CallFrom
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer.Companion.getOpeningFormat
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer.Companion.getParameterValue
import com.work.app.deepLink.toAnalyticsBundle
import com.work.app.model.AuthBundle
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.ChampMatchesParametersParser
import com.work.app.model.Defaults
import com.work.app.model.DeferredSetting
import com.work.app.model.KoinHelper
import com.work.app.model.MatchesIds
import com.work.app.model.Screen
import com.work.app.model.toPaymentDirection
import com.work.app.model.navCmd.ApplyPromoCodeNavCmd
import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.ChromeTabNavCmd
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.FavouritesNavCmd
import com.work.app.model.navCmd.HintBottomDialogCmd
import com.work.app.model.navCmd.LineNavCmd
import com.work.app.model.navCmd.LiveMatchesNavCmd
import com.work.app.model.navCmd.MainMatchesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.MatchesNavCmd
import com.work.app.model.navCmd.NotificationsNavCmd
import com.work.app.model.navCmd.PromotionsNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.model.navCmd.ResultsNavCmd
import com.work.app.model.navCmd.RulesNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.model.navCmd.SettingsNavCmd
import com.work.app.model.navCmd.SmsNavCmd
import com.work.app.model.navCmd.SpecialOffersNavCmd
import com.work.app.model.navCmd.SportGamesTvNavCmd
import com.work.app.model.navCmd.StakeDeepLinkNavCmd
import com.work.app.model.navCmd.StoriesDeepLinkNavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.model.navCmd.WithdrawalPaymentsNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.unauthorized.ClickRegistrationEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.util.generateRandomCode

/**
 * Builds the navigation command for the deep link route selected by [index],
 * or null when the link lacks the parameters that route needs.
 */
class DeepLinkCommandFunction(
    private val analyzer: AbstractDeepLinkAnalyzer,
    private val index: Int,
) : (Uri, CallFrom) -> Any? {
    /**
     * The when is an expression, so each branch's value, null included, becomes the result. A bare
     * return null inside a branch leaves invoke at once.
     */
    override fun invoke(uri: Uri, from: CallFrom): Any? = with(analyzer) {
        // Indexes 0 to 27 have their own branches. Any other value, negative or larger, falls to
        // the deposit fallback at the end.
        when (index) {
            // A missing or blank code hits the elvis return, so invoke itself returns null rather
            // than building a command with empty text.
            0 -> SmsNavCmd(
                text = getParameterValue(uri, DeepLinkParameters.codeItem)?.takeIf(String::isNotBlank) ?: return null
            )

            1 -> with(analyzer) {
                // The direction value is mapped to a nullable PaymentDirection. A null result
                // reaches the null branch, and no command is built.
                when (getParameterValue(uri, DeepLinkParameters.directionItem).toPaymentDirection()) {
                    // Only the deposit variant carries an analytics bundle built from the URI and
                    // the origin; the withdrawal command gets none.
                    PaymentDirection.DEPOSIT -> DepositPaymentsNavCmd(
                        screen = Screen.DEEPLINK,
                        forceOther = getOpeningFormat(uri).forceOther,
                        fromBackStack = getOpeningFormat(uri).fromBackStack,
                        deeplinkAnalyticsBundle = uri.toAnalyticsBundle(from),
                    )

                    PaymentDirection.WITHDRAWAL -> WithdrawalPaymentsNavCmd(
                        screen = Screen.DEEPLINK,
                        forceOther = getOpeningFormat(uri).forceOther,
                        fromBackStack = getOpeningFormat(uri).fromBackStack,
                    )

                    null -> null
                }
            }

            // Needs no query values, so this route always yields a command.
            2 -> MainMatchesNavCmd(
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )

            // getOpeningFormat is read once here and its fields are used through the with
            // receiver.
            3 -> with(getOpeningFormat(uri)) {
                SupportNavCmd(forceOther = forceOther, fromBackStack = fromBackStack)
            }

            4 -> with(analyzer) {
                // The ids are split on commas, trimmed and parsed as Long, and unparseable pieces
                // are dropped. For example "12, x,34" gives [12, 34]. If nothing parses, or the
                // value is absent, the chain falls through to the champ query parser.
                getParameterValue(uri, DeepLinkParameters.idsItem)
                    ?.split(",")
                    ?.mapNotNull { it.trim().toLongOrNull() }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        with(getOpeningFormat(uri)) {
                            MatchesNavCmd(
                                matchesIds = MatchesIds(it),
                                forceOther = forceOther,
                                fromBackStack = fromBackStack,
                            )
                        }
                    }
                    ?: with(ChampMatchesParametersParser.parseQuery(uri.encodedQuery)) {
                        // The fallback parses the whole encoded query. An empty parse result makes
                        // the route yield null; otherwise a champ matches command with the
                        // live/videos/statistics filter strategy is built.
                        if (isEmpty()) null else ChampMatchesNavCmd(
                            champMatchesParameters = ChampMatchesParameters(this),
                            champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS,
                            forceOther = getOpeningFormat(uri).forceOther,
                            fromBackStack = getOpeningFormat(uri).fromBackStack,
                        )
                    }
            }

            // A missing or non-integer sport id, such as "abc", becomes -1.
            5 -> FavouritesNavCmd(
                sportId = getParameterValue(uri, DeepLinkParameters.sportIdItem)?.toIntOrNull() ?: -1,
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )

            // Matching ignores case after lowercase(). "FAST_BET" becomes "fast_bet" and selects
            // FAST_BET. An absent value becomes "" and, like any unknown word, selects NOTHING.
            6 -> SettingsNavCmd(
                deferredSetting = when (getParameterValue(uri, DeepLinkParameters.typeItem)?.lowercase().orEmpty()) {
                    "bet" -> DeferredSetting.BET
                    "coefficient" -> DeferredSetting.COEFFICIENTS
                    "fast_bet" -> DeferredSetting.FAST_BET
                    "notifications" -> DeferredSetting.NOTIFICATIONS
                    "appearance" -> DeferredSetting.APPEARANCE
                    "language" -> DeferredSetting.LANGUAGE
                    "proxy" -> DeferredSetting.PROXY
                    "security" -> DeferredSetting.SECURITY
                    "email" -> DeferredSetting.EMAIL
                    else -> DeferredSetting.NOTHING
                },
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )

            // Any present code value is passed on unchanged; only an absent one yields null.
            7  -> getParameterValue(uri, DeepLinkParameters.codeItem)?.let { ApplyPromoCodeNavCmd(it) }
            // An absent item value becomes an empty string, so this route always yields a command.
            8 -> RulesNavCmd(
                item = getParameterValue(uri, DeepLinkParameters.itemItem).orEmpty(),
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )

            // initialPromoCode stays null when the link has no promo code value.
            9  -> PromotionsNavCmd(
                initialPromoCode = getParameterValue(uri, DeepLinkParameters.promoCodeItem),
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )


            10 -> PromotionsNavCmd(
                initialPromoCode = with(analyzer) {
                    // The promo code value takes precedence; the code value is read only when the
                    // promo code is absent.
                    getParameterValue(uri, DeepLinkParameters.promoCodeItem) ?: getParameterValue(uri, DeepLinkParameters.codeItem)
                },
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )


            // A missing or blank url yields null instead of an external link command.
            11 -> getParameterValue(uri, DeepLinkParameters.urlItem)
                ?.takeIf(String::isNotBlank)
                ?.let { ExternalLinkNavCmd(url = it) }

            12 -> with(analyzer) {
                // The event is logged on every invocation of this route, before the command is
                // built. The when has no else, so each CallFrom subtype must map to its own
                // unauthorized click type.
                KoinHelper.appReport.logEvent(
                    when (from) {
                        is CallFrom.Push -> ClickRegistrationEvent(ClickUnauthorizedType.DEEPLINK_PUSH, Screen.DEEPLINK)
                        is CallFrom.Other -> ClickRegistrationEvent(ClickUnauthorizedType.DEEPLINK_OTHER, Screen.DEEPLINK)
                        is CallFrom.WebView -> ClickRegistrationEvent(ClickUnauthorizedType.DEEPLINK_WEB_VIEW, Screen.DEEPLINK)
                    }
                )
                // Blank or missing promo tag and promo code both become null after
                // orEmpty().takeIf. searchResId is generated fresh on each call. The second
                // positional argument is passed as false.
                RegistrationNavCmd(
                    authBundle = AuthBundle(
                        searchResId = generateRandomCode(),
                        promoTag = getParameterValue(uri, DeepLinkParameters.promoTagItem).orEmpty().takeIf { it.isNotBlank() },
                        promoCode = getParameterValue(uri, DeepLinkParameters.promoCodeItem).orEmpty().takeIf { it.isNotBlank() }
                    ),
                    false,
                )
            }

            // A blank product value is turned into null, so the command gets either a real product
            // or nothing.
            13 -> SportGamesTvNavCmd(
                product = getParameterValue(uri, DeepLinkParameters.productItem)?.takeIf(String::isNotBlank),
                forceOther = getOpeningFormat(uri).forceOther,
                fromBackStack = getOpeningFormat(uri).fromBackStack,
            )

            // The search command gets -1 as its second positional argument, and this route reads
            // no query values besides the opening format.
            14 -> with(getOpeningFormat(uri)) {
                SearchMatchesNavCmd(
                    screen = Screen.DEEPLINK,
                    -1,
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            15 -> with(getOpeningFormat(uri)) {
                SpecialOffersNavCmd(forceOther = forceOther, fromBackStack = fromBackStack)
            }

            // Both the stake id and the match id must parse as Long. If either is missing or
            // non-numeric, for example a match id of "x", the route yields null. The original URI
            // is passed along with the parsed ids.
            16 -> getParameterValue(uri, DeepLinkParameters.stakeIdItem)?.toLongOrNull()?.let {
                getParameterValue(uri, DeepLinkParameters.matchIdItem)?.toLongOrNull()?.let { index ->
                    StakeDeepLinkNavCmd(
                        stakeId = it,
                        matchId = index,
                        deepLink = uri,
                    )
                }
            }


            // Ids are split on commas and blank pieces dropped, with no trimming or number
            // parsing. "a,,b" gives ["a", "b"], while " b" keeps its space. An empty result or an
            // absent value yields null.
            17 -> getParameterValue(uri, DeepLinkParameters.idsItem)
                ?.split(",")
                ?.mapNotNull { it.takeIf(String::isNotBlank) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { StoriesDeepLinkNavCmd(it, uri.toAnalyticsBundle(from)) }

            // The opening format is computed first, but a missing or blank url still makes the
            // route yield null.
            18 -> with(getOpeningFormat(uri)) {
                getParameterValue(uri, DeepLinkParameters.urlItem)?.takeIf(String::isNotBlank)?.let {
                    WebViewNavCmd(url = it, forceOther = forceOther, fromBackStack = fromBackStack)
                }
            }

            // Same url checks as the external link route, but the URL is wrapped in a Chrome tab
            // command.
            19 -> getParameterValue(uri, DeepLinkParameters.urlItem)
                ?.takeIf(String::isNotBlank)
                ?.let { ChromeTabNavCmd(url = it) }

            // Same sport id rule as the favourites route: unparseable or absent gives -1.
            20 -> with(getOpeningFormat(uri)) {
                LiveMatchesNavCmd(
                    sportId = getParameterValue(uri, DeepLinkParameters.sportIdItem)?.toIntOrNull() ?: -1,
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            // Index 24 builds this same line command from the same parameters.
            21 -> with(getOpeningFormat(uri)) {
                LineNavCmd(
                    sportId = getParameterValue(uri, DeepLinkParameters.sportIdItem)?.toIntOrNull() ?: -1,
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            // The match id must parse as Long, or the route yields null. The command uses the
            // default match chain and skipIfOpened set to true.
            22 -> getOpeningFormat(uri).let { openingFormat ->
                getParameterValue(uri, DeepLinkParameters.idItem)?.toLongOrNull()?.let {
                    MatchNavCmd(
                        null,
                        matchId = it,
                        fromScreen = Screen.DEEPLINK,
                        matchChain = Defaults.matchChain,
                        skipIfOpened = true,
                        forceOther = openingFormat.forceOther,
                        fromBackStack = openingFormat.fromBackStack,
                    )
                }
            }

            // The text value is the with receiver, so isBlank and toTextWrapper here apply to it.
            // Blank or absent text yields null. The title may be absent and is wrapped as read.
            23 -> with(getParameterValue(uri, DeepLinkParameters.textItem).orEmpty()) {
                if (isBlank()) null
                else HintBottomDialogCmd(
                    title = getParameterValue(uri, DeepLinkParameters.titleItem).toTextWrapper(),
                    message = toTextWrapper(),
                )
            }

            // Identical to the index 21 branch.
            24 -> with(getOpeningFormat(uri)) {
                LineNavCmd(
                    sportId = getParameterValue(uri, DeepLinkParameters.sportIdItem)?.toIntOrNull() ?: -1,
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            // Needs only the opening format, so it always yields a balance command.
            25 -> with(getOpeningFormat(uri)) {
                BalanceNavCmd(
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            // The id value is passed as the raw string, without parsing, and stays null when
            // absent.
            26 -> with(getOpeningFormat(uri)) {
                NotificationsNavCmd(
                    deferredMessageId = getParameterValue(uri, DeepLinkParameters.idItem),
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            // Sport id follows the same rule: absent or non-integer becomes -1.
            27 -> with(getOpeningFormat(uri)) {
                ResultsNavCmd(
                    sportId = getParameterValue(uri, DeepLinkParameters.sportIdItem)?.toIntOrNull() ?: -1,
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                )
            }

            else -> with(getOpeningFormat(uri)) {
                // The fallback reads nothing from the query besides the opening format and always
                // opens deposit payments with an analytics bundle.
                DepositPaymentsNavCmd(
                    screen = Screen.DEEPLINK,
                    forceOther = forceOther,
                    fromBackStack = fromBackStack,
                    deeplinkAnalyticsBundle = uri.toAnalyticsBundle(from),
                )
            }
        }
    }
}
