/*
 * Contract the top bar UI drives: a state stream plus handlers for the support icon, navigation
 * icon and title.
 */
package com.work.app.ui.authorization.shared_components.topbar

import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface TopBarComponent : StateFullComponent<TopBarComponentState> {
    fun onSupportIconClick()

    fun onNavigationIconClick()

    fun onOpenSecretScreen()
}
