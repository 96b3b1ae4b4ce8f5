/*
 * Navigation destination for the change-password screen, built from a serializable bundle. The
 * constructor stores the fixed screen constant and the bundle's main navigation command bundle in
 * the overridden properties; the auth bundle is not read here. Content renders the base layer
 * first and then the screen content. It wires the view model in as the contract and this
 * destination as the top bar listener.
 */
package com.work.app.ui.changePasswordFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.AuthBundle
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.changePasswordFlow.component.ChangePasswordContent
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import com.work.app.ui.changePasswordFlow.model.ChangePasswordConstants
import kotlinx.serialization.Serializable

class ChangePasswordDestination(
    bundle: ChangePasswordBundle
) : NavigationDestination<ChangePasswordViewModel>() {

    override val screen: Screen

    override val mainNavCmdBundle: MainNavCmdBundle

    init {
        screen = ChangePasswordConstants.screen

        mainNavCmdBundle = bundle.mainNavCmdBundle
    }

    /**
     * Marked for kotlinx.serialization, so the bundle and both nested bundle types must be
     * encodable.
     */
    @Serializable
    data class ChangePasswordBundle(
        val authBundle: AuthBundle,
        val mainNavCmdBundle: MainNavCmdBundle
    )

    @Composable
    override fun Content(viewModel: ChangePasswordViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        /**
         * The toolbar icon format is derived from the bundle stored in init, so it follows the
         * navigation command that opened this screen.
         */
        ChangePasswordContent(
            modifier = modifier,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            baseTopBarListener = this,
            changePasswordContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

}
