/*
 * A callback taking the new and old recovery config stacks; it reads both list sizes and returns
 * Unit, changing nothing.
 */
package com.work.app.ui.authorization.flows.recovery

internal class PushNewReplace6 :
    (List<RealRecoveryFlowComponent.ChildConfig>, List<RealRecoveryFlowComponent.ChildConfig>) -> Unit {

    override fun invoke(
        newStack: List<RealRecoveryFlowComponent.ChildConfig>,
        oldStack: List<RealRecoveryFlowComponent.ChildConfig>
    ) {
        newStack.size
        oldStack.size
    }
}
