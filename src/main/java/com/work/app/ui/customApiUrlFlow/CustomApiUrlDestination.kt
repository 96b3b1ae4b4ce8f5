/*
 * Defines the navigation destination for the custom API URL screen, built from a serializable
 * bundle that holds the API URL and the main navigation command bundle. Its Content draws the base
 * content and then the screen, passing itself as the top bar listener and the view model as the
 * contract.
 */
package com.work.app.ui.customApiUrlFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.ApiUrl
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import kotlinx.serialization.Serializable

class CustomApiUrlDestination(
    val bundle: CustomApiUrlBundle
) : NavigationDestination<CustomApiUrlViewModel>() {

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override val screen: Screen = Screen.CUSTOM_API_URL

    @Composable
    override fun Content(
        viewModel: CustomApiUrlViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)
        CustomApiUrlContent(
            label = bundle.apiUrl.label,
            modifier = modifier,
            topBarListener = this@CustomApiUrlDestination,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            customApiUrlContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

    /**
     * Marked serializable so kotlinx.serialization can encode the pair, which needs both field
     * types to be serializable too.
     */
    @Serializable
    data class CustomApiUrlBundle(
        val apiUrl: ApiUrl,
        val mainNavCmdBundle: MainNavCmdBundle
    )
}
