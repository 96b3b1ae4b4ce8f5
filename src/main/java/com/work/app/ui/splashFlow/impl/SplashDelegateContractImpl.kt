/*
 * Supplies a splash delegate that always reports ready and ignores start, so the splash flow never
 * waits on it.
 */
package com.work.app.ui.splashFlow.impl

import com.work.app.ui.splashFlow.SplashDelegateContract
import kotlinx.coroutines.CoroutineScope

internal class SplashDelegateContractImpl : SplashDelegateContract {
    override fun isReady(): Boolean {
        return true
    }

    override fun start(
        splashContract: SplashViewModel,
        coroutineScope: CoroutineScope
    ) = Unit
}
