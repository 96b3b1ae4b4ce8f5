/*
 * Builds the child component for each recovery flow config, serving as the factory function a
 * child stack calls with a config and a ComponentContext. Each branch creates the Real component
 * inside withKoinComponentFactory, where get() resolves dependencies from Koin, and wires its
 * callbacks back to the owning RealRecoveryFlowComponent. The phone and verification children are
 * also stored on that flow component, so its handlers can reach the live screen.
 */
package com.work.app.ui.authorization.flows.recovery

import com.arkivanov.decompose.ComponentContext
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryComponent
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponent
import com.work.app.ui.authorization.utils.withKoinComponentFactory
import com.work.app.model.LoginKoinHelper
import com.work.app.ui.authorization.flows.recovery.password.RealNewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.phone.RealPhoneRecoveryComponent
import com.work.app.ui.authorization.flows.recovery.verification.RealVerificationRecoveryComponent
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * Each branch uses this flow component for its state, scope, repositories or submit handlers.
 */
internal class ChildStackFactory(
    private val component: RealRecoveryFlowComponent
) : (RealRecoveryFlowComponent.ChildConfig, ComponentContext) -> RecoveryFlowComponent.RecoveryFlowChild {

    override fun invoke(
        config: RealRecoveryFlowComponent.ChildConfig,
        context: ComponentContext
    ): RecoveryFlowComponent.RecoveryFlowChild {
        // There is no else branch, so adding a ChildConfig subtype requires a matching branch
        // here.
        return when (config) {
            is RealRecoveryFlowComponent.ChildConfig.PhoneConfig -> {
                val child = RecoveryFlowComponent.RecoveryFlowChild.PhoneChild(
                    component = withKoinComponentFactory {
                        RealPhoneRecoveryComponent(
                            componentContext = context,
                            lastLoginStorage = get(),
                            phoneInfoRepository = LoginKoinHelper.getRecoveryPhoneInfoRepository(),
                            onCodeSendRequest = PhoneSubmitHandler(component),
                            onCodeSendRequestViaBirthday = BirthdayPhoneSubmitHandler(component)
                        )
                    }
                )
                // Keeps a reference to the phone screen on the flow component, overwritten each
                // time this config is built.
                component.phoneChild = child
                child
            }
            is RealRecoveryFlowComponent.ChildConfig.VerificationConfig -> {
                val child = RecoveryFlowComponent.RecoveryFlowChild.VerificationChild(
                    component = withKoinComponentFactory {
                        // resendTimeout is read from flow state only once, when this child is
                        // built, and phoneNumber comes from the config.
                        RealVerificationRecoveryComponent(
                            componentContext = context,
                            remoteSettingsGetter = get(),
                            resendTimeout = component.state.value.sendCodeTimeOut,
                            phoneNumber = config.formattedPhone,
                            eventsHolder = get(),
                            // Resend: checks the phone again, via the birthday when one is entered
                            // and allowed, otherwise by phone alone.
                            resendCode = {
                                component.verificationChild?.component?.setResendEnabled(true)
                                if (component.state.value.birthday.isNotEmpty() && component.state.value.isBirthdayAllowed) {
                                    // Both branches pass null for both arguments and launch on the
                                    // flow's scope, so the callback returns at once while the
                                    // check runs.
                                    component.scope.launch { component.handleCheckPhoneViaBirthday(null, null) }
                                } else {
                                    component.scope.launch { component.handleCheckPhone(null, null) }
                                }
                            },
                            submitCode = { code -> component.scope.launch { component.handleCheckCodeRequest(code) } }
                        )
                    }
                )
                // handleCheckCodeRequest and the resend callback above look this child up through
                // safe calls, so they skip their screen updates when it is absent.
                component.verificationChild = child
                child
            }
            is RealRecoveryFlowComponent.ChildConfig.NewPasswordConfig -> {
                // Not stored on the flow component; its phone and token come from the config that
                // handleCheckCodeRequest builds after a successful code check.
                RecoveryFlowComponent.RecoveryFlowChild.NewPasswordChild(
                    component = withKoinComponentFactory {
                        RealNewPasswordComponent(
                            componentContext = context,
                            phone = config.phone,
                            token = config.token,
                            authBundle = component.authBundle,
                            loginRepository = get(),
                            lastLoginStorage = get(),
                            errorMessageHandler = get(),
                            recoveryRepository = component.recoveryRepository
                        )
                    }
                )
            }
        }
    }
}
