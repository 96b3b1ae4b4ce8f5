/*
 * Builds a StateFlow of balance display state from the current user and the animations setting,
 * combined in the caller's scope.
 */
package com.work.app.model

import com.work.app.repository.UserRepository
import com.work.app.storage.UISettings
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.util.combineStateFlow2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

fun balanceStateFlow(scope: CoroutineScope, uiSettings: UISettings, userRepository: UserRepository): StateFlow<BalanceState> {
    // The casts give the combined values their expected types, and the third argument to create is
    // always null here.
    @Suppress("UNCHECKED_CAST")
    return combineStateFlow2(scope, userRepository.userFlow, uiSettings.animationsEnabledFlow) { user, animationsEnabled ->
        BalanceStateCreator.create(user as User?, animationsEnabled as Boolean, null)
    } as StateFlow<BalanceState>
}
