/*
 * Registers the secret screen as a navigation destination whose content comes from its view model.
 * Content first emits the inherited BaseContent and then the secret screen body. The body gets the
 * view model as its contract and this destination as the top bar listener. It also gets the
 * toolbar icon format resolved from the navigation bundle and a remembered top bar background
 * color state.
 */
package com.work.app.ui.secret

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.secret.component.SecretContent
import com.work.app.ui.secret.impl.SecretViewModel

class SecretDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<SecretViewModel>() {

	@Composable
	override fun Content(viewModel: SecretViewModel, modifier: Modifier) {
		BaseContent(viewModel, modifier)
		SecretContent(
			modifier = modifier,
			secretContract = viewModel,
			topBarListener = this,
			toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
			topBarBackgroundColorState = rememberTopBarBackgroundColorState()
		)
	}

    /**
     * Screen identity this destination reports, separate from the search matches screen value.
     */
    override val screen: Screen = Screen.SECRET
}
