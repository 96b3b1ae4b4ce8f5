package com.work.app.ui.authorization

import com.arkivanov.decompose.ComponentContext
import com.work.app.ui.authorization.root.RealRootComponent

internal class RootComponentFactory(
    private val activity: BaseAuthorizationActivity
) : (ComponentContext) -> RealRootComponent {
    override fun invoke(componentContext: ComponentContext): RealRootComponent {
        // getBundleExtra returns null when the launching intent has no "arguments_bundle" extra;
        // that null is passed on unchanged.
        val bundle = activity.intent.getBundleExtra("arguments_bundle")
        return RealRootComponent(
            componentContext = componentContext,
            argsBundle = bundle,
            closeScreen = activity::exitAuthorization,
            openSupport = activity.viewModel::openSupport,
        )
    }
}
