package com.work.app.uiCoreCompose.decompose

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.work.app.model.KoinHelper
import com.work.app.report.AppReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the sign-in flow's Decompose components: it is the ComponentContext it was given, owns a
 * main-thread scope that ends with the component's lifecycle, hands navigation commands to the
 * shared NavigationComponent and reports analytics events.
 */
abstract class BaseComponent(
    val componentContext: ComponentContext,
) : ComponentContext by componentContext {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        lifecycle.doOnDestroy { scope.cancel() }
    }

    fun navigate(navigation: ComposeNavCmd) {
        scope.launch { KoinHelper.navigationComponent.emitCommand(navigation) }
    }

    fun reportEvent(event: AppReport.Event) {
        KoinHelper.appReport.logEvent(event)
    }
}
