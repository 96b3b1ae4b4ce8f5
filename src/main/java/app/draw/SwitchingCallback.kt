/*
 * Acts as a single zero-argument callback whose invoke dispatches on kind and casts first and
 * second to whatever the chosen branch needs. Some branches forward a click or selection to a
 * contract, view model or lambda and return Unit. Others build and return a value, such as an API
 * request object, a navigation stack list or Koin parameters, without using it further. Most casts
 * are unchecked, so a wrong type for a kind throws ClassCastException when invoke runs, not at
 * construction. Kinds 0 through 28 have their own branches, and every other value, negatives
 * included, reaches the championship toggle.
 */
package app.draw

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import app.compat.SystemAccessors
import app.stories.StoriesPreloadCallback
import app.stories.StoriesStateUpdater
import com.olimp.app.R
import com.work.adminapi.api.EventApi
import com.work.adminapi.api.impl.EventApiImpl
import com.work.adminapi.api.impl.GifApiImpl
import com.work.adminapi.api.impl.LiveChatApiImpl
import com.work.adminapi.api.impl.MediaApiImpl
import com.work.adminapi.api.impl.PromoCodeApiImpl
import com.work.adminapi.api.impl.UserApiImpl
import com.work.adminapi.model.PopupBanner
import com.work.adminapi.request.ForceRefreshTokenRequest
import com.work.adminapi.request.LogSelectedGifRequest
import com.work.adminapi.request.LogoutRequest
import com.work.adminapi.request.PromoCodeByDeviceIdRequest
import com.work.adminapi.request.SeenPopupBannerRequest
import com.work.adminapi.request.SendEventRequest
import com.work.api.model.HistoryItem
import com.work.api.model.Match
import com.work.api.model.SpecialOffer
import com.work.api.model.Transaction
import com.work.app.AppSession
import com.work.app.model.AuthBundle
import com.work.app.model.CountryInfo
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.RegistrationBundle
import com.work.app.model.Screen
import com.work.app.model.ServerLanguage
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.model.toNavCmdWithEvents
import com.work.app.other.resolveContextString
import com.work.app.report.event.ClickBalanceEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.report.event.stories.ClickStoryEvent
import com.work.app.report.event.stories.StorySeenType
import com.work.app.ui.allGamesFlow.event.AllGameItemListener
import com.work.app.ui.allGamesFlow.item.AllGameItem
import com.work.app.ui.amountDialogFlow.AmountDialogContract
import com.work.app.ui.amountDialogFlow.HideAmountSheetAction
import com.work.app.ui.authorization.root.RealRootComponent
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.promoMedia.item.PMStoriesItem
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.common.uiMenu.item.UIMenuItem
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.ui.mainMatchesFlow.event.FavouritesEvents
import com.work.app.ui.mainMatchesFlow.event.MainMatchesEvents
import com.work.app.ui.mainMatchesFlow.item.MainFavouriteItem
import com.work.app.ui.mainMatchesFlow.item.TopMatchOutrightItem
import com.work.app.ui.mainMatchesFlow.item.TopToggleChampionshipItem
import com.work.app.ui.paymentFlow.PaymentsContract
import com.work.app.ui.paymentFlow.item.PaymentItem
import com.work.app.ui.paymentFlow.item.PaymentTile
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.ui.specialOffersFlow.SpecialOffersContract
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.item.BonusItem
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract
import com.work.app.util.copyToClipboard
import org.koin.core.parameter.parametersOf

/**
 * Shared callback whose behaviour is selected by [kind]; [first] and [second] are the captured values.
 */
class SwitchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    /**
     * The return type is Any? because branches differ: Unit for side effects, a request or list
     * for builders, the listener's own result for kind 17 and true for kind 28.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A null controller makes the whole story branch a no-op that still returns Unit.
                val controller = first as StoriesComponentController?
                if (controller != null) {
                    val item = second as PMStoriesItem
                    val index = item.index
                    val screen = AppSession.currentScreen
                    val stories = item.stories
                    val allStories = item.allStories
                    // Only the first element of the story's source is inspected. A story with no
                    // elements logs nothing and loads nothing.
                    val element = stories.source.elements.firstOrNull()
                    if (element != null) {
                        val id = stories.id
                        // Reported positions are one-based: the item at index 0 is logged as
                        // position 1.
                        val position = index + 1
                        val name = stories.name
                        // A story counts as unwatched when the statistics storage has no seen
                        // record for its id.
                        val type = if (controller.statisticsStorage.getSeenStories(stories.id) == null) {
                            StorySeenType.UNWATCHED
                        } else {
                            StorySeenType.WATCHED
                        }
                        // The click is logged before either loading call is made.
                        controller.appReport.logEvent(ClickStoryEvent(id, type, position, screen, name, null))
                        // Branching is on the enum ordinal. Ordinal 0 loads an image through Coil,
                        // 1 loads a video, and any other ordinal throws
                        // NoWhenBranchMatchedException.
                        when (element.type.ordinal) {
                            0 -> {
                                // Each loader gets a state updater and two preload callbacks. The
                                // image path uses updater variant 0 with preload variants 0 and 1,
                                // while the video path uses updater variant 1 with preload
                                // variants 2 and 3.
                                val stateUpdater = StoriesStateUpdater(controller, stories, 0)
                                val preloadCallback = StoriesPreloadCallback(controller, stories, allStories, 0)
                                val secondPreloadCallback = StoriesPreloadCallback(controller, stories, allStories, 1)
                                controller.storiesElementLoader.loadImageWithCoil(
                                    element,
                                    stateUpdater as () -> Unit,
                                    preloadCallback,
                                    secondPreloadCallback,
                                    controller,
                                )
                            }
                            1 -> {
                                val preloadCallback = StoriesPreloadCallback(controller, stories, allStories, 2)
                                val stateUpdater = StoriesStateUpdater(controller, stories, 1)
                                val secondPreloadCallback = StoriesPreloadCallback(controller, stories, allStories, 3)
                                controller.storiesElementLoader.loadVideo(
                                    element,
                                    stateUpdater as () -> Unit,
                                    preloadCallback,
                                    secondPreloadCallback,
                                    controller,
                                )
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }
            // Repeats the given history entry's bet through the history view model.
            1 -> {
                (first as AbstractHistoryViewModel).repeatBet((second as HistoryItem))
                Unit
            }
            // Available bonuses go to onBonusClick and unavailable ones to onBonusInfoClick. If
            // second is not a BonusesContract, nothing happens.
            2 -> {
                (first as BonusItem).isAvailable
                    .let { available ->
                        if (available) {
                            (second as? BonusesContract)?.onBonusClick(first.bonus)
                        } else {
                            (second as? BonusesContract)?.onBonusInfoClick(first.bonus)
                        }
                    }
                Unit
            }
            3 -> {
                // Each API event is copied field for field, and an empty list yields a request
                // with no events. The request also carries the app key and package taken from the
                // API instance.
                val events = (first as List<EventApi.Event>)
                    .map { SendEventRequest.Event(it.name, it.timestamp, it.parameters) }
                val api = second as EventApiImpl
                SendEventRequest(events, api.appKey, api.appPackage)
            }
            // Kinds 4 and 5 only build a request from the given string and the API's package name.
            // Nothing is sent here.
            4 -> {
                LogSelectedGifRequest(
                    (first as String),
                    (second as GifApiImpl).appPackage,
                )
            }
            5 -> {
                ForceRefreshTokenRequest(
                    (first as String),
                    (second as LiveChatApiImpl).appPackage,
                )
            }
            6 -> {
                val banner = first as PopupBanner
                val params = banner.params
                val mediaApi = second as MediaApiImpl
                // Boolean flags are encoded as the strings "1" and "0". A new-user install with an
                // unauthorized user therefore sends "1" for the first flag and "0" for the second.
                SeenPopupBannerRequest(
                    params.deviceId,
                    params.bundleId,
                    params.installId,
                    if (params.isNewUserInstall) "1" else "0",
                    params.languageId,
                    if (params.isAuthorized) "1" else "0",
                )
            }
            7 -> {
                // The platform comes from the promo code API's config, and only the code string
                // comes from first.
                PromoCodeByDeviceIdRequest(
                    (first as String),
                    (second as PromoCodeApiImpl).config.platform,
                )
            }
            8 -> {
                val api = second as UserApiImpl
                val config = api.config
                val os = config.os
                val device = config.device
                val languageId = api.provider.getCode()
                // The OS name is fixed to "Android". Every other field comes from the user API's
                // config, its device data or the language provider's current code.
                LogoutRequest(
                    (first as String),
                    "Android",
                    api.appPackage,
                    config.platform,
                    os.version,
                    device.installId,
                    config.application.versionName,
                    device.uuid,
                    device.name,
                    languageId,
                )
            }
            9 -> {
                // Missing arguments fall back to a new AuthBundle, an empty phone and no SMS at
                // start.
                val arguments = second as Bundle?
                val authBundle = if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.let { SystemAccessors.getAuthBundle(it) as AuthBundle? } ?: AuthBundle()
                } else {
                    arguments?.getSerializable("auth_bundle") as? AuthBundle ?: AuthBundle()
                }
                val initPhone = arguments?.getString("init_phone") ?: ""
                val trySendSmsAtStart = arguments?.getBoolean("try_send_sms_at_start") ?: false
                // Only "SIGN_UP" and "SIGN_IN" are recognised. Sign-up starts with an empty phone
                // and an empty registration bundle.
                val startConfig = when (arguments?.getString("start_destination")) {
                    "SIGN_UP" -> RealRootComponent.ChildConfig.SignUpConfig("", authBundle, RegistrationBundle.empty)
                    "SIGN_IN" -> RealRootComponent.ChildConfig.SignInConfig(initPhone, authBundle, trySendSmsAtStart)
                    else -> null
                }
                // The result is always a one-element list. A missing or unknown destination yields
                // the same sign-in config that "SIGN_IN" would.
                if (startConfig != null) {
                    listOf(startConfig)
                } else {
                    listOf(RealRootComponent.ChildConfig.SignInConfig(initPhone, authBundle, trySendSmsAtStart))
                }
            }
            10 -> {
                // The balance click event is attached to the navigation command, so the lambda
                // receives both together.
                val event = ClickBalanceEvent((first as Screen))
                val navCmd = BalanceNavCmd().toNavCmdWithEvents(event)
                (second as Function1<NavCmdWithEvents, Unit>)
                    .invoke(navCmd)
                Unit
            }
            11 -> {
                // The float is truncated toward zero, so 1.7 selects index 1 (ONLY_INCREASED).
                // Values that truncate to anything outside 0–2 apply no strategy.
                val index = (second as MutableFloatState).floatValue.toInt()
                val contract = first as CoefficientChangedOnBetProcessContract
                when (index) {
                    0 -> contract.applyStrategy(StrategyOfChangedCoefficient.NONE)
                    1 -> contract.applyStrategy(StrategyOfChangedCoefficient.ONLY_INCREASED)
                    2 -> contract.applyStrategy(StrategyOfChangedCoefficient.ALL)
                }
                Unit
            }
            12 -> {
                (first as CoefficientChangedOnBetProcessContract).openScreen((second as Screen))
                Unit
            }
            // Kinds 13 and 14 differ only in whether the clicked entry is a list item or a tile. A
            // missing payments contract makes the click a no-op.
            13 -> {
                (first as? PaymentsContract)?.onPaymentClicked(
                    (second as PaymentItem).uiOrder,
                    second.payment,
                )
                Unit
            }
            14 -> {
                (first as? PaymentsContract)?.onPaymentClicked(
                    (second as PaymentTile).uiOrder,
                    second.payment,
                )
                Unit
            }
            15 -> {
                (first as Function1<CountryInfo, Unit>)
                    .invoke((second as CountryInfo))
                Unit
            }
            16 -> {
                // The offer is read from the State when invoke runs, so the latest value is
                // passed, not the one present when the callback was built.
                val offer = (second as State<SpecialOffer>).value
                (first as SpecialOffersContract).onOfferClick(offer)
                Unit
            }
            // Unlike the other click branches, this returns whatever onFavoriteClick returns.
            17 -> {
                (first as AllGameItemListener).onFavoriteClick((second as AllGameItem).model)
            }
            // With a null contract the safe call skips evaluating the argument, so second is cast
            // to UIMenuItem only when a contract is present.
            18 -> {
                (first as UIMenuContract?)?.onMenuItemClick((second as UIMenuItem).menuItem)
                Unit
            }
            19 -> {
                (first as UIMenuContract?)?.navigateWithEvents(navCmdWithEvents = (second as NavCmdWithEvents))
                Unit
            }
            20 -> {
                // The sheet is hidden only when save returns true. A failed save leaves it open.
                if ((first as AmountDialogContract).save()) {
                    (second as HideAmountSheetAction)
                        .invoke()
                }
                Unit
            }
            21 -> {
                (first as LanguageSettingsViewModel).changeLanguage((second as ServerLanguage))
                Unit
            }
            22 -> {
                val page = first as ContentUiState.Page
                val bridge = (second as ResultsContract).bridge
                // Returns Koin parameters holding the page's sport and the results bridge, in that
                // order.
                parametersOf(
                    page.sport,
                    bridge,
                )
            }
            23 -> {
                (first as Function1<String, Unit>)
                    .invoke((second as String))
                Unit
            }
            24 -> {
                (first as OrdinarViewModel).openScreen((second as Screen))
                Unit
            }
            25 -> {
                val id = (second as Transaction).id
                // The clip label is resolved with a null context argument, while the Toast uses
                // the context passed as first.
                val label = R.string.information.resolveContextString(null)
                val context = first as Context
                // The Toast text reflects whether copyToClipboard returned true, and it is shown
                // with the long duration in either case.
                Toast.makeText(
                    context,
                    if (context.copyToClipboard(id, label)) R.string.copied else R.string.err_clipboard_not_allowed,
                    Toast.LENGTH_LONG,
                ).show()
                Unit
            }
            // Kinds 26 and 27 both report the click as coming from the match name. Only the item
            // type holding the match differs.
            26 -> {
                (first as? MatchEvents)?.onMatchClick(
                    (second as MainFavouriteItem).match,
                    ClickMatchEvent.From.MATCH_NAME,
                )
                Unit
            }
            27 -> {
                (first as? MatchEvents)?.onMatchClick(
                    (second as TopMatchOutrightItem).match,
                    ClickMatchEvent.From.MATCH_NAME,
                )
                Unit
            }
            28 -> {
                (first as? FavouritesEvents)?.onFavouriteToggle((second as Match))
                // Returns true whether or not a favourites listener was present.
                true
            }
            else -> {
                (first as? MainMatchesEvents)?.onChampionshipToggle((second as TopToggleChampionshipItem).champId)
                Unit
            }
        }
    }
}
