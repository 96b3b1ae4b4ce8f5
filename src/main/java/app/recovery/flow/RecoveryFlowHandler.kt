/*
 * Keeps the recovery flow's title and back-button state in step with its child stack. Kind 0 runs
 * inside a DisposableEffect and subscribes a kind-1 handler for the same component, then cancels
 * that subscription when the effect is disposed. Kind 1 runs on each stack emission and passes the
 * active child's title to the component.
 */
package app.recovery.flow

import androidx.compose.runtime.DisposableEffectScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.olimp.app.R
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent
import kotlin.Unit

class RecoveryFlowHandler(
    val component: RecoveryFlowComponent,
    val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? =
        when (kind) {
            0 -> {
                param as DisposableEffectScope
                val cancellation =
                    component.getChildStack().subscribe(RecoveryFlowHandler(component, 1) as (ChildStack<*, RecoveryFlowComponent.RecoveryFlowChild>) -> Unit)
                param.onDispose { cancellation.cancel() }
            }

            else -> {
                param as ChildStack<*, RecoveryFlowComponent.RecoveryFlowChild>

                val titleStringRes = param.active.instance.titleResId
                // The back button shows whenever the back stack is non-empty. With an empty stack
                // it shows only for the forgot_password_question title, and any other title hides
                // it.
                val showBackButton = param.backStack.isNotEmpty() || titleStringRes == R.string.forgot_password_question

                component.setSelectedStep(titleStringRes, showBackButton)
                Unit
            }
        }
}
