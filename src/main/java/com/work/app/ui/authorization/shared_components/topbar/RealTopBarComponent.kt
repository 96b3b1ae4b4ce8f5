/*
 * Backs the authorization top bar by exposing a read-only state flow seeded from the constructor.
 * It turns the three user actions into, in turn, an analytics report plus navigation to support, a
 * callback supplied by the creator, or navigation to the secret screen.
 */
package com.work.app.ui.authorization.shared_components.topbar

import androidx.annotation.StringRes
import com.arkivanov.decompose.ComponentContext
import com.work.app.AppSession
import com.work.app.model.AuthBundle
import com.work.app.report.event.ClickSource
import com.work.app.report.event.ClickSupportEvent
import com.work.app.ui.authorization.navigation.OpenSecretScreen
import com.work.app.ui.authorization.navigation.OpenSupport
import com.work.app.uiCoreCompose.decompose.BaseComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("LongParameterList")
class RealTopBarComponent(
    @StringRes screenName: Int?,
    componentContext: ComponentContext,
    private val authBundle: AuthBundle,
    private val performNavigation: () -> Unit
) : BaseComponent(componentContext), TopBarComponent {
    /**
     * Starts with no special title and back navigation off. It is internal, so code in the same
     * module can push new values while interface users see only the read-only flow below.
     */
    internal val mutableState = MutableStateFlow(
        TopBarComponentState(
            screenName = screenName,
            specialScreenName = "",
            isBackNavigationAvailable = false
        )
    )
    override val state: StateFlow<TopBarComponentState> = mutableState

    override fun onSupportIconClick() {
        val screen = AppSession.currentScreen
        // The current screen is read before navigate is called, so the report carries the screen
        // the tap came from.
        reportEvent(ClickSupportEvent(screen, ClickSource.TOOLBAR))
        navigate(OpenSupport)
    }

    override fun onNavigationIconClick() {
        // What back or close does is left entirely to the lambda passed in at construction.
        performNavigation()
    }

    override fun onOpenSecretScreen() {
        // The bundle given at construction is passed on to the secret screen.
        navigate(OpenSecretScreen(authBundle = authBundle))
    }
}
