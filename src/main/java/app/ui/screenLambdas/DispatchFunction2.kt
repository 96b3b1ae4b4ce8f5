/*
 * Packs three unrelated two-argument callbacks into one class, picking the behavior by mode. Each
 * mode casts the captured primary and secondary objects and both arguments to the types it needs.
 * A wrong pairing of mode and captured objects fails with a ClassCastException at call time.
 */
package app.ui.screenLambdas

import android.content.Intent
import android.webkit.ValueCallback
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContentMapper
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContractImpl
import com.work.app.ui.configureSportsFlow.ConfigureSportsContract
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportItem

// ------------------------------------------------------------
// 2-ый порядок
// ------------------------------------------------------------

internal class DispatchFunction2(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        when (mode) {
            0 -> {
                val intent = first as Intent
                // The file chooser callback is stored in the shared state before the launcher
                // starts, so the state already holds it when the launched activity returns.
                val filePathCallback = second as ValueCallback<*>
                (secondary as MutableState<ValueCallback<*>?>).value = filePathCallback
                (primary as ManagedActivityResultLauncher<Intent, *>).launch(intent)
                return Unit
            }

            1 -> {
                val currencySymbol = first as String
                val user = second as User
                val bonus = (secondary as BonusInfoDialogContractImpl).bonus
                val betCurrency = user.betCurrency
                // Mode 1 returns the mapper's result for the dialog's bonus, the user's bet
                // currency and the passed currency symbol.
                return (primary as BonusInfoDialogContentMapper).map(bonus, betCurrency, currencySymbol)
            }

            else -> {
                val content = primary as ConfigureSportsContract
                val sportsList = secondary as SnapshotStateList<*>
                try {
                    // Only ConfigurableSportItem entries count. The ids of pinned items are passed
                    // in list order as a new ArrayList, which is empty when none are pinned. Any
                    // exception is swallowed, so the callback still returns Unit.
                    val currentItems = sportsList.filterIsInstance<ConfigurableSportItem>()

                    currentItems.filter { configurableSportItem ->
                        configurableSportItem.isPinned
                    }.map { configurableSportItem ->
                        configurableSportItem.sport.id
                    }.let { currentIds ->
                        content.onSportsSelected(ArrayList(currentIds))
                    }
                } catch (e: Throwable) {
                }
                return Unit
            }
        }
    }
}
