package com.work.app.ui.authorization.flows.recovery

/**
 * События flow восстановления пароля.
 */
sealed interface RecoveryFlowEvent {

    /**
     * Событие запроса капчи.
     *
     * @param targetPhone номер телефона;
     * @param formattedProne форматированный номер телефона.
     */
    data class OnCaptchaRequest(
        val targetPhone: String,
        val formattedProne: String
    ) : RecoveryFlowEvent
}
