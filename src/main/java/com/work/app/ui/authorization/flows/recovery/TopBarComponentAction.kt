package com.work.app.ui.authorization.flows.recovery

/**
 * Обработчик нажатия на кнопку "Назад" в [TopBarComponent].
 */
internal class TopBarComponentAction(
    private val component: RealRecoveryFlowComponent
) : () -> Unit {
    override fun invoke() {
        // The back press goes through the component's own navigation.
        component.navigateBack()
    }
}
