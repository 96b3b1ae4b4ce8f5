/*
 * Routes a one-argument callback to one of many behaviours chosen by an integer kind, with the
 * receiving object held as an untyped target. Each call casts the argument and the target to the
 * types its branch expects and then either performs a side effect, such as forwarding a click to a
 * view holder's listener or navigating, or builds and returns a value such as a request, a
 * validation message or a grid span. Branches that only perform side effects fall through to the
 * shared Unit result at the end. Kind and target are fixed at construction, so a target of the
 * wrong type for its kind throws ClassCastException in any branch that reaches the cast.
 */
package app.ui.callbacks4

import android.app.Activity
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.DisposableEffectScope
import com.olimp.app.R
import com.work.api.impl.LanguageApiImpl
import com.work.api.impl.MatchApiImpl
import com.work.api.impl.SpecialOffersApiImpl
import com.work.api.impl.TopMatchesApiImpl
import com.work.api.model.SpecialOffer
import com.work.api.request.LanguagesRequest
import com.work.api.request.LiveMatchesRequest
import com.work.api.request.SpecialOffersRequest
import com.work.api.request.TopMatchesRequest
import com.work.app.model.FilterResetType
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.SecretQuestion
import com.work.app.model.User
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogComponent
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.NeedAuthItem
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.common.uiMenu.impl.UIMenuViewModel
import com.work.app.ui.common.uiMenu.model.AppBarUiState
import com.work.app.ui.common.viewHolder.MatchNoFiltersVH
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.ui.editChannelFlow.impl.EditChannelContractImpl
import com.work.app.ui.emailFlow.change.EmailChangeContract
import com.work.app.ui.emailFlow.change.impl.EmailChangeViewModel
import com.work.app.ui.emailFlow.change.model.EmailChangeStep
import com.work.app.ui.imageViewerFlow.ImageViewerActivity
import com.work.app.ui.livechatFlow.LCButtonView
import com.work.app.ui.livechatFlow.viewHolder.LCMessageDocumentAgentVH
import com.work.app.ui.livechatFlow.viewHolder.LCMessageDocumentCustomerVH
import com.work.app.ui.livechatFlow.viewHolder.LCMessageImageAgentVH
import com.work.app.ui.livechatFlow.viewHolder.LCMessageImageCustomerVH
import com.work.app.ui.livechatFlow.viewHolder.LCMessageRichAgentVH
import com.work.app.ui.livechatFlow.viewHolder.LCMessageTextCustomerVH
import com.work.app.ui.qlFlow.quickLogin.QuickLoginFragment
import com.work.app.ui.registrationCurrencyFlow.viewHolder.RegistrationCurrencyViewHolder
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.ui.secret.nested.accessDialog.impl.AccessDialogContractImpl
import com.work.app.ui.splashFlow.SplashDelegateContract
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataViewModel
import com.work.app.ui.verificationFlow.success.VerificationSuccessFragment
import com.work.app.uiCore.input.FocusStrategy
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.emailRegex
import io.ktor.utils.io.ByteChannel

