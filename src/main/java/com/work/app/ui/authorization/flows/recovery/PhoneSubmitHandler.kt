/*
 * Same decision as the birthday variant but with no birthday: a two-string callback that pushes
 * the verification screen when the phone was already checked, otherwise launches handleCheckPhone
 * in the component scope; it only reads state.
 */
package com.work.app.ui.authorization.flows.recovery

import com.arkivanov.decompose.router.stack.pushNew
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent.ChildConfig
import kotlinx.coroutines.launch

class PhoneSubmitHandler(
    private val component: RealRecoveryFlowComponent,
) : (String, String) -> Unit {

    override fun invoke(phone: String, formattedPhone: String) {
        if (component.state.value.targetPhone == phone
            && component.state.value.formattedPhoneNumber.isNotEmpty()
        ) {
            // Номер уже проверен — переходим на верификацию
            val verificationConfig = ChildConfig.VerificationConfig(
                formattedPhone = formattedPhone
            )
            // Decompose's pushNew adds the config only if it is not already on top, so a repeated
            // submit does not stack duplicates.
            component.stackNavigation.pushNew(verificationConfig)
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
