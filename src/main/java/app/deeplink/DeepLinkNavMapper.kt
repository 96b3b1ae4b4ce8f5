/*
 * Turns an incoming deep-link Uri into a navigation command object, with the integer kind fixed at
 * construction choosing which command to build. Each call reads query values through the static
 * helpers of AbstractDeepLinkAnalyzer: getParameterValue for single parameters and
 * getOpeningFormat for the forceOther and fromBackStack flags. Those values are packed into one
 * NavCmd. A null result means the link lacks data that the chosen kind requires. Only the payment
 * kinds use the injected analyzer, to read the current user and ask its payments mapper for a
 * payment; every other branch depends only on the Uri.
 */
package app.deeplink

import android.net.Uri
import com.work.api.ext.toSport
import com.work.api.model.CasinoPage
import com.work.api.model.Championship
import com.work.api.model.WebGamePage
import com.work.app.com.work.app.deepLink.CPaymentsDeepLinkParameters
import com.work.app.deepLink.CDeepLinkParameters
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer.Companion.getOpeningFormat
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer.Companion.getParameterValue
import com.work.app.deepLink.impl.DeepLinkAnalyzerImpl
import com.work.app.model.CasinoBundle
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.Defaults
import com.work.app.model.Screen
import com.work.app.model.WebGameBundle
import com.work.app.model.WebGamesBundle
import com.work.app.model.navCmd.AllGamesNavCmd
import com.work.app.model.navCmd.BetGamesNavCmd
import com.work.app.model.navCmd.CasinoNavCmd
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.ESportsNavCmd
import com.work.app.model.navCmd.FBroMoneyNavCmd
import com.work.app.model.navCmd.FanBattleNavCmd
import com.work.app.model.navCmd.FantasySportNavCmd
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.navCmd.LineNavCmd
import com.work.app.model.navCmd.LiveGamesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.OddinNavCmd
import com.work.app.model.navCmd.PaymentDeepLinkNavCmd
import com.work.app.model.navCmd.PromotionsNavCmd
import com.work.app.model.navCmd.RulesNavCmd
import com.work.app.model.navCmd.SportGamesTvNavCmd
import com.work.app.model.navCmd.TwainSportNavCmd
import com.work.app.model.navCmd.WebGameNavCmd
import com.work.app.model.navCmd.WebGamesNavCmd
import com.work.app.model.navCmd.WithdrawalPaymentsNavCmd
import com.work.app.model.toCasinoPageType
import com.work.app.model.toPaymentDirection
import com.work.app.util.parseUri
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toLong

/**
 * Implementing Function2 lets callers invoke an instance like a lambda, as mapper(uri, callFrom).
 * Kind values 0 to 20 have their own branches, and any other value gets the same fantasy-sport
 * command as kind 1.
 */
