/*
 * Builds the root authorization component for an activity, passing it the intent's arguments
 * bundle and routing exit and support navigation back to that activity.
 */
package com.work.app.ui.authorization

import com.work.app.model.navCmd.SupportNavCmd

import com.arkivanov.decompose.ComponentContext
import com.work.app.ui.authorization.root.RealRootComponent

internal class RootComponentFactory(
    private val activity: BaseAuthorizationActivity
) : (ComponentContext) -> RealRootComponent {
    override fun invoke(componentContext: ComponentContext): RealRootComponent {
        // getBundleExtra returns null when nothing was stored under this key, so the root
        // component then gets a null bundle.
        val bundle = activity.intent.getBundleExtra("arguments_bundle")
        return RealRootComponent(
            componentContext = componentContext,
            bundle = bundle,
            exit = { BaseAuthorizationActivity.finishAuthorization(activity) },
            openSupport = { activity.viewModel.navigate(navCmd = SupportNavCmd()) },
        )
    }
}
