/*
 * Exposes the repository's user flow as LiveData in scopeContext, which stays collected for 5000
 * ms after the last observer leaves.
 */
package com.work.app.ui.monoColoredFlow

import androidx.lifecycle.asLiveData
import com.work.app.repository.UserRepository
import com.work.app.uiCore.BaseViewModel

class MonoColoredViewModel(userRepository: UserRepository) : BaseViewModel() {

    val userLiveData = userRepository.userFlow.asLiveData(scopeContext, 5000)
}
