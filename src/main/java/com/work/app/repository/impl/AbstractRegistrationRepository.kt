package com.work.app.repository.impl

import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.PostLoginParams
import com.work.app.model.RegistrationResult
import com.work.app.repository.ChangePasswordRepository
import com.work.app.repository.LoginRepository
import com.work.app.ui.popupWindowFlow.additionalSecurity.AdditionalSecurityPW
import com.work.app.ui.popupWindowFlow.passwordSet.PasswordSetPW
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.util.PhoneHelper

abstract class AbstractRegistrationRepository(
    private val loginRepository: LoginRepository,
    private val changePasswordRepository: ChangePasswordRepository,
) {

    internal val postLoginParams =
        PostLoginParams(null, true, false)

    // base

    /**
     * Устанавливает пароль и логинит пользователя.
     *
     * Выполняет три действия последовательно:
     * 1. Устанавливает пароль через [changePasswordRepository]
     * 2. Логинит пользователя по номеру телефона из [RegistrationResult.credential]
     * 3. Закрывает [AdditionalSecurityPW] и показывает [PasswordSetPW]
     *
     * @param regResult результат регистрации
     */
    suspend fun attachPassword(
        regResult: RegistrationResult,
        access: String,
        authBundle: AuthBundle,
    ) {
        // Runs first: if changing the password throws, the login never happens. The generated
        // password is the old one; access is the new password and the login code below.
        changePasswordRepository.requestPasswordChange(
            oldPassword = regResult.password,
            password = access,
        )

        loginRepository.login(
            code = access,
            bundle = authBundle,
            authCredential = AuthCredential.PHONE(
                phoneModel = PhoneHelper.parsePhone(regResult.credential)
            ),
            postLoginParams = PostLoginParams(null, true, false),
        )

        // Dismisses AdditionalSecurityPW on every registered host before PasswordSetPW is shown on
        // the default routing id. This step is reached only after both calls above succeed.
        ComposePopupRoutingBridge.hosts.forEach { host -> host.dismiss(AdditionalSecurityPW) }
        ComposePopupRoutingBridge.show(
            popup = PasswordSetPW(PasswordSetPW.Type.SET),
            strategy = RoutingConstants.DEFAULT_BY_ID,
        )
    }

}
