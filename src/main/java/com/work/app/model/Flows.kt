package com.work.app.model

import com.work.app.repository.UserRepository
import com.work.app.storage.UISettings
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.util.combineStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds balance state from the current user and the animations flag. The third argument to create
 * is always null here.
 */
fun balanceStateFlow(scope: CoroutineScope, uiSettings: UISettings, userRepository: UserRepository): StateFlow<BalanceState> {
    return combineStateFlow(scope, userRepository.userFlow, uiSettings.animationsEnabledFlow) { user: User, animationsEnabled: Boolean ->
        BalanceStateCreator.create(user, animationsEnabled, null)
    }
}
