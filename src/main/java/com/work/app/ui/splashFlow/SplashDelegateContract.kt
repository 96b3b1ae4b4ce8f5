/*
 * Hook that receives the splash view model and a scope, plus a Boolean isReady query.
 */
package com.work.app.ui.splashFlow

import com.work.app.ui.splashFlow.impl.SplashViewModel
import kotlinx.coroutines.CoroutineScope

interface SplashDelegateContract {
    fun isReady(): Boolean

    fun start(model: SplashViewModel, coroutineScope: CoroutineScope)
}
