/*
 * Turns one call with a single argument into either a network request object or a UI side effect,
 * picked by caseIndex, with payload and owner supplying the other inputs. Cases 0 to 18 cast owner
 * to a specific API implementation and copy its platform and provider.version into the request,
 * mostly taking the session string from the argument. Cases 19 to 28, and every other index, drive
 * Compose state, dialogs and callbacks. All inputs are read through unchecked casts, so the index,
 * payload, owner and argument must match what that case expects, or the call throws. Nothing is
 * kept between calls, and each invoke builds a fresh result.
 */
package app.lambdas2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.arkivanov.decompose.value.Value
import com.olimp.app.R
import com.work.api.impl.BaseApiImpl
import com.work.api.impl.EmailApiImpl
import com.work.api.impl.FavouritesApiImpl
import com.work.api.impl.GamesApiImpl
import com.work.api.impl.HistoryApiImpl
import com.work.api.impl.LoginApiImpl
import com.work.api.impl.MatchApiImpl
import com.work.api.impl.MatchTypeFormatter
import com.work.api.impl.PromoCodeApiImpl
import com.work.api.impl.Recovery2ApiImpl
import com.work.api.impl.User2ApiImpl
import com.work.api.impl.UserApiImpl
import com.work.api.impl.VerificationApiImpl
import com.work.api.impl.WebGamesApiImpl
import com.work.api.model.CashOutIntent
import com.work.api.model.Match
import com.work.api.model.Message
import com.work.api.model.RecoveryCode
import com.work.api.model.RecoveryPassword
import com.work.api.model.Session
import com.work.api.model.Sport
import com.work.api.model.Transaction
import com.work.api.model.UserInfo
import com.work.api.model.WebGamePage
import com.work.api.request.BalanceRequest
import com.work.api.request.CashOutRequest
import com.work.api.request.FavouritesRequest
import com.work.api.request.FindOutCashOutRequest
import com.work.api.request.LobbyRequest
import com.work.api.request.MatchesTypesRequest
import com.work.api.request.ReadMessageRequest
import com.work.api.request.RecoveryChangePasswordRequest
import com.work.api.request.RecoveryCheckCodeRequest
import com.work.api.request.RecoveryCheckPhoneRequest
import com.work.api.request.RegisterPromoCodeRequest
import com.work.api.request.SearchMatchesRequest
import com.work.api.request.TransactionsRequest
import com.work.api.request.UserInfoRequest
import com.work.api.request.VSendEmailCodeRequest
import com.work.api.request.VerifyEmailRequest
import com.work.api.request.WebGamesLobbyRequest
import com.work.api.request.WebGamesRequest
import com.work.app.model.InteractionType
import com.work.app.model.OnClosedWith
import com.work.app.model.SystemBarsColors
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.balanceFlow.model.BalanceConstants
import com.work.app.report.event.payments.CancelTransactionStep2Event
import com.work.app.ui.common.contract.FavouritesContract
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.lineFlow.LineContract
import com.work.app.ui.lineFlow.model.FiltersUiState
import com.work.app.ui.popupBannerFlow.model.ContentUiState
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.secret.SecretContract
import com.work.app.ui.secret.unlock.UnlockDialogController
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipContent
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomCDR
import com.work.app.uiCoreCompose.components.hintBottomDialog.util.HintBottomDialogUiStateBuilder
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import com.work.app.util.vibrate
import app.pager.StateUpdateCallback

/**
 * caseIndex selects the branch in invoke, while payload and owner are held untyped and cast per
 * branch, so the same field means something different in each case.
 */
