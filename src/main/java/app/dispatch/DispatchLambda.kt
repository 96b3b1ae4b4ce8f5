/*
 * Packs many small callbacks into one Function1 object, where the integer kind picks a branch of a
 * single when expression and two captured values, primary and secondary, are cast back to concrete
 * types inside that branch. The branches cover Ktor client setup, Compose cache drawing and state,
 * forwarding of clicks and dialog-close results to event handlers, error-screen building, a
 * WebView factory, Koin-backed component creation and construction of several API request objects.
 * Each invocation gets its result only from its argument, the two captured values and calls made
 * on them. Kind 5 builds a second instance with kind 6 while the draw cache is built, so those two
 * branches run as a pair.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.arkivanov.decompose.ComponentContext
import com.sellanor.chatsdk.src.data.core.KtorNetworkClient
import com.olimp.app.R
import com.work.adminapi.api.impl.UserApiImpl
import com.work.adminapi.model.StoreParams
import com.work.adminapi.request.StoreRequest
import com.work.adminapicore.AdminUser
import com.work.api.CouponApi.AddEntry
import com.work.api.impl.BonusInfoApiImpl
import com.work.api.impl.CouponApiImpl
import com.work.api.model.Match
import com.work.api.model.isLive
import com.work.api.request.AddToCouponRequest
import com.work.api.request.BonusInfoRequest
import com.work.api.request.RepeatToCouponRequest
import com.work.app.databinding.ActivityShareBetBinding
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.ErrorMessage
import com.work.app.model.OnClosedWith
import com.work.app.model.navCmd.CleanNetworkInstancesNavCmd
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.AuthErrorHandler
import com.work.app.repository.impl.SessionRepositoryImpl
import com.work.app.ui.authorization.flows.session_sign_in.RealSessionSignInComponent
import com.work.app.ui.authorization.root.RealRootComponent
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.app.ui.betFlow.success.model.BetSuccessCDR
import com.work.app.ui.bonusInfoDialogFlow.model.BonusInfoCDR
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarUiStateHelper
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarUiStateHolder
import com.work.app.ui.common.event.ListSimpleClick
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.item.ListSimpleIslandItem
import com.work.app.ui.common.item.SettingChangeableItem
import com.work.app.ui.common.item.SettingInformativeItem
import com.work.app.ui.common.item.SettingNavigableItem
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.InfoCDR
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.KeyWordsCDR
import com.work.app.ui.editChannelFlow.model.EditChannelCDR
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.notificationsFlow.event.NotificationEvents
import com.work.app.ui.notificationsFlow.item.NotificationItem
import com.work.app.ui.searchMatchesFlow.event.SearchMatchesEvents
import com.work.app.ui.searchMatchesFlow.item.SearchQueryItem
import com.work.app.ui.secret.SecretContract
import com.work.app.ui.secret.item.SecretCellItem
import com.work.app.ui.secret.item.SecretPlatformAndSecretItem
import com.work.app.ui.secret.item.SecretTestModeItem
import com.work.app.ui.shareBetFlow.ShareBetActivity
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateContentMapper
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCore.widget.errorView.toActionList
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.webView.WebAppInterfaceCompose
import com.work.app.util.applySentryLink
import com.work.app.util.vibrate
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import org.koin.core.component.get
import org.koin.core.error.ClosedScopeException
import org.koin.core.error.NoDefinitionFoundException
import app.callbacks.ActivityCallback
import app.network.HttpRetryPlugin

/**
 * Function1 shared by several captured lambdas: [kind] selects the body,
 * [primary] and [secondary] hold its captured values.
 */
