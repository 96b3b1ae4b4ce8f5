/*
 * Handles a phone-plus-birthday submit in the recovery flow as a three-string callback bound to
 * RealRecoveryFlowComponent. It reads the component's shared state to choose between pushing
 * verification at once and starting an asynchronous phone check, storing the birthday in that
 * state before the check.
 */
package com.work.app.ui.authorization.flows.recovery

import com.arkivanov.decompose.router.stack.pushNew
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent.ChildConfig
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BirthdayPhoneSubmitHandler(
    private val component: RealRecoveryFlowComponent,
) : (String, String, String) -> Unit {

    override fun invoke(phone: String, formattedPhone: String, birthday: String) {
        val state = component.state
        // Both conditions must hold, so an empty formatted number forces a fresh check even when
        // the phone matches.
        if (state.value.targetPhone == phone
            && state.value.formattedPhoneNumber.isNotEmpty()
        ) {
            // Номер уже проверен — переходим на верификацию
            val verificationConfig = ChildConfig.VerificationConfig(
                formattedPhone = formattedPhone
            )
            component.stackNavigation.pushNew(verificationConfig)
        } else {
            // Written before the launches below, so code that reads the state after this point
            // already sees the birthday.
            component.mutableState.update {
                it.copy(birthday = birthday)
            }
            // The flag picks the birthday-based check or the plain check; either runs in the
            // component scope and this call returns immediately.
            if (state.value.isBirthdayAllowed) {
                component.scope.launch {
                    component.handleCheckPhoneViaBirthday(
                        phone = phone,
                        formatedPhone = formattedPhone,
                    )
                }
            } else {
                component.scope.launch {
                    component.handleCheckPhone(
                        targetPhone = phone,
                        formattedPhoneNumber = formattedPhone,
                    )
                }
            }
        }
    }
}
