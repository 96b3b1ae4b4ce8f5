package com.work.app.ui.authorization.flows.recovery

import com.arkivanov.decompose.ComponentContext
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryComponent
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponent
import com.work.app.ui.authorization.utils.withKoinComponentFactory

/**
 * Builds the child for each recovery config. The phone and verification children are also stored
 * on the parent so that later steps can reach them.
 */
internal class ChildStackFactory(
    private val component: RealRecoveryFlowComponent
) : (RealRecoveryFlowComponent.ChildConfig, ComponentContext) -> RecoveryFlowComponent.RecoveryFlowChild {

    override fun invoke(
        config: RealRecoveryFlowComponent.ChildConfig,
        context: ComponentContext
    ): RecoveryFlowComponent.RecoveryFlowChild {
        return when (config) {
            is RealRecoveryFlowComponent.ChildConfig.PhoneConfig -> {
                val child = RecoveryFlowComponent.RecoveryFlowChild.PhoneChild(
                    component = withKoinComponentFactory {
                        PhoneRecoveryComponent(
                            componentContext = context,
                            analyticsRepository = get(),
                            appStatisticsRepository = get(),
                            parent = component
                        )
                    }
                )
                // Stored on the parent each time this config is built, so the field always points
                // to the latest phone child.
                component.phoneChild = child
                child
            }
            is RealRecoveryFlowComponent.ChildConfig.VerificationConfig -> {
                val child = RecoveryFlowComponent.RecoveryFlowChild.VerificationChild(
                    verificationComponent = withKoinComponentFactory {
                        VerificationRecoveryComponent(
                            componentContext = context,
                            parent = component,
                            authPreferences = get(),
                            analyticsRepository = get(),
                            appStatisticsRepository = get(),
                            passedUserBundle = config.passedUserBundle,
                            masked = config.masked,
                            phone = config.phone,
                            messageId = config.messageId
                        )
                    }
                )
                // handleCheckCodeRequest uses this field to check the code and show errors. It
                // stays null until this config has been built once.
                component.verificationChild = child
                child
            }
            is RealRecoveryFlowComponent.ChildConfig.NewPasswordConfig -> {
                // Unlike the other two children, the new-password child is not stored on the
                // parent.
                RecoveryFlowComponent.RecoveryFlowChild.NewPasswordChild(
                    component = withKoinComponentFactory {
                        NewPasswordComponent(
                            parentComponent = component,
                            componentContext = context,
                            phoneNumber = config.phoneNumber,
                            authToken = config.authToken,
                            analyticsRepository = get(),
                            appStatisticsRepository = get()
                        )
                    }
                )
            }
        }
    }
}