class DeepLinkNavMapper(
    val analyzer: DeepLinkAnalyzerImpl,
    val kind: Int
) : Function2<Uri, DeepLinkAnalyzer.CallFrom, Any?> {

    /**
     * Returns a NavCmd typed as Any?, or null when a parameter that the selected kind needs is
     * missing, blank or not convertible.
     */
    override fun invoke(uri: Uri, callFrom: DeepLinkAnalyzer.CallFrom): Any? {
        // Kind is fixed per instance, so every call on one mapper takes the same branch, and only
        // the uri contents change the result.
        return when (kind) {
            // A missing or blank id gives null. The opening format is read only after the id
            // check, so a rejected link never has its format parsed.
            0 -> {
                val idStr = getParameterValue(uri, DeepLinkParameters.idItem)
                when {
                    idStr.isNullOrBlank() -> null
                    else -> {
                        val format = getOpeningFormat(uri)
                        WebGameNavCmd(
                            forceOther = format.forceOther,
                            fromBackStack = format.fromBackStack,
                            webGameBundle = WebGameBundle(idStr)
                        )
                    }
                }
            }
            // Like the other flag-only kinds (15, 18, 19 and 20), this branch reads nothing from
            // the uri except the opening format.
            1 -> {
                val format = getOpeningFormat(uri)
                FantasySportNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            // Builds the same command as kind 0 from the same parameters, with the same null on a
            // missing or blank id.
            2 -> {
                val idStr = getParameterValue(uri, DeepLinkParameters.idItem)
                when {
                    idStr.isNullOrBlank() -> null
                    else -> {
                        val format = getOpeningFormat(uri)
                        WebGameNavCmd(
                            forceOther = format.forceOther,
                            fromBackStack = format.fromBackStack,
                            webGameBundle = WebGameBundle(idStr)
                        )
                    }
                }
            }
            // Dispatches on the page parameter, lowercased so that Line and LINE both match. An
            // absent page or an unlisted value falls to the else branch and yields null.
            3 -> {
                when (getParameterValue(
                    uri,
                    CDeepLinkParameters.pageItem
                )?.lowercase()) {
                    "line" -> {
                        // "sel[]=" is normalized to "sel=" before the parameters are read
                        val uriStr = uri.toString().replace("sel[]=", "sel=")
                        // If the rewritten string cannot be parsed back, the original uri is used,
                        // so the parameters below are then read without the rewrite.
                        val uriModify = uriStr.parseUri() ?: uri
                        // Both values go through the toLong helper on a nullable string, and the
                        // when below treats a null result as absent.
                        val selItem = getParameterValue(uriModify, CDeepLinkParameters.selItem).toLong()
                        val midItem = getParameterValue(uriModify, CDeepLinkParameters.midItem).toLong()

                        // sel takes precedence over mid. A link whose sel gives 12 and mid gives 5
                        // opens championship 12 and ignores 5. With neither value, the plain line
                        // screen opens.
                        when {
                            selItem != null -> {
                                // The championship is built from the id alone with empty name
                                // fields and sport from 0.toSport(), so the target screen receives
                                // only the id from the link.
                                ChampMatchesNavCmd(
                                    champMatchesParameters = ChampMatchesParameters.forLineAndLive(
                                        sport = 0.toSport(),
                                        championship = Championship(selItem, "", "", null)
                                    ),
                                    champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS
                                )
                            }
                            midItem != null -> {
                                // The match is opened by id, with a null first argument,
                                // Screen.DEEPLINK as the source and the default match chain.
                                MatchNavCmd(
                                    null,
                                    midItem,
                                    Screen.DEEPLINK,
                                    Defaults.matchChain
                                )
                            }
                            else -> {
                                LineNavCmd()
                            }
                        }
                    }
                    "bonus" -> PromotionsNavCmd()
                    "rules" -> RulesNavCmd()
                    "history" -> HistoryNavCmd()
                    "skyward" -> BetGamesNavCmd(gameId = "91")
                    "betgames" -> {
                        // A missing id is passed on as a null gameId instead of rejecting the
                        // link.
                        val idStr = getParameterValue(uri, DeepLinkParameters.idItem)
                        BetGamesNavCmd(gameId = idStr)
                    }
                    "aviatrix" -> SportGamesTvNavCmd(product = "nft-aviatrix")
                    "spribegames" -> {
                        // Only an id that converts to 8 maps to a game, and any other number or a
                        // missing id gives null. This command is built without the opening flags,
                        // so WebGameNavCmd uses its own defaults for them.
                        when (getParameterValue(uri, DeepLinkParameters.idItem)
                            ?.toInt()) {
                            8 -> WebGameNavCmd(webGameBundle = WebGameBundle("35"))
                            else -> null
                        }
                    }
                    "account" -> {
                        // The action is lowercased before matching, so IN and in both open
                        // deposits; any other action, or none, gives null.
                        when (getParameterValue(uri, CDeepLinkParameters.actionItem)
                            ?.lowercase()) {
                            "in" -> DepositPaymentsNavCmd()
                            "out" -> WithdrawalPaymentsNavCmd()
                            else -> null
                        }
                    }
                    else -> null
                }
            }
            // gameId is passed as read, while sportId and tournamentId go through toInt, so any of
            // the three can reach the command as null. Nothing here rejects the link.
            4 -> {
                val format = getOpeningFormat(uri)
                OddinNavCmd(
                    gameId = getParameterValue(uri, DeepLinkParameters.idItem),
                    sportId = getParameterValue(uri, CDeepLinkParameters.sportIdSnakeItem).toInt(),
                    tournamentId = getParameterValue(uri, CDeepLinkParameters.tournamentIdItem).toInt(),
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            // Reads the same parameters as kind 4 in the same way but builds an ESportsNavCmd.
            5 -> {
                val format = getOpeningFormat(uri)
                ESportsNavCmd(
                    gameId = getParameterValue(uri, DeepLinkParameters.idItem),
                    sportId = getParameterValue(uri, CDeepLinkParameters.sportIdSnakeItem).toInt(),
                    tournamentId = getParameterValue(uri, CDeepLinkParameters.tournamentIdItem).toInt(),
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            // Builds the same ESportsNavCmd as kind 5 from the same parameters.
            6 -> {
                val format = getOpeningFormat(uri)
                ESportsNavCmd(
                    gameId = getParameterValue(uri, DeepLinkParameters.idItem),
                    sportId = getParameterValue(uri, CDeepLinkParameters.sportIdSnakeItem).toInt(),
                    tournamentId = getParameterValue(uri, CDeepLinkParameters.tournamentIdItem).toInt(),
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            // Same command and same null-on-blank-id rule as kinds 0 and 2.
            7 -> {
                val idStr = getParameterValue(uri, DeepLinkParameters.idItem)
                when {
                    idStr.isNullOrBlank() -> null
                    else -> {
                        val format = getOpeningFormat(uri)
                        WebGameNavCmd(
                            forceOther = format.forceOther,
                            fromBackStack = format.fromBackStack,
                            webGameBundle = WebGameBundle(idStr)
                        )
                    }
                }
            }
            // Kind 3 opens this bundle through its spribegames page only when the id is 8. This
            // kind opens it unconditionally and also carries the opening flags.
            8 -> {
                val format = getOpeningFormat(uri)
                WebGameNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack,
                    webGameBundle = WebGameBundle("35")
                )
            }
            9 -> {
                val format = getOpeningFormat(uri)
                // The game id is the first non-null of three parameters, checked in order. An
                // empty value counts as present and stops the chain, and if all three are absent
                // gameId is null.
                BetGamesNavCmd(
                    gameId = getParameterValue(uri, DeepLinkParameters.idItem)
                        ?: getParameterValue(uri, CDeepLinkParameters.gameIdItem)
                        ?: getParameterValue(uri, CDeepLinkParameters.gameIdSnakeItem),
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            // Opens the web games list on the V_SPORTS page; no parameter other than the opening
            // format is read.
            10 -> {
                val format = getOpeningFormat(uri)
                WebGamesNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack,
                    webGamesBundle = WebGamesBundle(WebGamePage.V_SPORTS)
                )
            }
            11 -> {
                val pageId = getParameterValue(uri, DeepLinkParameters.idItem)
                val pageTypeStr = getParameterValue(uri, DeepLinkParameters.typeItem)
                // The casino page is dropped only when both id and type are absent. If only one is
                // present, a CasinoPage is still built with the other field as read, and the type
                // string goes through toCasinoPageType even when it is null.
                val casinoPage = when {
                    pageId == null && pageTypeStr == null -> null
                    else -> CasinoPage(
                        id = pageId,
                        type = pageTypeStr.toCasinoPageType()
                    )
                }
                // The path parameter becomes the first CasinoBundle argument and may be null
                // independently of the page.
                val casinoCocktailKey = getParameterValue(uri, CDeepLinkParameters.pathItem)
                val format = getOpeningFormat(uri)
                CasinoNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack,
                    casinoBundle = CasinoBundle(casinoCocktailKey, casinoPage)
                )
            }
            // Each step of the chain must yield a value: a current user, a non-blank id used as
            // the order id, a direction that toPaymentDirection accepts, and a payment from
            // mapPayment. A null at any step makes the whole branch null. The full opening format
            // and the source uri go into the command rather than split flags.
            12 ->
                analyzer.userRepository.getUser()?.let { user ->
                    AbstractDeepLinkAnalyzer
                        .getParameterValue(uri, DeepLinkParameters.idItem)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { orderId ->
                            AbstractDeepLinkAnalyzer
                                .getParameterValue(uri, DeepLinkParameters.directionItem)
                                .toPaymentDirection()
                                ?.let { direction ->
                                    analyzer
                                        .paymentsMapper
                                        .mapPayment(user, orderId, direction, null)
                                        ?.let { payment ->
                                            PaymentDeepLinkNavCmd(
                                                payment = payment,
                                                openingFormat = getOpeningFormat(uri),
                                                sourceDeepLink = uri
                                            )
                                        }
                                }
                        }
                }
            13 -> {
                // A missing close-current parameter gives false, so the current screen is kept
                // unless the link sets the flag.
                val closeCurrent = AbstractDeepLinkAnalyzer
                    .getParameterValue(uri, CPaymentsDeepLinkParameters.closeCurrentItem)
                    ?.toBoolean()
                    ?: false
                val format = getOpeningFormat(uri)
                FBroMoneyNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack,
                    closeCurrent = closeCurrent
                )
            }
            // Same chain and result as kind 12: a user, a non-blank order id, a parsed direction
            // and a mapped payment must all be present, otherwise null.
            14 ->
                analyzer.userRepository.getUser()?.let { user ->
                    AbstractDeepLinkAnalyzer
                        .getParameterValue(uri, DeepLinkParameters.idItem)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { orderId ->
                            AbstractDeepLinkAnalyzer
                                .getParameterValue(uri, DeepLinkParameters.directionItem)
                                .toPaymentDirection()
                                ?.let { direction ->
                                    analyzer.paymentsMapper.mapPayment(
                                            user,
                                            orderId,
                                            direction,
                                            null
                                        )?.let { payment ->
                                                PaymentDeepLinkNavCmd(
                                                    payment = payment,
                                                    openingFormat = getOpeningFormat(uri),
                                                    sourceDeepLink = uri
                                                )
                                            }
                                }
                        }
                }
            15 -> {
                val format = getOpeningFormat(uri)
                TwainSportNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            // Kinds 16 and 17 build the same FAST_GAMES list command, differing from kind 10 only
            // in the page.
            16 -> {
                val format = getOpeningFormat(uri)
                WebGamesNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack,
                    webGamesBundle = WebGamesBundle(WebGamePage.FAST_GAMES)
                )
            }
            17 -> {
                val format = getOpeningFormat(uri)
                WebGamesNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack,
                    webGamesBundle = WebGamesBundle(WebGamePage.FAST_GAMES)
                )
            }
            18 -> {
                val format = getOpeningFormat(uri)
                LiveGamesNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            19 -> {
                val format = getOpeningFormat(uri)
                FanBattleNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            20 -> {
                val format = getOpeningFormat(uri)
                AllGamesNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
            else -> {
                // Any kind outside 0 to 20, negative values included, lands here and yields the
                // same command as kind 1, so this fallback never returns null.
                val format = getOpeningFormat(uri)
                FantasySportNavCmd(
                    forceOther = format.forceOther,
                    fromBackStack = format.fromBackStack
                )
            }
        }
    }
}
