/*
 * View model for the security settings screen. It merges the user, quick-login, compact-mode and
 * terms-accepted flows into a state flow of items built by the mapper. It forwards log-in and
 * register actions to an UnauthorizedContractImpl created for the shared screen constant. The
 * compact-mode value is what the mapper receives as hideBalance.
 */
package com.work.app.ui.securitySettingsFlow.impl

import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.securitySettingsFlow.SecuritySettingsConstants
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class SecuritySettingsViewModel(
    appReport: AppReport,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorageImpl,
    userRepository: UserRepository,
    quickLoginStorage: QuickLoginStorageImpl,
    securitySettingsContentMapper: SecuritySettingsContentMapperImpl,
) : BaseComposeViewModel(), UnauthorizedContract {

    private val unauthorizedContract =
        UnauthorizedContractImpl(SecuritySettingsConstants.screen, appReport, this)

    /**
     * An emission from any of the four flows rebuilds the list. The terms flag's value is
     * discarded, but its changes still trigger a rebuild. The initial value is built from
     * synchronous reads made at construction, so collectors get items before the combined flow
     * first emits. WhileSubscribed stops the upstream flows when no collector remains.
     */
    val items: StateFlow<List<FlexibleComposeItem>> = combine(
        userRepository.userFlow,
        quickLoginStorage.quickLoginFlow,
        uiSettings.compactModeFlow,
        commonStorage.termsAcceptedFlow
    ) { user, quickLogin, hideBalance, _ ->
        securitySettingsContentMapper.createItems(user, quickLogin, hideBalance)
    }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = securitySettingsContentMapper.createItems(
                user = userRepository.getUser(),
                quickLogin = quickLoginStorage.quickLogin,
                hideBalance = uiSettings.isCompactMode
            )
        )

    /**
     * Both auth actions are passed unchanged to the contract implementation created above.
     */
    override fun logIn() {
        unauthorizedContract.logIn()
    }

    override fun register() {
        unauthorizedContract.register()
    }
}
