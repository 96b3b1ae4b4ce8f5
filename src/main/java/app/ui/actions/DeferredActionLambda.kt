/*
 * Bundles many small UI callbacks into one no-argument function: the constructor fixes a kind
 * code, a target and an argument, and invoke picks the branch for that kind, casts both values to
 * the types that branch expects and runs a single action. Most branches pass a field of a list
 * item to a listener, view model or callback. Branches that use a safe cast do nothing when the
 * target is null or of another type, while plain casts throw ClassCastException on a mismatch.
 * Kind 12 returns a newly built AnchoredDraggableState, and any kind outside 0 to 28 falls to the
 * last branch.
 */
package app.ui.actions

import android.app.Activity
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.media3.common.BasePlayer
import com.work.api.model.SystemVariant
import com.work.api.model.Transaction
import com.work.app.model.BetCurrency
import com.work.app.model.StakeModel
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.QLCreatePinCodeNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.payments.CancelTransactionStep2Event
import com.work.app.ui.balanceFlow.BalanceContract
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.balanceFlow.item.BonusItem
import com.work.app.ui.balanceFlow.item.FinishedTransactionItem
import com.work.app.ui.balanceFlow.model.BalanceConstants
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.configureSportsFlow.event.ConfigureSportsEvents
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportItem
import com.work.app.ui.customApiSignFlow.CustomApiSignViewState
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.ui.filesFlow.FilesContract
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.ui.lineFlow.item.LineChampItem
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.ui.mainMatchesFlow.utils.DragValue
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import com.work.app.ui.matchFlow.MatchDestination
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.callbacks.CategoryTagEvents
import com.work.app.ui.matchFlow.item.CategoryTagItem
import com.work.app.ui.matchFlow.item.TimelineErrorItem
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPW
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPWViewState
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPopupWindowViewModel
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContract
import com.work.app.ui.resultsFlow.nested.resultsPage.item.ResultItem
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.ui.santevaDialogFlow.model.ContentUiState
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import com.work.app.ui.webGamesFlow.event.WebGameListener
import com.work.app.ui.webGamesFlow.item.WebGameItem
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract
import com.work.app.uiCoreCompose.components.horizontalSports.item.SportItem
import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import com.work.jscheckerapi.model.JsCheck
import app.compose.widgets.SizeMapper
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import com.work.app.ui.sportFilterDialogFlow.item.SportItem as SportFilterItem
import java.util.ArrayList

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [argument].
 */
class DeferredActionLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Navigation to the PIN creation command is started before the caller's lambda runs, so
        // that lambda sees the navigation already requested.
        0 -> {
            (target as MainViewModel).navigate(navCmd = QLCreatePinCodeNavCmd())
            (argument as () -> Unit).invoke()
        }
        1 -> {
            (target as SportFilterDialogContract).dismiss()
            (argument as () -> Unit).invoke()
        }
        2 -> {
            (target as? WebGameListener)?.onGameClick((argument as WebGameItem).model)
            Unit
        }
        // The safe cast makes a null or differently typed target a silent no-op, but the argument
        // must still be a SportItem.
        3 -> {
            (target as? HorizontalSportsContract)?.onSportSelected((argument as SportItem).sport)
            Unit
        }
        // Records that the user chose NO on the second step of cancelling the given transaction;
        // nothing else is changed here.
        4 -> {
            (target as BalanceViewModel).analytics.send(
                CancelTransactionStep2Event(
                    BalanceConstants.balanceScreen,
                    CancelTransactionStep2Event.Action.NO,
                    argument as Transaction
                )
            )
            Unit
        }
        5 -> {
            (target as FilesContract).onFileClick(argument as Entry.EFile)
            Unit
        }
        // The stored bet is cleared first, and only then is the follow-up lambda invoked.
        6 -> {
            val p0 = target as FastBetPopupWindowViewModel
            p0.fastBetRepository.clearBet()
            (argument as () -> Unit).invoke()
        }
        // Acts only when the popup state holds a pending navCmd; with null nothing happens and the
        // popup stays visible.
        7 -> {
            val navCmd: AbstractNavCmd? = (target as MutableState<FastBetPWViewState>).value.navCmd
            if (navCmd != null) {
                val p0 = argument as FastBetPopupWindowViewModel
                // The popup is hidden only after navigation has been handed to the repository.
                p0.fastBetRepository.navigate(navCmd)
                FastBetPW.setVisible(false)
            }
            Unit
        }
        8 -> {
            (target as? SportFilterDialogContract)?.onSportClick((argument as SportFilterItem).sport)
            Unit
        }
        9 -> {
            val p0 = target as WGViewModel
            // The entries are copied into a new ArrayList so that the report receives a snapshot
            // that the clear below cannot empty.
            val errors = ArrayList(p0.reportEntries)
            p0.jsCheckerRepository.report(
                proof = argument as JsCheck,
                errors = errors
            )
            p0.reportEntries.clear()
        }
        10 -> {
            (target as? BalanceContract)?.showBonus((argument as BonusItem).bonus)
            Unit
        }
        11 -> {
            (target as? BalanceContract)?.onTransactionClick((argument as FinishedTransactionItem).transaction)
            Unit
        }
        // Builds a fresh draggable state whose anchors come from the state's density; a null
        // argument starts it at DragValue.SHRINK.
        12 -> {
            val p0 = target as TopMatchDraggableState
            val anchors = DraggableAnchors(SizeMapper(p0.density, 1))
            AnchoredDraggableState(argument as DragValue? ?: DragValue.SHRINK, anchors).let { collapsableState ->
                collapsableState
            }
        }
        13 -> {
            (target as ResultsPageContract?)?.onMatchClick((argument as ResultItem).match)
            Unit
        }
        14 -> {
            val p0 = target as? ConfigureSportsEvents
            if (p0 != null) {
                val p1 = argument as ConfigurableSportItem
                // The item's current checked flag decides the call: checked items are unpinned and
                // unchecked ones pinned.
                if (p1.isChecked) {
                    p0.unpinSport(p1.sport)
                } else {
                    p0.pinSport(p1.sport)
                }
            }
            Unit
        }
        15 -> {
            (target as? ChampEvents)?.onChampionshipClick(
                (argument as LineChampItem).sport,
                (argument as LineChampItem).championship
            )
            Unit
        }
        // The argument must be an Activity, or the cast throws.
        16 -> {
            (target as MatchDestination).applyAnimatedColors(argument as Activity)
            Unit
        }
        // Wraps the string with toTextWrapper and sends it through navigate as a clipboard copy
        // command.
        17 -> {
            (target as MatchViewModel).navigate(null, navCmd = CopyToClipboardNavCmd((argument as String).toTextWrapper()))
            Unit
        }
        18 -> {
            (target as (BetCurrency) -> Unit).invoke(argument as BetCurrency)
        }
        19 -> {
            (target as (SystemVariant) -> Unit).invoke(argument as SystemVariant)
        }
        // Focus is cleared without force before the basket retry is requested.
        20 -> {
            target as FocusManager
            target.clearFocus(false)
            (argument as BasketDialogContract).onRetry2()
            Unit
        }
        // Sends the inverse of the current flag, so isEnabled true leads to setEnabled(false) and
        // false to setEnabled(true).
        21 -> {
            val shouldToggleEnabledFieldState = !(argument as MutableState<CustomApiSignViewState>).value.isEnabled
            (target as CustomApiSignViewModel).setEnabled(shouldToggleEnabledFieldState)
            Unit
        }
        22 -> {
            (target as StakeModel?)?.let {
                (argument as (StakeModel) -> Unit).invoke(it)
            }
            Unit
        }
        // The callback runs only for a non-null StakeModel, which it receives as its argument.
        23 -> {
            // Exactly one of two paths runs, and each tells the callback which value it chose;
            // when the resolution menu is hidden and o0 does not return true, the callback is not
            // called.
            val p0 = target as ExoPlayerState
            val p1 = argument as (Boolean) -> Unit
            if (p0.isShowResolutionMenu) {
                (p0.player as BasePlayer?)?.o(false)
                p1.invoke(false)
            } else if ((p0.player as BasePlayer?)?.o0() == true) {
                (p0.player as BasePlayer?)?.j()
                (p0.player as BasePlayer?)?.o(true)
                p1.invoke(true)
            }
            Unit
        }
        24 -> {
            // The map entry under the context's key is computed from a only when it is absent, so
            // a repeat call with the same key keeps the stored value.
            val p0 = target as ScopedInstanceFactory<Any?>
            val p1 = argument as ResolutionContext?
            if (p0.b[p1?.b?.b] == null) {
                p0.b[p1!!.b.b] = p0.a(p1)
            }
            Unit
        }
        25 -> {
            // The value is computed from a only while b is null, so later calls leave the first
            // result in place.
            val p0 = target as SingleInstanceFactory<Any?>
            if (p0.b == null) {
                p0.b = p0.a(argument as ResolutionContext)
            }
            Unit
        }
        // A date picker with no selection passes null through to the callback.
        26 -> {
            val selectedDateMillis = (argument as DatePickerState).selectedDateMillis
            (target as (Long?) -> Unit).invoke(selectedDateMillis)
        }
        27 -> {
            (target as? CategoryTagEvents)?.onCategoryTagClick((argument as CategoryTagItem).categoryTag)
            Unit
        }
        // Passes on the action of the button attached to the item's error state.
        28 -> {
            (target as? ActionListener)?.onActionSelected((argument as TimelineErrorItem).errorState.button.action)
            Unit
        }
        else -> {
            (target as SantevaDialogContract).onLinkClicked(
                (argument as ContentUiState.Entry).id
            )
            Unit
        }
    }
}
