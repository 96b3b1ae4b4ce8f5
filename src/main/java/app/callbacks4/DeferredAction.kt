/*
 * Packs one UI callback into a function object. The integer opcode picks which branch of invoke
 * runs, and the untyped target and payload are cast to whatever that branch needs. Nothing runs
 * when the object is built: every cast and every side effect happens only on invoke, so a wrong
 * pairing shows up only then, as a ClassCastException. Some branches return Unit and others return
 * a value such as a string, a list, a Boolean or a fraction, so callers get Any?. Opcodes 0
 * through 28 each have a branch, and every other value goes to the help-dialog branch.
 */
package app.callbacks4

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import coil3.fetch.Fetcher
import com.olimp.app.R
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.LinkModel
import com.work.app.model.OnClosedWith
import com.work.app.model.CountryInfo
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.navigation.events.hideOrdinar
import com.work.app.other.resolveContextString
import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.ui.amountDialogFlow.impl.AmountDialogContractImpl
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryComponent
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInComponent
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContract
import com.work.app.ui.customApiUrlFlow.item.CustomApiUrlItem
import com.work.app.ui.enterPromoCodeFlow.EnterPromoCodeContract
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract
import com.work.app.ui.fastBetConfigureFlow.model.FastBetConfigureCDR
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.other.MatchPageItem
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.readBoolean
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.ui.screensFlow.item.ScreensItem
import com.work.app.ui.selectCountryFlow.item.SelectCountryItem
import com.work.app.ui.selectCountryFlow.item.SelectCountryItemCallback
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertCDR
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomCDR
import com.work.app.uiCoreCompose.components.hintBottomDialog.util.HintBottomDialogUiStateBuilder
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldUIState
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.util.copyToClipboard
import com.work.app.util.vibrate
import kotlin.reflect.KClass

/**
 * Zero-argument action that, depending on [opcode], runs one of several UI callbacks
 * using [target] and [payload].
 */
