/*
 * Routes a keyboard action to one trigger on the view model chosen by `$case`: 0 fires doneAction,
 * 1 fires searchAction and any other value fires sendAction, each with 0L.
 */
package app.testscreen.actions

import androidx.compose.foundation.text.input.KeyboardActionHandler
import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel

class TestComponentsActionHandler(
    private val param0: TestComponentsViewModel,
    private val `$case`: Int,
) : KeyboardActionHandler {
    override fun onKeyboardAction(p1: () -> Unit) {
        when (`$case`) {
            0 -> {
                param0.doneAction.trigger(0L)
            }

            1 -> {
                param0.searchAction.trigger(0L)
            }

            else -> {
                param0.sendAction.trigger(0L)
            }
        }
    }
}