// Replaces 30 lambdas (kind 0-29); all per-instance data in target.
class CallbackDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is always cast even where the branch ignores it, so a wrong argument type
     * throws before any work is done; returns inside the inline with blocks leave invoke itself,
     * not just the block.
     */
    override fun invoke(it: Any?): Any? {
        // Any kind not matched below, including negative values, lands in the else branch and
        // treats target as a grid item.
        when (kind) {
            0 -> {
                // An argument that is not a SecretQuestion, including null, is ignored and the
                // target is never cast.
                if (it is SecretQuestion) {
                    val question = it
                    with(target as VerificationPersonalDataViewModel) {
                        // The question is stored before postState so the posted state already
                        // contains it; focus then moves to the answer field.
                        viewStateImpl.secretQuestion = question
                        postState()
                        requestFocusDelayed(R.id.secret_question_answer_edit_text, FocusStrategy.FOCUS_AND_SCROLL)
                    }
                }
            }
            1 -> {
                val view = it as View
                with(target as LCMessageDocumentAgentVH) {
                    // A holder with no bound document or no listener does nothing.
                    val itemDocument = document ?: return Unit
                    val currentCallback = events ?: return Unit
                    currentCallback.onLinkOpened(itemDocument.url)
                }
            }
            2 -> {
                val view = it as View
                with(target as LCMessageDocumentCustomerVH) {
                    val itemMessage = message ?: return Unit
                    // The cast throws if the bound message is not a document message.
                    val type = itemMessage.type as LCMessageType.Document
                    val currentCallback = events ?: return Unit
                    // Every delivered or in-flight state opens the link, while ERROR asks the
                    // listener to resend the message instead.
                    when (itemMessage.state) {
                        LCMessageState.WAITING_FOR_DELIVERING,
                        LCMessageState.DELIVERING,
                        LCMessageState.DELIVERED_READ,
                        LCMessageState.DELIVERED_NOT_READ -> currentCallback.onLinkOpened(type.url)

                        LCMessageState.ERROR -> currentCallback.onMessageRetry(itemMessage)
                    }
                }
            }
            3 -> {
                val view = it as View
                with(target as LCMessageImageAgentVH) {
                    val itemDocument = document ?: return Unit
                    val currentCallback = events ?: return Unit
                    // This agent image holder copies the URL as text instead of opening it.
                    currentCallback.onTextCopy(itemDocument.url)
                }
            }
            4 -> {
                val view = it as View
                with(target as LCMessageImageCustomerVH) {
                    val itemMessage = message ?: return Unit
                    // The image message is still expected to carry a Document type, so any other
                    // type throws here.
                    val type = itemMessage.type as LCMessageType.Document
                    val currentCallback = events ?: return Unit

                    when (itemMessage.state) {

                        LCMessageState.WAITING_FOR_DELIVERING,
                        LCMessageState.DELIVERING,
                        LCMessageState.DELIVERED_READ,
                        LCMessageState.DELIVERED_NOT_READ -> currentCallback.onTextCopy(type.url)

                        LCMessageState.ERROR -> currentCallback.onMessageRetry(itemMessage)
                    }
                }
            }
            5 -> {
                val view = it as View
                // Clicks from views other than LCButtonView are dropped before the target is
                // touched.
                if (view !is LCButtonView) return Unit
                with(target as LCMessageRichAgentVH) {
                    val currentCallback = livechatEvents ?: return Unit
                    val currentItem = item ?: return Unit
                    // If the clicked button view has no button bound, the elvis returns before the
                    // listener is called.
                    currentCallback.onMessageButtonClicked(
                        currentItem.message,
                        view.button ?: return Unit
                    )
                }
            }
            6 -> {
                val view = it as View
                with(target as LCMessageTextCustomerVH) {
                    val itemMessage = message ?: return Unit
                    val currentCallback = livechatEvents ?: return Unit
                    // Only a failed message reacts to the click, by requesting a retry; all other
                    // states leave the click without effect.
                    when (itemMessage.state) {
                        LCMessageState.WAITING_FOR_DELIVERING,
                        LCMessageState.DELIVERING,
                        LCMessageState.DELIVERED_READ,
                        LCMessageState.DELIVERED_NOT_READ -> {
                        }

                        LCMessageState.ERROR -> currentCallback.onMessageRetry(itemMessage)
                    }
                }
            }
            7 -> {
                val activity = it as Activity
                with(target as QuickLoginFragment) {
                    // The activity is only type-checked; the view model is told that an activity
                    // became available.
                    viewModel.onActivityReceived()
                }
            }
            8 -> {
                val value = it as String
                with(target as AccessDialogContractImpl) {
                    // Returns an error text or null when valid; for example a blank input gives
                    // the empty-password message, and a non-blank input missing from the
                    // configured secret passwords gives the not-correct message.
                    return when {
                        value.isBlank() -> toTextWrapper(R.string.validation_password_is_empty)
                        remoteSettings.settingsFlow().value.featuresWithPasswordsSettings.secret.passwords.contains(
                            value
                        ) == false -> toTextWrapper(R.string.validation_password_is_not_correct)

                        else -> null
                    }
                }
            }
            9 -> {
                val error = it as Throwable?
                with(target as ErrorDialogComponent) {
                    // The dialog is dismissed for any error, including null.
                    dismissAction()
                }
            }
            10 -> {
                val event = it as NavCmdWithEvents
                with(target as UIMenuContract) {
                    navigateWithEvents(navCmdWithEvents = event)
                }
            }
            11 -> {
                val visible = it as Boolean
                with(target as EditChannelContractImpl) {
                    // Returns whatever the content mapper builds for the visibility flag.
                    return contentMapper.map(visible)
                }
            }
            12 -> {
                val offer = it as SpecialOffer
                // The argument is ignored and the result is built from target. A target with
                // placedBetCount 3 yields a copy with 4.
                with(target as SpecialOffer) {
                    return this.copy(placedBetCount = placedBetCount + 1)
                }
            }
            13 -> {
                val view = it as View
                // The lazily created view model is resolved and asked to finish the screen.
                with(target as VerificationSuccessFragment) {
                    (viewModelLazy.value as DefaultViewModel).navigate(navCmd = FinishNavCmd())
                }
            }
            14 -> {
                val currentUser = it as User?
                target as UIMenuViewModel
                // A null user maps to the unauthorized app bar state; any user maps to the
                // authorized state carrying that user.
                return when (currentUser) {
                    null -> AppBarUiState.Unauthorized
                    else -> AppBarUiState.Authorized(currentUser)
                }
            }
            15 -> {
                val view = it as View
                with(target as ImageViewerActivity) {
                    finish()
                }
            }
            16 -> {
                val view = it as View
                with(target as RegistrationCurrencyViewHolder) {
                    // Clicks before a currency is bound are ignored, and a missing listener also
                    // skips the call.
                    if (currency == null) return Unit
                    events?.onCurrencyClick()
                }
            }
            17 -> {
                // Returns the stored transform unchanged, whatever the transition scope is.
                it as AnimatedContentTransitionScope<*>
                target as ContentTransform
                return target
            }
            18 -> {
                val value = it as Throwable?
                with(target as () -> Any?) {
                    // The throwable is ignored; the stored function runs and its result is
                    // dropped, so this branch returns Unit.
                    invoke()
                }
            }
            19 -> {
                val cause = it as Throwable?
                if (cause != null) {
                    target as ByteChannel
                    // f is called with the cause only when c returns false.
                    if (!target.c()) target.f(cause)
                }
            }
            20 -> {
                val configuration = it as String
                target as LanguageApiImpl
                // The configuration string is ignored; the request uses the language held by the
                // target.
                return LanguagesRequest(target.language)
            }
            21 -> {
                it as String
                with(target as MatchApiImpl) {
                    // The string argument is ignored and the first page is always requested, with
                    // the time shift read fresh on each call.
                    return LiveMatchesRequest(
                        page = 1,
                        language = language,
                        sportId = sportId,
                        requestTimeShift = timeShiftProvider.getTimeShift(),
                    )
                }
            }
            22 -> {
                val typeId = it as String
                with(target as SpecialOffersApiImpl) {
                    // Unlike the other request builders, this one takes its type id from the
                    // argument.
                    return SpecialOffersRequest(
                        typeId = typeId,
                        language = language,
                        requestTimeShift = timeShiftProvider.getTimeShift(),
                    )
                }
            }
            23 -> {
                it as String
                with(target as TopMatchesApiImpl) {
                    return TopMatchesRequest(
                        language = language,
                        sportId = sportId,
                        timeShift = timeShiftProvider.getTimeShift(),
                    )
                }
            }
            24 -> {
                it as Function0<*>
                target as EmailChangeContract
                // The function argument is not called; the click is handled by the contract
                // itself.
                target.doClick()
            }
            25 -> {
                val scope = it as DisposableEffectScope
                val contract = target as SplashDelegateContract
                // Returns the effect result so that onSplashDisposed runs when the effect leaves
                // composition.
                return scope.onDispose { contract.onSplashDisposed() }
            }
            26 -> {
                val view = it as View
                with(target as MatchNoFiltersVH) {
                    // A click on the reset button asks the listener to reset filters, tagged as a
                    // reset-button click.
                    resetFilterEvents?.onResetFilter(FilterResetType.CLICK_BY_RESET_BUTTON)
                }
            }
            27 -> {
                val value = it as String
                with(target as EmailChangeViewModel) {
                    // Returns an error text or null; blank input gets a step-specific empty
                    // message, while non-blank input is only format-checked on Step1.
                    return when {
                        value.isBlank() -> {
                            when (stepFlow.value) {
                                is EmailChangeStep.Step1 -> toTextWrapper(R.string.validation_new_email_is_empty)

                                is EmailChangeStep.Step2 -> toTextWrapper(R.string.validation_code_from_current_email_is_empty)
                            }
                        }

                        else -> {
                            // On Step2 any non-blank code is accepted here, so "12" passes while
                            // on Step1 "abc" fails the email pattern.
                            if (stepFlow.value is EmailChangeStep.Step1) {
                                when (value.matches(emailRegex)) {
                                    false -> toTextWrapper(R.string.validation_email_is_not_correct)
                                    true -> null
                                }
                            } else null
                        }
                    }
                }
            }
            28 -> {
                val page = it as Int
                target as ContentUiState
                // Matches on each page's index field, not its list position; with pages indexed 3
                // and 5, an argument of 5 returns the sport id of the second page, and an index
                // with no page throws through the non-null assertion.
                return target.pages.firstOrNull { it.index == page }!!.sport.id
            }
            else -> {
                it as LazyGridItemSpanScope
                val item = target as FlexibleComposeItem
            // Error and need-auth items span two grid columns so they fill a full row in a
            // two-column grid; every other item spans one.
            return when (item) {
                    is ErrorItem, is NeedAuthItem -> GridItemSpan(2)
                    else -> GridItemSpan(1)
                }
            }
        }
        // Shared result for every branch that does not return its own value.
        return Unit
    }
}