class DispatchLambda(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : Function1<Any?, Any?> {

    /**
     * Every cast here is a plain as except the primary cast in kind 13, so a kind paired with
     * captured values or an argument of other types throws ClassCastException when invoked, not
     * when constructed. The result is the branch's last expression, or Unit where a branch ends in
     * a statement.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 configures a Ktor HttpClientConfig: primary must be the network client and
        // secondary the Application, and each is passed into the configuration object of one
        // plugin.
        0 -> arg.let { x ->
            val klient: KtorNetworkClient = primary as KtorNetworkClient
            val application: Application = secondary as Application
            x.let { y ->
                (y as HttpClientConfig<*>).run {
                    // Plugins are installed in this order: logging, content negotiation, request
                    // retry, then HTTP cache, each with its configuration supplied by another
                    // class.
                    install(Logging, LoggingConfigLambda(0))
                    install(ContentNegotiation, DispatchingLambda(klient, 0))
                    install(HttpRequestRetry, HttpRetryPlugin(4))
                    install(HttpCache, DispatchingLambda(application, 1))
                }
            }
        }
        // Kind 1 maps a coefficient-changed UI state through the holder's helper, using the
        // holder's coefficient strategy and the action-button state from the captured
        // StatesBundle.
        1 -> (arg as CoefficientChangedOnBetProcessUiState).let {
            val holder: OrdinarUiStateHolder = primary as OrdinarUiStateHolder
            it.let { x: CoefficientChangedOnBetProcessUiState ->
                (secondary as OrdinarUiStateHelper.StatesBundle).let { y: OrdinarUiStateHelper.StatesBundle ->
                    holder.uiStateHelper.toCoefficientChangedState(
                        strategy = holder.coefficientStrategy,
                        actionButtonState = y.actionButtonState,
                    )
                }
            }
        }
        // Kind 2 forwards a click on a search-query item as removal of that item's query.
        2 -> (arg as FlexibleCallback).let {
            (primary as SearchMatchesEvents).onQueryRemoved((secondary as SearchQueryItem).searchQuery)
        }
        // Kinds 3, 4, 18, 25 and 26 all pass a dialog close result to handleDialogClosed and
        // differ only in which CDR type secondary is cast to, so pairing one of these kinds with
        // another CDR type fails at that cast.
        3 -> (arg as OnClosedWith).let {
            (primary as NavCmdEvents)
                .handleDialogClosed(onClosedWith = it, cdr = secondary as BetSuccessCDR)
        }
        4 -> (arg as OnClosedWith).let {
            (primary as NavCmdEvents)
                .handleDialogClosed(onClosedWith = it, cdr = secondary as InfoCDR)
        }
        // Kind 5 is a draw-cache block: the outline is computed once per cache pass from the
        // current size, layout direction and density, and is rebuilt only when Compose invalidates
        // the cache, such as on a size change, while the color is read later at draw time.
        5 -> (arg as CacheDrawScope).let {
            val shape: Shape = primary as Shape
            val animated: State<*> = secondary as State<*>
            // The cast to DrawScope.() -> Unit below works because a function type with a receiver
            // is Function1<DrawScope, Unit> at runtime, and this class implements Function1.
            it.run {
                val outline = shape.createOutline(
                    size = size,
                    layoutDirection = layoutDirection,
                    density = this,
                )
                // Kind 6 draws the outline and returns Unit, so it serves as the draw block
                onDrawBehind(DispatchLambda(6, outline, animated) as DrawScope.() -> Unit)
            }
        }
        // Kind 6 fills the captured outline with the Color held by the captured State; reading
        // value inside the draw block ties redraws to that state without rebuilding the outline.
        6 -> (arg as DrawScope).let {
            val animated: State<*> = secondary as State<*>
            it.run { drawOutline(primary as Outline, animated.value as Color) }
        }
        // Kind 7 passes the notification item's message to onNotificationSelected when primary is
        // non-null; with a null primary nothing is called and the result is still Unit.
        7 -> (arg as NavCmd).let {
            (primary as NotificationEvents?)?.onNotificationSelected(
                (secondary as NotificationItem).message,
            )
            Unit
        }
        // Kind 8 captures the shared bet view's content; that view must already be laid out, since
        // Bitmap.createBitmap rejects a zero width or height.
        8 -> (arg as View).let {
            val binding = primary as ActivityShareBetBinding
            val sharedView = binding.shareBetView
            val dataContent = sharedView.dataContent
            val activity = secondary as ShareBetActivity
            val callback = ActivityCallback(activity, 4)
            // Render the bet content into a bitmap and hand it to the callback
            val bitmap = Bitmap.createBitmap(dataContent.width, dataContent.height, Bitmap.Config.ARGB_8888)
            // Drawing onto a Canvas backed by the ARGB_8888 bitmap copies the view's current
            // pixels, transparency included, at its laid-out size; for example, a 720 by 400 view
            // gives a 720 by 400 bitmap.
            dataContent.draw(Canvas(bitmap))
            callback.invoke(bitmap)
            Unit
        }
        // Kind 9 is a view factory that returns the captured WebView instead of creating one from
        // the given Context.
        9 -> (arg as Context).let {
            val webView = primary as WebView
            // Both -1 values are MATCH_PARENT, so the WebView fills its FrameLayout parent.
            webView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            // Page JavaScript reaches the captured interface object under the global name
            // webInterface.
            webView.addJavascriptInterface(secondary as WebAppInterfaceCompose, "webInterface")
            webView
        }
        // Kind 10 fills an error-screen builder for a network failure, with primary used as the
        // link id and secondary as an optional action id.
        10 -> (arg as ErrorUiStateBuilder).let {
            it.title = R.string.err_network_title.toTextWrapper()
            it.applySentryLink(primary as String)
            it.subtitle = R.string.err_network_message.toTextWrapper()
            it.lottieProvider = NoConnectionLottieProvider
            it.quaternaryButtonText = R.string.refresh.toTextWrapper()
            // With secondary 7, the button gets [ById(7), the clean-network action]; with null,
            // filterNotNull drops the first slot and only the clean-network action remains, so the
            // refresh button is always shown with at least one action.
            val retryAction = (secondary as Int?)?.let { x: Int -> Action.ById(x) }
            it.quaternaryButtonAction = arrayOf(
                retryAction,
                CleanNetworkInstancesNavCmd().toAction(),
            ).filterNotNull().toActionList()
            it.isQuaternaryButtonVisible = true
        }
        // Kind 11 builds a generic error screen from the captured ErrorMessage, using its uuid for
        // the link and its message as the subtitle.
        11 -> (arg as ErrorUiStateBuilder).let {
            val err = primary as ErrorMessage
            it.title = R.string.error.toTextWrapper()
            it.applySentryLink(err.uuid)
            it.subtitle = err.message
            it.lottieProvider = WarningLottieProvider
            (secondary as Int?)?.let { x: Int ->
                it.quaternaryButtonText = R.string.refresh.toTextWrapper()
                // The refresh button's text, action and visibility are set only when secondary
                // holds an id; with null they keep whatever the builder already had.
                it.quaternaryButtonAction = Action.ById(resId = x)
                it.isQuaternaryButtonVisible = true
            }
            Unit
        }
        // Kind 12 forwards a list click with the data of the captured island item.
        12 -> (arg as FlexibleCallback).let {
            (primary as ListSimpleClick).onItemClick((secondary as ListSimpleIslandItem).data)
        }
        // Kind 13 navigates to the changeable item's navCmd; because primary uses as?, a primary
        // that is null or not NavCmdEvents skips navigation and the branch still returns Unit.
        13 -> (arg as Boolean).let {
            (primary as? NavCmdEvents)?.navigate(
                navCmd = (secondary as SettingChangeableItem).navCmd,
            )
            Unit
        }
        // Kind 14 handles a long click on an informative item by navigating to its
        // longClickNavCmd.
        14 -> (arg as FlexibleCallback).let {
            (primary as NavCmdEvents).navigate(
                navCmd = (secondary as SettingInformativeItem).longClickNavCmd,
            )
        }
        // Kind 15 hands the navigable item's command together with its events to
        // navigateWithEvents.
        15 -> (arg as FlexibleCallback).let {
            (primary as NavCmdEvents).navigateWithEvents(
                navCmdWithEvents = (secondary as SettingNavigableItem).navCmdWithEvents,
            )
        }
        // Kind 16 calls onMatchClick with the captured Match for any argument, null included.
        16 -> (arg as Throwable?).let {
            (primary as HistoryViewModel).onMatchClick(secondary as Match)
        }
        // Kind 17 rebuilds the force-update content for each progress state, always with the
        // captured url.
        17 -> (arg as ProgressUiState).let { progress ->
            (primary as ForceUpdateContentMapper).createContent(
                url = secondary as String,
                progressState = progress,
            )
        }
        18 -> (arg as OnClosedWith).let {
            (primary as NavCmdEvents).handleDialogClosed(
                onClosedWith = it,
                cdr = secondary as KeyWordsCDR,
            )
        }
        // Kind 19 copies a secret cell by navigating to a CopyToClipboardNavCmd built from the
        // cell's value and title.
        19 -> (arg as FlexibleCallback).let {
            val item = secondary as SecretCellItem
            (primary as NavCmdEvents).navigate(
                navCmd = CopyToClipboardNavCmd(item.value, item.title),
            )
        }
        // Kind 20 navigates to the platform-and-secret item's own navCmd.
        20 -> (arg as FlexibleCallback).let {
            (primary as NavCmdEvents).navigate(
                navCmd = (secondary as SecretPlatformAndSecretItem).navCmd,
            )
        }
        // Kind 21 passes the inverse of the test mode's current state: enabled gives
        // setLoading(false) and disabled gives setLoading(true).
        21 -> (arg as FlexibleCallback).let {
            (primary as SecretContract).setLoading(!(secondary as SecretTestModeItem).testModeState.isEnabled)
        }
        // Kind 22 builds a StoreRequest; run makes the AdminUser the receiver, so login below is
        // that user's login.
        22 -> (arg as AdminUser).let {
            it.run {
                val userApiImpl = primary as UserApiImpl
                val deviceConfig = userApiImpl.deviceConfig
                val os = deviceConfig.os
                val params = secondary as StoreParams
                // Device fields come from the API's device config and account fields from the
                // captured StoreParams; push tokens are copied in order into
                // StoreRequest.PushToken, and an empty token list gives an empty one.
                StoreRequest(
                    login = login,
                    role = "Android",
                    balance = params.balance,
                    prjId = userApiImpl.appPackage,
                    platform = deviceConfig.platform,
                    osVersion = os.version,
                    deviceId = deviceConfig.device.installId,
                    prjVersion = "248.0",
                    deviceUuid = deviceConfig.device.uuid,
                    deviceName = deviceConfig.device.name,
                    providerId = userApiImpl.provider.id(),
                    currency = params.currencyId,
                    phoneLast4 = params.phoneLast4,
                    pushTokens = params.pushTokens.map { t -> StoreRequest.PushToken(t.type, t.token) },
                    email = params.email,
                    phone = params.phone,
                )
            }
        }
        // Kind 23 creates the session sign-in component from the root's SessionSignInConfig, whose
        // authBundle it passes on, and the captured ComponentContext.
        23 -> (arg as KoinComponentFactory).let {
            val cfg = primary as RealRootComponent.ChildConfig.SessionSignInConfig
            // A closed scope or missing definition leaves the error handler unset
            val errorHandler: AuthErrorHandler? = try {
                KoinComponentFactory.get<AuthErrorHandler>()
            } catch (e: ClosedScopeException) {
                null
            } catch (e: NoDefinitionFoundException) {
                null
            }
            // Unlike the error handler lookup, the repository and message handler lookups are not
            // wrapped in try, so a failure to resolve either propagates to the caller.
            val repo: SessionRepositoryImpl = it.get()
            val messageHandler: LoginErrorMessageHandler = it.get()
            RealSessionSignInComponent(
                componentContext = secondary as ComponentContext,
                authBundle = cfg.authBundle,
                authErrorHandler = errorHandler,
                sessionRepository = repo,
                errorMessageHandler = messageHandler,
            )
        }
        // Kind 24 stores a new float only when it differs from the anchor and vibrates once per
        // change: with the anchor at 0.5, an input of 0.5 does nothing, 1.0 sets the anchor to 1.0
        // and vibrates, and a second 1.0 does nothing.
        24 -> (arg as Float).let {
            val anchor = secondary as MutableFloatState
            if (it != anchor.floatValue) {
                anchor.floatValue = it
                (primary as Context).vibrate(effectId = 1, duration = 10L)
            }
        }
        25 -> (arg as OnClosedWith).let {
            (primary as NavCmdEvents).handleDialogClosed(
                onClosedWith = it,
                cdr = secondary as BonusInfoCDR,
            )
        }
        26 -> (arg as OnClosedWith).let {
            (primary as NavCmdEvents).handleDialogClosed(
                onClosedWith = it,
                cdr = secondary as EditChannelCDR,
            )
        }
        // Kind 27 builds a BonusInfoRequest; primary must be a decimal integer string, for example
        // "42" gives externalId 42, and toInt throws NumberFormatException otherwise.
        27 -> (arg as String?).let { text ->
            val externalId = (primary as String).toInt()
            secondary.let { sec ->
                (sec as BonusInfoApiImpl).run {
                    // The app key and provider id are read from the captured BonusInfoApiImpl
                    // through run.
                    BonusInfoRequest(
                        externalId = externalId,
                        appKey = appKey,
                        providerId = provider.id(),
                    )
                }
            }
        }
        // Kind 28 builds a repeat-bet request: the incoming string becomes papaId, the captured
        // bet id goes through the API's betIdFormatter, and the key, site and provider come from
        // the CouponApiImpl.
        28 -> (arg as String).let { session ->
            (primary as CouponApiImpl).run {
                RepeatToCouponRequest(
                    papaId = session,
                    betId = betIdFormatter.format(secondary as String),
                    appKey = appKey,
                    siteId = siteId,
                    providerId = provider.id(),
                )
            }
        }
        else -> (arg as String).let { session ->
            val entry = primary as AddEntry
            // The else branch handles every kind not listed above, including 29 and up and any
            // negative kind, as an add-to-coupon request built from the captured AddEntry and the
            // incoming session string.
            secondary.let { sec ->
                (sec as CouponApiImpl).run {
                    // The coupon JSON is built from the stake's apid, its coefficient string and
                    // whether the match type is live; the tournament id is the match's sport id,
                    // and the variant comes from anyHandicap.toBetFlag().
                    AddToCouponRequest(
                        amount = entry.amount,
                        tournamentId = entry.match.sport.id,
                        couponJson = buildCouponJson(
                            aid = entry.stake.apid,
                            value = entry.stake.coefficient.valueString,
                            isLive = entry.match.type.isLive(),
                        ),
                        papaId = session,
                        appKey = appKey,
                        siteId = siteId,
                        providerId = provider.id(),
                        variant = entry.anyHandicap.toBetFlag(),
                    )
                }
            }
        }
    }
}
