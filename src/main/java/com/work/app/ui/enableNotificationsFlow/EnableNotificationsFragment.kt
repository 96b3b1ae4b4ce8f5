/*
 * Hosts the enable-notifications screen as a Compose fragment. It gets its navigation args and a
 * Koin view model from NotificationsArgsProvider, hands the view model and screen id to
 * BaseComposeFragment, and renders EnableNotificationsContent with that view model receiving the
 * UI events.
 */
package com.work.app.ui.enableNotificationsFlow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.notifications.args.NotificationsArgsProvider
import com.work.app.model.Screen
import com.work.app.ui.enableNotificationsFlow.component.EnableNotificationsContent
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsConstants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class EnableNotificationsFragment : BaseComposeFragment() {

    /**
     * Built on the first read of args and then cached; if the provider returns anything other than
     * EnableNotificationsFragmentArgs, the cast throws ClassCastException.
     */
    private val lazyHolder = lazy { NotificationsArgsProvider(this, 0)() as EnableNotificationsFragmentArgs }
    val args: EnableNotificationsFragmentArgs get() = lazyHolder.value

    /**
     * Koin creates the view model on first access, using the ParametersHolder that the provider
     * returns for this fragment.
     */
    private val enableViewModel by viewModel<EnableNotificationsViewModel> { NotificationsArgsProvider(this, 1)() as ParametersHolder }

    override val viewModel: BaseComposeViewModel get() = enableViewModel

    override val screen: Screen
        get() = EnableNotificationsConstants.enableNotificationsScreen

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun renderScreen() {
        setToolbarModel(null)
        // testTagsAsResourceId exposes the testTag values set inside the content, such as the
        // close button's, as resource ids to UI test tools.
        EnableNotificationsContent(
            enableViewModel,
            Modifier.fillMaxSize().semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        )
    }
}
