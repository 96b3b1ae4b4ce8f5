package com.work.app.ui.qlFlow.quickLogin

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards navigation commands of the view model while the screen is resumed
 * and stops collecting them on pause or dispose.
 */
internal class ResumeEffectHandler(
    private val scope: CoroutineScope,
    private val model: QuickLoginViewModel,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(effectScope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        val job = scope.launch {
            model.navCmdFlow.collect { navCmd ->
                model.navigate(navCmd = navCmd)
            }
        }
        return effectScope.onPauseOrDispose {
            job.cancel()
        }
    }

}
