/*
 * Exposes the email settings rows as a `StateFlow` by mapping every user the repository's
 * `userFlow` emits. The view model itself serves as the coroutine scope. The initial value is
 * mapped synchronously from `getUser()`, so rows exist before any collection. `WhileSubscribed`
 * stops the upstream collection once no subscriber remains.
 */
package com.work.app.ui.emailFlow.settings.impl

import com.work.app.repository.UserRepository
import com.work.app.ui.emailFlow.settings.EmailSettingsContentMapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class EmailSettingsViewModel(
    userRepository: UserRepository,
    emailSettingsContentMapper: EmailSettingsContentMapper,
) : BaseComposeViewModel(), FlexibleCallback {

    val items: StateFlow<List<FlexibleComposeItem>> =
        EmailSettingsViewModelFlow(
            flow = userRepository.userFlow,
            mapper = emailSettingsContentMapper
        ).stateIn(
            this,
            SharingStarted.WhileSubscribed(),
            initialValue = emailSettingsContentMapper.map(userRepository.getUser())
        )
}