class DeferredAction(
    val opcode: Int,
    val target: Any?,
    val payload: Any?,
) : () -> Any? {

    /**
     * The same opcode must always be built with the same two argument types. A plain as throws on
     * a mismatch, while the as? casts in opcodes 0 and 27 just skip the call.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> {
            // A null target, or one that is not a SelectCountryItemCallback, makes the safe cast
            // give null, so the selection is dropped without error.
            val callback = target as FlexibleCallback?
            (callback as? SelectCountryItemCallback)?.onCountrySelected(
                (payload as SelectCountryItem).countryInfo
            )
            // Returned explicitly so the branch yields Unit whether or not the callback ran.
            Unit
        }

        1 -> {
            val content = target as ContentUiState.Data
            val pagerState = payload as PagerState
            // Indexes pages with the Int from pagerState.j(). An index outside pages throws, and
            // otherwise the branch returns that page's hasContent result.
            content.pages[pagerState.j()].hasContent()
        }

        // Only the function type of target is checked at runtime, because the List<CountryInfo>
        // parameter type is erased.
        2 -> (target as (List<CountryInfo>) -> Unit)(
            (payload as PhoneTextFieldUIState).displayedCountryInfo
        )

        3 -> (target as PopupWindowsHost).dismiss(
            payload as PopupWindowRoute,
        )

        4 -> run {
            val focusManager = target as FocusManager
            val component = payload as NewPasswordComponent
            // Focus is cleared first, without forcing it, and only then does the component act.
            // Opcodes 13 and 25 follow the same order with their own components.
            focusManager.clearFocus(false)
            component.applyPassword()
        }

        5 -> {
            val contract = target as CustomApiUrlContract
            val item = payload as CustomApiUrlItem
            contract.deleteEntry(item.entry)
        }

        6 -> {
            val contract = target as EnterPromoCodeContract
            val onFinished = payload as () -> Unit
            // dismiss is called before onFinished, the same order opcode 11 uses with its own
            // dialog and callback.
            contract.dismiss()
            onFinished()
        }

        7 -> {
            val contract = target as EnterPromoCodeContract
            val text = payload as String
            contract.textField.setText(text)
        }

        8 -> {
            val matchViewState = payload as MatchViewState
            // target is only type-checked here. The dialog is built from payload alone and shown
            // on the last dialog host.
            target as MatchViewModel
            ComposeDialogRoutingBridge.showDialogOnLastHost(
                HintBottomCDR(
                    HintBottomDialogUiStateBuilder().apply {
                        // The title comes from a string resource and the message from the match
                        // view state's info text, both wrapped as text wrappers.
                        title(R.string.comment.toTextWrapper())
                        msg(matchViewState.infoText.toTextWrapper())
                    }.build()
                )
            )
        }

        9 -> {
            // Three steps in fixed order: hide with the UI_AND_DATA strategy, vibrate with
            // arguments 1 and 100L, then run the payload callback.
            hideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
            (target as Context).vibrate(1, 100L)
            (payload as () -> Unit)()
        }

        10 -> {
            val item = target as MatchPageItem
            val repository = payload as MatchRepositoryImpl
            // Whatever this call returns becomes the value of the branch.
            org.koin.core.parameter.a(
                item.matchTab,
                item.fromScreen,
                repository,
            )
        }

        11 -> {
            val dialog = target as TimeFilterDialogContract
            val onNavCmd = payload as () -> Unit
            dialog.dismiss()
            onNavCmd()
        }

        12 -> {
            val factory = target as Fetcher.Factory<*>
            val type = payload as KClass<*>
            // Returns a one-element list that pairs the factory with the KClass from payload.
            listOf(Pair(factory, type))
        }

        13 -> run {
            val focusManager = target as FocusManager
            val phoneRecoveryComponent = payload as PhoneRecoveryComponent
            focusManager.clearFocus(false)
            phoneRecoveryComponent.onBackPressed()
        }

        14 -> {
            (target as LinksViewModel).linksStorage.onLinkSelected(
                (payload as LinkModel).id,
            )
        }

        15 -> {
            val viewState = target as MutableState<Boolean>
            // Acts as a toggle. A true flag just becomes false. A false flag becomes true, and the
            // current time in epoch milliseconds goes to the long state, so the timestamp is
            // written only when the flag turns on.
            if (viewState.readBoolean()) {
                viewState.value = false
            } else {
                viewState.value = true
                (payload as MutableLongState).y(
                    System.currentTimeMillis(),
                )
            }
            Unit
        }

        16 -> {
            val errorUiState = target as ErrorUiState
            // A blank or empty error code is skipped and nothing is copied. Otherwise the code is
            // copied along with the error_code string, which is resolved with a null argument.
            errorUiState.errorCode.takeIf { it.isNotBlank() }?.let {
                (payload as Context).copyToClipboard(
                    it,
                    R.string.error_code.resolveContextString(null),
                )
            }
            Unit
        }

        17 -> (payload as MutableState<Boolean?>).run {
            // The shared state is reset to null before target is called with false.
            value = null
            (target as (Boolean) -> Unit)(false)
        }

        18 -> {
            // Requests the opposite of the current visibility: a value of true asks for false, and
            // false asks for true.
            val visible = (payload as State<Boolean>).value
            (target as ScreensContract).setSearchVisible(!visible)
        }

        19 -> NavController.NavControllerNavigatorState.i(
            target as NavController.NavControllerNavigatorState,
            payload as NavBackStackEntry,
        )

        20 -> {
            target as AmountDialogContractImpl
            val dialogContract = payload as FastBetConfigureDialogContract
            // resetToStep1 runs only when save returns true. When save returns false, this branch
            // leaves the configure dialog alone.
            if (target.save()) {
                dialogContract.resetToStep1()
            }
            Unit
        }

        21 -> {
            val dialogContract = target as FastBetConfigureDialogContract
            val function = payload as () -> Unit
            // Fast bet is enabled before the payload callback runs.
            dialogContract.enableFastBet()
            function()
        }

        22 -> {
            // NoProgress yields an empty string. Any other state multiplies the Float from d() by
            // 100 and truncates it toward zero, so 0.457 gives "45 %".
            if (target is ProgressUiState.NoProgress) {
                ""
            } else {
                "${((payload as Animatable<Float, *>).d() * 100).toInt()} %"
            }
        }

        23 -> {
            // Worked example: with offset -300 and the drawer value at -150, the fraction is (-150
            // + 300) / (0 + 300) = 0.5, and a value past either end clamps to 0 or 1. An offset of
            // 0 divides by zero: an infinite result is clamped, but 0/0 gives NaN, which coerceIn
            // passes through unchanged.
            val offset = (payload as MutableFloatState).a()

            // Fraction of the drawer's travel between the given offset and 0, clamped to [0, 1].
            (((target as DrawerState).b.g()
                - offset)
                    / (0f
                - offset)).coerceIn(0f, 1f)
        }

        24 -> {
            (target as DialogNavigator).i(
                payload as NavBackStackEntry,
                false,
            )
            // Returned so the branch yields Unit whatever the navigator call returns.
            Unit
        }

        25 -> run {
            val focusManager = target as FocusManager
            val component = payload as SessionSignInComponent
            focusManager.clearFocus(false)
            // Uses the same clear-then-act order as opcodes 4 and 13.
            component.onSignInClick()
        }

        26 -> {
            // Reports the fast-bet dialog as closed with OnClosedWith.nothing through the nav
            // events. Opcode 28 does the same for an alert dialog.
            handleDialogClosed(
                target as NavCmdEvents,
                OnClosedWith.nothing,
                payload as FastBetConfigureCDR,
            )
        }

        27 -> {
            // Works like opcode 0: a null or differently typed callback skips the navigation
            // command silently.
            val callback = target as FlexibleCallback?

            (callback as? ScreensContract)?.onNavCmd((payload as ScreensItem).navCmd)
            Unit
        }

        28 -> {
            handleDialogClosed(
                target as NavCmdEvents,
                OnClosedWith.nothing,
                payload as AlertCDR,
            )
        }

        else -> {
            // Reached for any opcode outside 0 to 28, negatives included. The payload is the help
            // dialog's button model, and its link is passed to onAction.
            val button = payload as com.work.app.ui.helpOfUserFlow.model.ContentUiState.Button
            (target as HelpOfUserDialogContract).onAction(button.link)
        }
    }
}
