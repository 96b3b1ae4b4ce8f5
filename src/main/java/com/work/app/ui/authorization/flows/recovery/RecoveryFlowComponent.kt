package com.work.app.ui.authorization.flows.recovery

import androidx.annotation.StringRes
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.olimp.app.R
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.ui.authorization.base.BaseAuthorizationFlowComponent
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryComponent
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponent
import com.work.app.ui.authorization.utils.EventFullComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

/**
 * Интерфейс компонента flow восстановления пароля.
 */
interface RecoveryFlowComponent : BaseAuthorizationFlowComponent,
    StateFullComponent<RecoveryFlowState>, EventFullComponent<RecoveryFlowEvent> {

    /**
     * Подтверждает доступ путем прохождения капчи.
     *
     * @param captcha данные капчи результата ее прохождения;
     * @param phone номер телефона;
     * @param formattedPhone форматированный номер телефона.
     */
    fun checkPhoneViaCaptcha(captcha: Captcha, phone: String, formattedPhone: String)

    /**
     * Обрабатывает ошибку при прохождении капчи.
     *
     * @param exception исключение.
     */
    fun onCaptchaError(exception: CaptchaException)

    /**
     * Обрабатывает отсутствие сервисов капчи.
     */
    fun handleNoCaptchaServices()

    /**
     * Возвращает стек дочерних компонентов flow восстановления пароля.
     */
    fun getChildStack(): Value<ChildStack<*, RecoveryFlowChild>>

    /**
     * Дочерние компоненты flow восстановления пароля.
     *
     * @constructor Создает дочерний компонент.
     *
     * @param titleResId Id строкового ресурса заголовка компонента.
     */
    abstract class RecoveryFlowChild(
        @StringRes val titleResId: Int
    ) {
        /**
         * Дочерний компонент для ввода телефона.
         */
        class PhoneChild(val component: PhoneRecoveryComponent) :
            RecoveryFlowChild(
                titleResId = R.string.password_recovery
            )

        /**
         * Дочерний компонент ввода кода подтверждения.
         */
        class VerificationChild(val component: VerificationRecoveryComponent) :
            RecoveryFlowChild(
                titleResId = R.string.password_recovery
            )

        /**
         * Дочерний компонент ввода нового пароля.
         */
        class NewPasswordChild(val component: NewPasswordComponent) :
            RecoveryFlowChild(
                titleResId = R.string.new_password
            )
    }
}
