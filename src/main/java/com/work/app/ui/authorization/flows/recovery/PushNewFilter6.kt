package com.work.app.ui.authorization.flows.recovery

internal class PushNewFilter6(
    private val config: RealRecoveryFlowComponent.ChildConfig.VerificationConfig
) : (List<Any>) -> List<Any> {

    // Appends the config unless it is already on top of the stack.
    override fun invoke(stack: List<Any>): List<Any> {
        // last() throws NoSuchElementException on an empty list, so the stack must hold at least
        // one entry.
        return if (stack.last() != config) stack + config else stack
    }
}
