/*
 * One callback object whose kind picks its role: kind 0 ties the main view model's start and stop
 * to a lifecycle start/stop effect, and any other kind casts its argument to an open flag.
 */
package app.bottomsheet

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import com.work.app.ui.mainFlow.model.ApplyFlags
import com.work.app.uiCore.MainComposeActivity

class StartStopEffectHandler(
    val activity: MainComposeActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as LifecycleStartStopEffectScope
                activity.mainViewModel.onStart()
                // onStop runs when the lifecycle stops or when the effect leaves composition.
                scope.onStopOrDispose { activity.mainViewModel.onStop() }
            }
            else -> {
                val isOpen = p1 as Boolean
                when {
                    isOpen -> activity.applyFlags(ApplyFlags.DEFAULT)
                    else -> activity.handleNavCmd(null)
                }
                Unit
            }
        }
    }
}
