/*
 * Hooks the profile screen into navigation. Content first renders the base content for its view
 * model, then the profile UI. The profile UI gets this profile view model, a balance view model
 * from Koin, the toolbar icon format from the navigation bundle and a remembered top bar colour
 * state.
 */
package com.work.app.ui.profileFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.profileFlow.impl.ProfileViewModel
import org.koin.compose.viewmodel.koinViewModel

class ProfileDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<ProfileViewModel>() {

    /**
     * Always null, so this destination has no Screen value of its own.
     */
    override val screen: Screen?
        get() = null

    @Composable
    override fun Content(
        viewModel: ProfileViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)

        // The destination itself is passed as the top bar listener.
        ProfileContent(
            modifier = modifier,
            topBarListener = this,
            balanceContract = koinViewModel<BalanceViewModel>(),
            profileContract = viewModel,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
