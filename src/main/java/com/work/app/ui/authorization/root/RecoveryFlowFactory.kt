/*
 * Resolves the recovery flow's dependencies from Koin and builds it with a callback that pops the
 * root stack and with the AuthBundle from the recovery config. Because it is a function type, it
 * can be passed wherever a builder taking a KoinComponentFactory is expected.
 */
package com.work.app.ui.authorization.root

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.pop
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.repository.RecoveryRepository
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent
import com.work.app.ui.authorization.utils.KoinComponentFactory
import org.koin.core.component.get

/** Builds the recovery flow child of the root stack from Koin dependencies. */
class RecoveryFlowFactory(
    val root: RealRootComponent,
    val recoveryConfig: RealRootComponent.ChildConfig.RecoveryConfig,
    val componentContext: ComponentContext,
) : (KoinComponentFactory) -> RealRecoveryFlowComponent {

    /**
     * Each call fetches the dependencies again and constructs a new component.
     */
    override fun invoke(koinFactory: KoinComponentFactory): RealRecoveryFlowComponent {
        // Pops whatever is on top of the root stack at the moment it is called, not when the
        // lambda is created.
        val childPop: () -> Unit = { root.stackNavigation.pop() }
        val errorMessageHandler = koinFactory.get<LoginErrorMessageHandler>()
        val recoveryRepository = koinFactory.get<RecoveryRepository>()
        return RealRecoveryFlowComponent(
            componentContext,
            childPop,
            recoveryConfig.authBundle,
            recoveryRepository,
            errorMessageHandler
        )
    }
}