class ApiRequestFactory(
    val caseIndex: Int,
    val payload: Any,
    val owner: Any
) : Function1<Any?, Any> {

    /**
     * Accepts arguments in owner, payload, index order and forwards them unchanged to the primary
     * constructor, with owner typed as BaseApiImpl and payload as String.
     */
    constructor(owner: BaseApiImpl, payload: String, caseIndex: Int) : this(caseIndex, payload, owner)

    /**
     * Returns a request, a case-specific result or Unit; in the request cases v1 is the session
     * string, except where the session comes from payload or is not used at all.
     */
    override fun invoke(v1: Any?): Any {
        when (caseIndex) {
            0 -> return VerifyEmailRequest(
                code = payload as String,
                session = v1 as String,
                platform = (owner as EmailApiImpl).platform,
                languageId = owner.provider.version
            )
            // Removes by the favIds string alone with sportId and matchId null, unlike the
            // per-entry removal that identifies a favourite by sport and match.
            1 -> return FavouritesRequest(
                action = "remove",
                favIds = payload as String,
                sportId = null,
                matchId = null,
                session = v1 as String,
                platform = (owner as FavouritesApiImpl).platform,
                languageId = owner.provider.version
            )
            2 -> return LobbyRequest(
                product = payload as String,
                session = v1 as String,
                platform = (owner as GamesApiImpl).platform,
                languageId = owner.provider.version
            )
            3 -> return FindOutCashOutRequest(
                betId = payload as String,
                session = v1 as String,
                platform = (owner as HistoryApiImpl).platform,
                languageId = owner.provider.version
            )
            // The argument is ignored here, so this request carries no session, only the formatted
            // ids plus the owner's timeShift.
            4 -> {
                val calculatedTypes = payload as ArrayList<HistoryApiImpl.MatchTypeModel>
                // Each model is formatted by MatchTypeFormatter and the results are joined with
                // commas inside square brackets, so two models formatted as A and B give "[A,B]"
                // and an empty list gives "[]".
                val typesParam = calculatedTypes.joinToString(",", "[", "]",
                    transform = MatchTypeFormatter())
                return MatchesTypesRequest(
                    matchIds = typesParam,
                    platform = (owner as HistoryApiImpl).platform,
                    timeShift = owner.timeShift,
                    languageId = owner.provider.version
                )
            }
            5 -> {
                val cashOutReq = payload as CashOutIntent
                return CashOutRequest(
                    betId = cashOutReq.id,
                    amount = cashOutReq.amount,
                    session = v1 as String,
                    platform = (owner as HistoryApiImpl).platform,
                    languageId = owner.provider.version
                )
            }
            // The session comes from the Session in payload, not from the argument, which is
            // ignored.
            6 -> return UserInfoRequest(
                session = (payload as Session).value,
                platform = (owner as LoginApiImpl).platform,
                languageId = owner.provider.version
            )
            // The session is taken from the UserInfo's own session, and the argument is ignored.
            7 -> return BalanceRequest(
                session = (payload as UserInfo).session.value,
                platform = (owner as LoginApiImpl).platform,
                languageId = owner.provider.version
            )
            8 -> {
                val mapList = payload as ArrayList<Pair<*, *>>
                // This is the same bracketed join as case 4, but each item is transformed by
                // the pair's own bracketed form instead.
                val typesParamMap = mapList.joinToString(",", "[", "]",
                    transform = { "[" + it.first + "," + it.second + "]" })
                // For pairs (1,2) and (3,4) the ids become "[[1,2],[3,4]]"; string concatenation
                // turns a null pair component into the text null.
                return MatchesTypesRequest(
                    matchIds = typesParamMap,
                    platform = (owner as MatchApiImpl).platform,
                    timeShift = owner.timeShift,
                    languageId = owner.provider.version
                )
            }
            // No session is sent, and the argument is ignored; the query string passes through
            // unchanged.
            9 -> return SearchMatchesRequest(
                query = payload as String,
                platform = (owner as MatchApiImpl).platform,
                timeShift = owner.timeShift,
                languageId = owner.provider.version
            )
            10 -> return RegisterPromoCodeRequest(
                session = v1 as String,
                platform = (owner as PromoCodeApiImpl).platform,
                promoCode = payload as String,
                languageId = owner.provider.version
            )
            // The single payload string fills both the me and phone fields, and useBirthday is
            // always 0.
            11 -> return RecoveryCheckPhoneRequest(
                me = payload as String,
                phone = payload,
                platform = (owner as Recovery2ApiImpl).platform,
                languageId = owner.provider.version,
                useBirthday = 0
            )
            // The step number is fixed at 1 for code checks, and the phone and messageId come from
            // the same RecoveryCode as the code.
            12 -> {
                val codeData = payload as RecoveryCode
                return RecoveryCheckCodeRequest(
                    code = codeData.code,
                    step = 1,
                    phone = codeData.phone,
                    platform = (owner as Recovery2ApiImpl).platform,
                    messageId = codeData.messageId,
                    languageId = owner.provider.version
                )
            }
            // Password change is sent as step 2 and carries the token from RecoveryPassword rather
            // than a session.
            13 -> {
                val pwdData = payload as RecoveryPassword
                return RecoveryChangePasswordRequest(
                    step = 2,
                    token = pwdData.token,
                    password = pwdData.password,
                    platform = (owner as Recovery2ApiImpl).platform,
                    languageId = owner.provider.version
                )
            }
            // Always requests page 0, with the session taken from the Session in payload.
            14 -> return TransactionsRequest(
                page = 0,
                session = (payload as Session).value,
                platform = (owner as User2ApiImpl).platform,
                timeShift = owner.timeShift,
                languageId = owner.provider.version
            )
            15 -> return ReadMessageRequest(
                id = (payload as Message).id,
                session = v1 as String,
                platform = (owner as UserApiImpl).platform,
                languageId = owner.provider.version
            )
            16 -> return VSendEmailCodeRequest(
                email = payload as String,
                session = v1 as String,
                platform = (owner as VerificationApiImpl).platform,
                languageId = owner.provider.version
            )
            // This is the only request case that casts the session to a nullable String, so a null
            // argument reaches WebGamesRequest rather than throwing.
            17 -> {
                val gamePage = payload as WebGamePage
                // The when covers both WebGamePage constants, so every page maps to a fixed code
                // string.
                val pageCode = when (gamePage) {
                    WebGamePage.V_SPORTS -> "v-sport"
                    WebGamePage.FAST_GAMES -> "fast_games"
                }
                return WebGamesRequest(
                    page = pageCode,
                    session = v1 as String?,
                    platform = (owner as WebGamesApiImpl).platform,
                    languageId = owner.provider.version
                )
            }
            18 -> return WebGamesLobbyRequest(
                gameId = payload as String,
                session = v1 as String,
                platform = (owner as WebGamesApiImpl).platform,
                languageId = owner.provider.version
            )
            // Handles the favourite as a swipe interaction and vibrates the owner Context only
            // when the result asks for it; the result itself is returned.
            19 -> {
                val matchObj = v1 as Match
                val interactionType = InteractionType.SWIPE
                val result = (payload as FavouritesContract).handleFavourite(matchObj, interactionType)
                if (result.shouldVibrate) {
                    (owner as Context).vibrate(1, 20L)
                }
                return result
            }
            // Fills the builder in place with title from payload and subtitle from owner, which is
            // why this case returns Unit.
            20 -> {
                val uiBuilder = v1 as HintBottomDialogUiStateBuilder
                uiBuilder.title = payload as TextWrapper
                uiBuilder.subtitle = owner as TextWrapper
                return Unit
            }
            21 -> {
                val ev = v1 as OnClosedWith
                handleDialogClosed(payload as NavCmdEvents, ev, owner as HintBottomCDR)
                return Unit
            }
            // Luminance is in the range 0 to 1, and the bars count as light when it is at least
            // 0.5, so a white background (1.0) gives light and black (0.0) does not.
            22 -> {
                val effectScope = v1 as LifecycleResumePauseEffectScope
                val stateData = (owner as State<ContentUiState>).value
                val hslResult = ColorUtils.calculateLuminance(stateData.backgroundColor.toArgb())
                val isLight = !(hslResult < 0.5)
                val sysBarsValue = SystemBarsColors.Value(isLight, isLight)
                val uiFeaturesObj = payload as UiFeaturesHolder
                // Both system bar flags take the same value, and they are set on resume before the
                // pause cleanup is registered.
                uiFeaturesObj.systemBarsColors.value = sysBarsValue
                // The returned cleanup resets the bars to NotSet on pause or disposal, so the
                // colours apply only while the screen is resumed.
                return effectScope.onPauseOrDispose { uiFeaturesObj.systemBarsColors.value = SystemBarsColors.NotSet }
            }
            // The new count is stored first, and loading stops only when it reaches 0; any other
            // value leaves the loading state as it is.
            23 -> {
                val newVal = v1 as Int
                val counter = owner as MutableIntState
                counter.intValue = newVal
                if (counter.intValue == 0) {
                    val resultsContr = payload as ResultsContract
                    resultsContr.setLoading(false)
                }
                return Unit
            }
            // A non-null message is shown in the dialog and null closes it; either way the owner
            // state is then reset to null.
            24 -> {
                val errMsg = v1 as String?
                val dialogCtrl: UnlockDialogController = payload as SecretContract
                if (errMsg != null) {
                    dialogCtrl.showMessage(errMsg)
                } else {
                    dialogCtrl.close()
                }
                (owner as MutableState<String?>).value = null
                return Unit
            }
            // v1 is a character offset, and only the first url_tag annotation covering exactly
            // that offset is used; with none, nothing is called.
            25 -> {
                val offset = v1 as Int
                val span = (payload as AnnotatedString).getStringAnnotations("url_tag", offset, offset).firstOrNull()
                if (span != null) {
                    val url = span.item
                    (owner as Function1<Any, Any>).invoke(url)
                }
                return Unit
            }
            // The click action is only stored here, so the NO cancel event for this transaction is
            // logged when the button is pressed, not when the dialog is built.
            26 -> {
                val btnBuilder = v1 as AlertDialogModelBuilder.ButtonBuilder
                btnBuilder.label = R.string.no
                val trans = owner as Transaction
                val balVm = payload as BalanceViewModel
                val actionFn = { balVm.appReport.logEvent(CancelTransactionStep2Event(BalanceConstants.balanceScreen, CancelTransactionStep2Event.Action.NO, trans)) }
                btnBuilder.onClick = actionFn
                return Unit
            }
            // Entries are read once from the state's current value, and with a null key the items
            // are identified by position; each chip selects its own entry's time filter.
            27 -> {
                val lazyScope = v1 as LazyListScope
                val filtersState = payload as MutableState<FiltersUiState>
                val filterValues = filtersState.value
                val entries = filterValues.entries
                val contractObj = owner as LineContract
                lazyScope.items(entries, key = null) { entry ->
                    FilterChipContent(
                        label = entry.timeFilter.uiValue.unwrapCompose(),
                        selected = entry.isSelected,
                        onClick = { contractObj.selectTimeFilter(entry.timeFilter) },
                    )
                }
                return Unit
            }
            // The argument is ignored, and the sport held in owner is selected on the contract.
            28 -> {
                val contr = payload as LineContract
                contr.selectSport(owner as Sport)
                return Unit
            }
            else -> {
                // Any index outside 0 to 28, including a negative one, lands here and mirrors
                // every emitted value into the owner state through StateUpdateCallback.
                val stateHolder = owner as MutableState<Any?>
                val updateCb = StateUpdateCallback(stateHolder, 20)
                val subscription = (payload as Value<Any>).subscribe { updateCb(it) }
                // The subscription is cancelled when the effect leaves composition, so updates
                // stop reaching the state after disposal.
                return (v1 as DisposableEffectScope).onDispose { subscription.cancel() }
            }
        }
    }
}
